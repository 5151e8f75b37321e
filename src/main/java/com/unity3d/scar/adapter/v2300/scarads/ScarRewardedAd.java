package com.unity3d.scar.adapter.v2300.scarads;

import android.content.Context;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.h;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2300.requests.AdRequestFactory;

/**
 * A rewarded ad of this version, loaded as version 21's on this version's requests.
 */
public class ScarRewardedAd extends com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd {
    public ScarRewardedAd(Context context, AdRequestFactory request, c adWrapper, d delegate, h loadCallback) {
        super(context, request, adWrapper, delegate, loadCallback);
    }
}
