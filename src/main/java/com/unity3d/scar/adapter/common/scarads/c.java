package com.unity3d.scar.adapter.common.scarads;

/**
 * The host's ad wrapper, handed in by the ads SDK.
 */
public interface c {
    /** The placement id. */
    String c();

    /** The query id that errors carry. */
    String d();
}
