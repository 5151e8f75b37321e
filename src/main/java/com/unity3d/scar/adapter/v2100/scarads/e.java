package com.unity3d.scar.adapter.v2100.scarads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.h;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2100.requests.a;

/**
 * A rewarded ad of this version.
 */
public class e extends com.unity3d.scar.adapter.common.e {
    private final a d;
    private final h e;
    private RewardedAd f;

    public e(Context context, a request, c adWrapper, d delegate, h loadCallback) {
        super(context, adWrapper, delegate);
        d = request;
        e = loadCallback;
    }

    @Override
    public void b(final com.unity3d.scar.adapter.common.scarads.b listener) {
        RewardedAd.load(a, d.a().a(), d.a(null), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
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
