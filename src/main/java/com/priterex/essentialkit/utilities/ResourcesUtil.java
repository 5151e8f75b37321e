package com.priterex.essentialkit.utilities;

import android.content.Context;

public class ResourcesUtil {
    /**
     * The app's string resource of that name, or null where the app has none.
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
