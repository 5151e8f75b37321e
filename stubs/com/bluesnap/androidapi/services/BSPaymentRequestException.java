package com.bluesnap.androidapi.services;

/**
 * Stand-in for the BlueSnap payment SDK's error for a request it refuses.
 */
public class BSPaymentRequestException extends Exception {
    public BSPaymentRequestException(String message) {
        super(message);
    }
}
