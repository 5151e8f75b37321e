package com.unity3d.scar.adapter.v2300.scarads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.e;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2300.requests.a;

/**
 * An interstitial ad of this version.
 */
public class g extends e {
    private final a d;
    private final i e;
    private InterstitialAd f;

    public g(Context context, a request, c adWrapper, d delegate, i loadCallback) {
        super(context, adWrapper, delegate);
        d = request;
        e = loadCallback;
    }

    @Override
    public void b(final com.unity3d.scar.adapter.common.scarads.b listener) {
        InterstitialAd.load(a, d.a().a(), d.a(null), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                f = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                e.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                e.onAdFailedToLoad(com.unity3d.scar.adapter.common.b.c(b, error.getMessage()));
            }
        });
    }
}
