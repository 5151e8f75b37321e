package com.bluesnap.androidapi.services;

/**
 * Stand-in for the BlueSnap payment SDK's setup callback.
 */
public interface BluesnapServiceCallback {
    void onSuccess();

    void onFailure();
}
