package com.unity3d.scar.adapter.v2100.requests;

import com.google.android.gms.ads.AdRequest;

import java.util.Map;

/**
 * Builds this version's ad requests on the adapter's shared request, with the consent set so far.
 */
public class a {
    private final com.unity3d.scar.adapter.common.requests.a a;
    private final String b;

    public a(com.unity3d.scar.adapter.common.requests.a request) {
        this(request, "UnityScar2100");
    }

    /** For a later version, which sends its own request agent. */
    protected a(com.unity3d.scar.adapter.common.requests.a request, String requestAgent) {
        a = request;
        b = requestAgent;
    }

    public com.unity3d.scar.adapter.common.requests.a a() {
        return a;
    }

    /** A request for the ad string, or for no particular ad where it is null. */
    public AdRequest a(String adString) {
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(b).setAdString(adString);
        for (Map.Entry<String, String> consent : a.b().entrySet()) {
            builder.addCustomTargeting(consent.getKey(), consent.getValue());
        }
        return builder.build();
    }
}
