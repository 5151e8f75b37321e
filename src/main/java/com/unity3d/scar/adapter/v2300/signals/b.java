package com.unity3d.scar.adapter.v2300.signals;

import com.unity3d.scar.adapter.v2300.requests.a;

/**
 * Generates this version's signals on the adapter's shared request, as version 21 does.
 */
public class b extends com.unity3d.scar.adapter.v2100.signals.b {
    public b(a request) {
        super(request);
    }
}
