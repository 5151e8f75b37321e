package com.unity3d.scar.adapter.v2300.scarads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.g;
import com.unity3d.scar.adapter.v2300.requests.a;

/**
 * A banner of this version, loaded as version 21's on this version's requests.
 */
public class c extends com.unity3d.scar.adapter.v2100.scarads.c {
    public c(Context context, RelativeLayout bannerLayout, a request, com.unity3d.scar.adapter.common.scarads.c adWrapper,
             int width, int height, d delegate, g loadCallback) {
        super(context, bannerLayout, request, adWrapper, width, height, delegate, loadCallback);
    }
}
