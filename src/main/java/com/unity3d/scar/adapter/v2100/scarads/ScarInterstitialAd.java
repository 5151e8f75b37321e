/*
 * Loads an interstitial of this version for the shared ad unit id, using a request that carries
 * the stored consent. A successful load keeps the ad and then tells the optional listener and the
 * host's load callback. A failure tells only the host callback, using an error built from the ad
 * wrapper and the SDK's message.
 */
package com.unity3d.scar.adapter.v2100.scarads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.ScarAdBase;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.scar.adapter.common.scarads.AdLoadListener;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2100.requests.AdRequestFactory;

/**
 * An interstitial ad of this version.
 */
public class ScarInterstitialAd extends ScarAdBase {
    private final AdRequestFactory request;
    private final i loadCallback;
    /**
     * This field stays null until a load succeeds, and each later success replaces it.
     */
    private InterstitialAd interstitialAd;

    public ScarInterstitialAd(Context context, AdRequestFactory request, c adWrapper, d delegate, i loadCallback) {
        super(context, adWrapper, delegate);
        this.request = request;
        this.loadCallback = loadCallback;
    }

    @Override
    public void load(final AdLoadListener listener) {
        InterstitialAd.load(context, request.getSharedRequest().getAdUnitId(), request.build(null), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is stored before anyone is told, so it is already in place when the
                // callbacks run.
                interstitialAd = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                loadCallback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The listener passed to load hears nothing when loading fails.
                loadCallback.onAdFailedToLoad(com.unity3d.scar.adapter.common.b.c(adWrapper, error.getMessage()));
            }
        });
    }
}
