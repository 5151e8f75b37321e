package com.bluesnap.androidapi.http;

/**
 * Stand-in for the BlueSnap payment SDK's HTTP response: a status code and its body.
 */
public class BlueSnapHTTPResponse {
    private final int responseCode;
    private final String responseString;

    public BlueSnapHTTPResponse(int responseCode, String responseString) {
        this.responseCode = responseCode;
        this.responseString = responseString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseString() {
        return responseString;
    }
}
