/*
 * Handles the host's signal and consent calls by forwarding them to the signals collector, and
 * keeps the host's delegate and the loaded ads. a collects the signals for every format, c the
 * signal of each listed ad, b one ad's signal for an ad string, and e stores consent on the shared
 * request. A subclass has to assign signalsCollector before any of these calls, because all four
 * use it without checking it.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.d;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of both adapters: the host's delegate, the signals collector that each adapter sets and
 * the loaded ads by placement id.
 */
public abstract class ScarAdapterBase implements f {
    /**
     * The full name is needed because the imported d is the ad-metadata interface from scarads.
     */
    protected final com.unity3d.scar.adapter.common.d scarAdapterDelegate;
    protected SignalsCollectorBase signalsCollector;
    /**
     * Loaded ads are stored by placement id. A ConcurrentHashMap accepts writes from ad callbacks
     * on other threads, but it rejects null keys and values.
     */
    protected final Map<String, ScarAdBase> loadedAds = new ConcurrentHashMap<>();

    public ScarAdapterBase(com.unity3d.scar.adapter.common.d scarAdapterDelegate) {
        this.scarAdapterDelegate = scarAdapterDelegate;
    }

    @Override
    public void a(Context context, boolean debugEnabled, com.unity3d.scar.adapter.common.signals.b signalsCallback) {
        signalsCollector.collectSignals(context, debugEnabled, signalsCallback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void c(Context context, List scarAdMetadataList, com.unity3d.scar.adapter.common.signals.b signalsCallback) {
        // The cast is unchecked: an element that is not scarads metadata throws ClassCastException
        // only when collectSignals reads it.
        signalsCollector.collectSignals(context, (List<d>) scarAdMetadataList, signalsCallback);
    }

    @Override
    public void b(Context context, String adString, d adMetadata, com.unity3d.scar.adapter.common.signals.b signalsCallback) {
        signalsCollector.collectSignal(context, adString, adMetadata, signalsCallback);
    }

    @Override
    public void e(Activity activity, String consentType, String consentStatus) {
        // The activity is not used; the consent goes only to the shared request.
        signalsCollector.setConsent(consentType, consentStatus);
    }
}
