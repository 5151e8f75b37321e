package com.unity3d.scar.adapter.v2100.scarads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.e;
import com.unity3d.scar.adapter.common.g;
import com.unity3d.scar.adapter.v2100.requests.a;

/**
 * A banner of this version, loaded into the host's layout at the given size.
 */
public class c extends e {
    private final RelativeLayout d;
    private final a e;
    private final AdSize f;
    private final g g;

    public c(Context context, RelativeLayout bannerLayout, a request, com.unity3d.scar.adapter.common.scarads.c adWrapper,
             int width, int height, d delegate, g loadCallback) {
        super(context, adWrapper, delegate);
        d = bannerLayout;
        e = request;
        f = new AdSize(width, height);
        g = loadCallback;
    }

    @Override
    public void b(final com.unity3d.scar.adapter.common.scarads.b listener) {
        AdView adView = new AdView(a);
        adView.setAdUnitId(e.a().a());
        adView.setAdSize(f);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                g.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                g.onAdFailedToLoad(com.unity3d.scar.adapter.common.b.f(b.c(), f.toString(), error.getMessage()));
            }
        });
        d.addView(adView, new RelativeLayout.LayoutParams(f.getWidthInPixels(a), f.getHeightInPixels(a)));
        adView.loadAd(e.a(null));
    }
}
