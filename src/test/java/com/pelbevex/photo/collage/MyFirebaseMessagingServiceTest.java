/*
 * Feeds the messaging service two RemoteMessages built from raw data bundles. The first has a
 * title but no body and must post nothing. The second has the same data plus a body and must post
 * exactly one notification on the default channel, whose tap opens MainActivity.
 */
package com.pelbevex.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbevex.photo.collage.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void postsANotificationOnlyForAMessageWithABody() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        // "gcm.notification.e" = "1" marks the data as a notification message for Firebase.
        Bundle noBody = new Bundle();
        noBody.putString("gcm.notification.e", "1");
        noBody.putString("gcm.notification.title", "Title");
        // A title without a body is not enough: the shadow manager must still hold zero
        // notifications.
        service.onMessageReceived(new RemoteMessage(noBody));
        assertEquals(0, notifications.size());

        // The copy keeps the notification flag and title, so the body is the only difference
        // between the two messages.
        Bundle withBody = new Bundle(noBody);
        withBody.putString("gcm.notification.body", "Body");
        service.onMessageReceived(new RemoteMessage(withBody));
        assertEquals(1, notifications.size());

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // The saved intent is the one the PendingIntent would fire; isActivityIntent confirms that
        // it starts an activity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
    }
}
