package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load error: a code and a message.
 */
public class LoadAdError {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error for a load of this ad unit, or null where it loads. */
    static LoadAdError forAdUnit(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id") : null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
