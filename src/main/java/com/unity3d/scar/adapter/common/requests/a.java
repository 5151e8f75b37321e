package com.unity3d.scar.adapter.common.requests;

import java.util.Map;
import java.util.TreeMap;

/**
 * What every request of an adapter shares: the ad unit id and the consent the host has set.
 */
public class a {
    private final String adUnitId;
    private final Map<String, String> consent = new TreeMap<>();

    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String a() {
        return adUnitId;
    }

    public synchronized void a(String consentType, String consentStatus) {
        consent.put(consentType, consentStatus);
    }

    public synchronized Map<String, String> b() {
        return new TreeMap<>(consent);
    }
}
