/*
 * Builds error objects whose getDomain returns "GMA". Each static factory pairs one error code
 * from c with a message and a parameter array, both passed to the m constructor.
 */
package com.unity3d.scar.adapter.common;

public class b extends m {

    public b(c errorCode, Object... customMessageParameters) {
        super(errorCode, null, customMessageParameters);
    }

    public b(c errorCode, String format, Object... customMessageParameters) {
        super(errorCode, format, customMessageParameters);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static b a(com.unity3d.scar.adapter.common.scarads.c adWrapper) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", adWrapper.c());
        // The formatted message is both the format argument and the last parameter, after
        // adWrapper.c() and adWrapper.d(); factories c and d use the same order with reason.
        return new b(c.AD_NOT_LOADED_ERROR, message, new Object[]{adWrapper.c(), adWrapper.d(), message});
    }

    public static b b(String message) {
        return new b(c.SCAR_UNSUPPORTED, message, new Object[0]);
    }

    public static b c(com.unity3d.scar.adapter.common.scarads.c adWrapper, String reason) {
        return new b(c.INTERNAL_LOAD_ERROR, reason, new Object[]{adWrapper.c(), adWrapper.d(), reason});
    }

    public static b d(com.unity3d.scar.adapter.common.scarads.c adWrapper, String reason) {
        return new b(c.INTERNAL_SHOW_ERROR, reason, new Object[]{adWrapper.c(), adWrapper.d(), reason});
    }

    public static b e(String message) {
        return new b(c.INTERNAL_SIGNALS_ERROR, message, new Object[]{message});
    }

    public static b f(String placementId, String adSize, String message) {
        return new b(c.NO_AD_ERROR, message, new Object[]{placementId, adSize, message});
    }
}
