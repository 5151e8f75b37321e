/*
 * Receives the outcome of a signals collection, which is either a JSON string of signals or an
 * error.
 */
package com.unity3d.scar.adapter.common.signals;

/**
 * The host's signals callback.
 */
public interface b {
    /**
     * The JSON object maps format names or placement ids to signals, and is "{}" when nothing was
     * requested.
     */
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(com.unity3d.scar.adapter.common.b error);
}
