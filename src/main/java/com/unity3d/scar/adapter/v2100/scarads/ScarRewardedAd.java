/*
 * Loads a rewarded ad of this version for the shared ad unit id, using a request that carries the
 * stored consent. A success stores the ad and then tells the optional listener and the host's load
 * callback, in that order. A failure reaches the host callback only.
 */
package com.unity3d.scar.adapter.v2100.scarads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.ScarAdBase;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.h;
import com.unity3d.scar.adapter.common.scarads.AdLoadListener;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2100.requests.AdRequestFactory;

/**
 * A rewarded ad of this version.
 */
public class ScarRewardedAd extends ScarAdBase {
    private final AdRequestFactory request;
    private final h loadCallback;
    /**
     * This field stays null until the first successful load.
     */
    private RewardedAd rewardedAd;

    public ScarRewardedAd(Context context, AdRequestFactory request, c adWrapper, d delegate, h loadCallback) {
        super(context, adWrapper, delegate);
        this.request = request;
        this.loadCallback = loadCallback;
    }

    @Override
    public void load(final AdLoadListener listener) {
        RewardedAd.load(context, request.getSharedRequest().getAdUnitId(), request.build(null), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // The ad is stored before notifying, so both callbacks run after it is in place.
                rewardedAd = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                loadCallback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The error is built from the ad wrapper and the SDK's message.
                loadCallback.onAdFailedToLoad(com.unity3d.scar.adapter.common.b.c(adWrapper, error.getMessage()));
            }
        });
    }
}
