package com.unity3d.scar.adapter.common.requests;

import java.util.Map;
import java.util.TreeMap;

/**
 * What every request of an adapter shares: the ad unit id and the consent the host has set.
 */
public class SharedRequest {
    private final String adUnitId;
    private final Map<String, String> consent = new TreeMap<>();

    public SharedRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public synchronized void setConsent(String consentType, String consentStatus) {
        consent.put(consentType, consentStatus);
    }

    public synchronized Map<String, String> getConsent() {
        return new TreeMap<>(consent);
    }
}
