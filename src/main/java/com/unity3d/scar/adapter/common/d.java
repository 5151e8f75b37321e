package com.unity3d.scar.adapter.common;

/**
 * The host's delegate, handed in by the ads SDK; the adapter keeps it and passes it to each ad.
 */
public interface d {
}
