/*
 * Runs one permission request at a time. requestPermission either grants the request at once or
 * stores the callback in a static field and starts PermissionRequestActivity. That activity later
 * calls onAnswer, which takes the stored callback out and tells it whether the permission was
 * granted.
 */
package com.priterex.essentialkit.utilities;

import android.content.Context;
import android.content.Intent;

import com.priterex.essentialkit.utilities.helpers.interfaces.IPermissionRequestCallback;

public class PermissionUtil {
    /**
     * Only one request can be pending. A second request that arrives before the answer replaces
     * the first request's callback, so the first callback never hears the answer.
     */
    private static IPermissionRequestCallback pendingCallback;

    /**
     * A permission already granted is granted at once. Otherwise the user is shown the reason,
     * then Android's permission request, and the answer reaches the callback.
     */
    public static void requestPermission(Context context, String permission, String reason, IPermissionRequestCallback callback) {
        if (ApplicationUtil.hasPermission(context, permission)) {
            callback.onPermissionGrant();
            return;
        }
        pendingCallback = callback;
        // NEW_TASK is needed because the context passed in does not have to be an Activity.
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(PermissionRequestActivity.EXTRA_PERMISSION, permission)
                .putExtra(PermissionRequestActivity.EXTRA_REASON, reason)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void onAnswer(boolean granted) {
        IPermissionRequestCallback callback = pendingCallback;
        // Clearing the field before calling the callback means any later answer finds nothing and
        // is dropped.
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onPermissionGrant();
        } else {
            callback.onPermissionDeny();
        }
    }
}
