package com.unity3d.scar.adapter.common.scarads;

/**
 * The host's ad metadata for signals, handed in by the ads SDK.
 */
public interface d {
    /** The ad format: BANNER, INTERSTITIAL or REWARDED. */
    String a();

    /** The placement id. */
    String c();
}
