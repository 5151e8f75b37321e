/*
 * Loads a banner exactly as version 21 does, but the constructor only accepts this version's
 * request factory.
 */
package com.unity3d.scar.adapter.v2300.scarads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.g;
import com.unity3d.scar.adapter.v2300.requests.AdRequestFactory;

/**
 * A banner of this version, loaded as version 21's on this version's requests.
 */
public class ScarBannerAd extends com.unity3d.scar.adapter.v2100.scarads.ScarBannerAd {
    public ScarBannerAd(Context context, RelativeLayout bannerLayout, AdRequestFactory request, com.unity3d.scar.adapter.common.scarads.c adWrapper,
                        int width, int height, d delegate, g loadCallback) {
        // Because the factory comes from this version, the requests carry this version's agent,
        // "UnityScar2300".
        super(context, bannerLayout, request, adWrapper, width, height, delegate, loadCallback);
    }
}
