/*
 * Adapter that serves one ad unit ID, whose AdRequestFactory, built around a SharedRequest, is
 * shared by the inherited signalsCollector and by every ad created here. Methods d, f and g build
 * a banner, interstitial or rewarded ad on the calling thread, passing the inherited
 * scarAdapterDelegate and the caller's callback. Each then posts the ad's load to MainThread. Only
 * interstitial and rewarded ads are added to the inherited loadedAds, keyed by adWrapper.c(), once
 * they load.
 */
package com.unity3d.scar.adapter.v2300;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.MainThread;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.f;
import com.unity3d.scar.adapter.common.g;
import com.unity3d.scar.adapter.common.h;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.scar.adapter.common.requests.SharedRequest;
import com.unity3d.scar.adapter.common.scarads.AdLoadListener;
import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.v2300.requests.AdRequestFactory;
import com.unity3d.scar.adapter.v2300.scarads.ScarBannerAd;
import com.unity3d.scar.adapter.v2300.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd;
import com.unity3d.scar.adapter.v2300.signals.SignalsCollector;

public class a extends ScarAdapterBase implements f {

    /**
     * Set once in the constructor; each banner, interstitial and rewarded ad receives this same
     * factory.
     */
    private AdRequestFactory request;

    public a(d scarAdapterDelegate, String adUnitId) {
        super(scarAdapterDelegate);
        request = new AdRequestFactory(new SharedRequest(adUnitId));

        // Built from the same factory as the ads, so signals use the same ad unit ID.
        signalsCollector = new SignalsCollector(request);
    }

    @Override
    public void d(final Context context, RelativeLayout bannerView, c adWrapper, int adWidth, int adHeight, g bannerAdLoadCallback) {
        final ScarBannerAd banner = new ScarBannerAd(context, bannerView, request, adWrapper, adWidth, adHeight, scarAdapterDelegate, bannerAdLoadCallback);

        // The banner is built on the calling thread; only its load runs inside the Runnable passed
        // to MainThread.post.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Banners pass null, so unlike interstitial and rewarded ads they are never put
                // into loadedAds.
                banner.load(null);
            }
        });
    }

    @Override
    public void f(final Context context, final c adWrapper, final i interstitialAdLoadCallback) {
        final ScarInterstitialAd interstitial = new ScarInterstitialAd(context, request, adWrapper, scarAdapterDelegate, interstitialAdLoadCallback);

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                interstitial.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad goes into loadedAds under adWrapper.c() only once onAdLoaded fires,
                        // so a failed load leaves no entry.
                        loadedAds.put(adWrapper.c(), interstitial);
                    }
                });
            }
        });
    }

    @Override
    public void g(final Context context, final c adWrapper, final h rewardedAdLoadCallback) {
        // Mirrors the interstitial path in f, with ScarRewardedAd and an h callback instead.
        final ScarRewardedAd rewarded = new ScarRewardedAd(context, request, adWrapper, scarAdapterDelegate, rewardedAdLoadCallback);

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                rewarded.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Added only when onAdLoaded fires, under the same adWrapper.c() key
                        // scheme as interstitials.
                        loadedAds.put(adWrapper.c(), rewarded);
                    }
                });
            }
        });
    }
}
