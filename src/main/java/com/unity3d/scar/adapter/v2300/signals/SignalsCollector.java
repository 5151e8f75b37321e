package com.unity3d.scar.adapter.v2300.signals;

import com.unity3d.scar.adapter.v2300.requests.AdRequestFactory;

/**
 * Generates this version's signals on the adapter's shared request, as version 21 does.
 */
public class SignalsCollector extends com.unity3d.scar.adapter.v2100.signals.SignalsCollector {
    public SignalsCollector(AdRequestFactory request) {
        super(request);
    }
}
