package com.unity3d.scar.adapter.common;

/**
 * The error codes that the adapter reports to the host.
 */
public enum c {
    NO_AD_ERROR(1),
    AD_NOT_LOADED_ERROR(2),
    INTERNAL_LOAD_ERROR(3),
    INTERNAL_SHOW_ERROR(4),
    INTERNAL_SIGNALS_ERROR(5),
    SCAR_UNSUPPORTED(6);

    private final int code;

    c(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
