package com.unity3d.scar.adapter.v2300.requests;

import com.unity3d.scar.adapter.common.requests.SharedRequest;

/**
 * Builds this version's ad requests: as version 21's, with this version's request agent.
 */
public class AdRequestFactory extends com.unity3d.scar.adapter.v2100.requests.AdRequestFactory {
    public AdRequestFactory(SharedRequest request) {
        super(request, "UnityScar2300");
    }
}
