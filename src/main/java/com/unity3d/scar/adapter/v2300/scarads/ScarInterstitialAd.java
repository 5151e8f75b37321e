package com.unity3d.scar.adapter.v2300.scarads;

import android.content.Context;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2300.requests.AdRequestFactory;

/**
 * An interstitial ad of this version, loaded as version 21's on this version's requests.
 */
public class ScarInterstitialAd extends com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAd {
    public ScarInterstitialAd(Context context, AdRequestFactory request, c adWrapper, d delegate, i loadCallback) {
        super(context, request, adWrapper, delegate, loadCallback);
    }
}
