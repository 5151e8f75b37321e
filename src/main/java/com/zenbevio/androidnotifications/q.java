/*
 * Returns a new NotificationChannelGroup built from the given id and name.
 */
package com.zenbevio.androidnotifications;

import android.app.NotificationChannelGroup;

public abstract class q
{
    public static NotificationChannelGroup a(String id, CharSequence name)
    {
        return new NotificationChannelGroup(id, name);
    }
}
