package com.unity3d.scar.adapter.v2300;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.f;
import com.unity3d.scar.adapter.common.g;
import com.unity3d.scar.adapter.common.h;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.scar.adapter.common.k;
import com.unity3d.scar.adapter.common.l;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2300.scarads.e;
import com.unity3d.scar.adapter.v2300.signals.b;

public class a extends k implements f {

    private com.unity3d.scar.adapter.v2300.requests.a e;

    public a(d scarAdapterDelegate, String adUnitId) {
        super(scarAdapterDelegate);
        // This one request object is shared by the signals object below and by every banner,
        // interstitial and rewarded ad this adapter creates.
        e = new com.unity3d.scar.adapter.v2300.requests.a(new com.unity3d.scar.adapter.common.requests.a(adUnitId));

        a_4 = new b(e);
    }

    @Override
    public void d(final Context context, RelativeLayout bannerView, c adWrapper, int adWidth, int adHeight, g bannerAdLoadCallback) {
        final com.unity3d.scar.adapter.v2300.scarads.c banner = new com.unity3d.scar.adapter.v2300.scarads.c(context, bannerView, e, adWrapper, adWidth, adHeight, d, bannerAdLoadCallback);

        // The banner is built on the calling thread; only its load runs inside the Runnable passed
        // to l.a.
        l.a(new Runnable() {
            @Override
            public void run() {
                // Banners pass null, so unlike interstitial and rewarded ads they are never put
                // into b_3.
                banner.b(null);
            }
        });
    }

    @Override
    public void f(final Context context, final c adWrapper, final i interstitialAdLoadCallback) {
        final com.unity3d.scar.adapter.v2300.scarads.g interstitial = new com.unity3d.scar.adapter.v2300.scarads.g(context, e, adWrapper, d, interstitialAdLoadCallback);

        l.a(new Runnable() {
            @Override
            public void run() {
                interstitial.b(new com.unity3d.scar.adapter.common.scarads.b() {
                    @Override
                    public void onAdLoaded() {
                        // The ad goes into b_3 under adWrapper.c() only once onAdLoaded fires, so
                        // a failed load leaves no entry.
                        b_3.put(adWrapper.c(), interstitial);
                    }
                });
            }
        });
    }

    @Override
    public void g(final Context context, final c adWrapper, final h rewardedAdLoadCallback) {
        final e rewarded = new e(context, e, adWrapper, d, rewardedAdLoadCallback);

        l.a(new Runnable() {
            @Override
            public void run() {
                rewarded.b(new com.unity3d.scar.adapter.common.scarads.b() {
                    @Override
                    public void onAdLoaded() {
                        // Keyed by adWrapper.c(), the same key the interstitial path uses.
                        b_3.put(adWrapper.c(), rewarded);
                    }
                });
            }
        });
    }
}
