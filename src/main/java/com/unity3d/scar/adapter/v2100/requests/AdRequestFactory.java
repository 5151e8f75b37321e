package com.unity3d.scar.adapter.v2100.requests;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.requests.SharedRequest;

import java.util.Map;

/**
 * Builds this version's ad requests on the adapter's shared request, with the consent set so far.
 */
public class AdRequestFactory {
    private final SharedRequest sharedRequest;
    private final String requestAgent;

    public AdRequestFactory(SharedRequest request) {
        this(request, "UnityScar2100");
    }

    /** For a later version, which sends its own request agent. */
    protected AdRequestFactory(SharedRequest request, String requestAgent) {
        sharedRequest = request;
        this.requestAgent = requestAgent;
    }

    public SharedRequest getSharedRequest() {
        return sharedRequest;
    }

    /** A request for the ad string, or for no particular ad where it is null. */
    public AdRequest build(String adString) {
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(requestAgent).setAdString(adString);
        for (Map.Entry<String, String> consent : sharedRequest.getConsent().entrySet()) {
            builder.addCustomTargeting(consent.getKey(), consent.getValue());
        }
        return builder.build();
    }
}
