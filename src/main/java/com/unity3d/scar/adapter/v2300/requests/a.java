package com.unity3d.scar.adapter.v2300.requests;

/**
 * Builds this version's ad requests: as version 21's, with this version's request agent.
 */
public class a extends com.unity3d.scar.adapter.v2100.requests.a {
    public a(com.unity3d.scar.adapter.common.requests.a request) {
        super(request, "UnityScar2300");
    }
}
