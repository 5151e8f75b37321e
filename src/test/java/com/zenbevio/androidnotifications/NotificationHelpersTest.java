/*
 * Checks under Robolectric, after p.a() has run, that the notification builder returned for the
 * application context carries the channel id "treats". It also checks that a group made from
 * "rewards" and "Rewards" keeps them as its id and name.
 */
package com.zenbevio.androidnotifications;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannelGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification helpers. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelpersTest {

    @Test
    public void helpersBuildOnTheGivenChannelAndGroup() {
        p.a();
        assertEquals("treats", o.a(RuntimeEnvironment.getApplication(), "treats").build().getChannelId());
        NotificationChannelGroup group = q.a("rewards", "Rewards");
        assertEquals("rewards", group.getId());
        assertEquals("Rewards", group.getName());
    }
}
