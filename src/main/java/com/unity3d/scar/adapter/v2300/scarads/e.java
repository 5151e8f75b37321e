package com.unity3d.scar.adapter.v2300.scarads;

import android.content.Context;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.h;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2300.requests.a;

/**
 * A rewarded ad of this version, loaded as version 21's on this version's requests.
 */
public class e extends com.unity3d.scar.adapter.v2100.scarads.e {
    public e(Context context, a request, c adWrapper, d delegate, h loadCallback) {
        super(context, request, adWrapper, delegate, loadCallback);
    }
}
