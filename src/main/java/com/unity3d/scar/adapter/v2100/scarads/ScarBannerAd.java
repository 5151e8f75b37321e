/*
 * Loads a banner of this version. Each load creates a new AdView, adds it to the host's layout and
 * requests an ad for the shared ad unit id. The result reaches the optional listener and the
 * host's load callback.
 */
package com.unity3d.scar.adapter.v2100.scarads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.ScarAdBase;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.g;
import com.unity3d.scar.adapter.common.scarads.AdLoadListener;
import com.unity3d.scar.adapter.v2100.requests.AdRequestFactory;

/**
 * A banner of this version, loaded into the host's layout at the given size.
 */
public class ScarBannerAd extends ScarAdBase {
    private final RelativeLayout bannerLayout;
    private final AdRequestFactory request;
    private final AdSize adSize;
    private final g loadCallback;

    public ScarBannerAd(Context context, RelativeLayout bannerLayout, AdRequestFactory request, com.unity3d.scar.adapter.common.scarads.c adWrapper,
                        int width, int height, d delegate, g loadCallback) {
        super(context, adWrapper, delegate);
        this.bannerLayout = bannerLayout;
        this.request = request;
        // AdSize takes its width and height in density-independent pixels.
        adSize = new AdSize(width, height);
        this.loadCallback = loadCallback;
    }

    @Override
    public void load(final AdLoadListener listener) {
        // Every call creates a fresh AdView, so loading twice adds two views to the layout.
        AdView adView = new AdView(context);
        adView.setAdUnitId(request.getSharedRequest().getAdUnitId());
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // The listener hears of successes only, and hears before the host callback;
                // failures go to the host callback alone.
                loadCallback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The error carries the placement id, the size's text form and the SDK's message.
                loadCallback.onAdFailedToLoad(com.unity3d.scar.adapter.common.b.f(adWrapper.c(), adSize.toString(), error.getMessage()));
            }
        });
        // The layout params convert the size to real pixels for this device, so the view's slot
        // matches the ad size. For example, 320 by 50 becomes 640 by 100 at a density of 2.
        bannerLayout.addView(adView, new RelativeLayout.LayoutParams(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context)));
        // A null ad string asks for an ad in general, and the request still carries the consent
        // stored on the shared request.
        adView.loadAd(request.build(null));
    }
}
