/*
 * Static helpers that read facts about the app through its Context: whether a permission is
 * granted and the app's visible name.
 */
package com.priterex.essentialkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class ApplicationUtil {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getApplicationName(Context context) {
        // The name is the label of the application entry in the manifest, loaded through the
        // package manager and turned into plain text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
