package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner view: it loads from its ad unit id and then shows a word
 * for the ad.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        if (error != null) {
            adListener.onAdFailedToLoad(error);
            return;
        }
        setText("Ad " + adSize);
        setBackgroundColor(Color.LTGRAY);
        adListener.onAdLoaded();
    }
}
