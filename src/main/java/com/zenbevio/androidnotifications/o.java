package com.zenbevio.androidnotifications;

import android.app.Notification;
import android.content.Context;

/**
 * Isolates the channel-taking Builder constructor, which exists from API level 26.
 */
public abstract class o
{
    /** Create a notification Builder using the given channel */
    public static Notification.Builder a(Context context, String channelID)
    {
        return new Notification.Builder(context, channelID);
    }
}
