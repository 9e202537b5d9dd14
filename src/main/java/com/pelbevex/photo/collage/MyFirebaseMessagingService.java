/*
 * Turns each incoming Firebase Cloud Messaging message whose notification payload has a body into
 * a posted system notification. Each notification gets a random id, a tap intent that opens
 * MainActivity, the launcher icon as its large icon, sound, vibration and high priority. On
 * Android 8.0 and later the channel is created before posting.
 */
package com.pelbevex.photo.collage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.ThreadLocalRandom;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {
    }

    @Override
    public final void onNewToken(String token) {

    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // A notification is posted only when getNotification() and its body are both non-null. The title may be
        // null.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            if (remoteMessage.getNotification().getBody() != null) {
                // The upper bound of nextInt is exclusive, so ids run from 1 to 1000. The same id
                // serves as the PendingIntent request code and the notify id, and a repeated id
                // replaces the earlier notification that has it.
                int notificationId = ThreadLocalRandom.current().nextInt(1, 1000 + 1);
                String channelId = getString(R.string.default_notification_channel_id);
                String channelName = getString(R.string.app_name);
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and closes the activities
                // above it. NEW_TASK is needed because a Service context starts it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent;
                // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // set there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(GlobalApplication.getAppContext(), notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    // Earlier versions use FLAG_UPDATE_CURRENT, so a pending intent with the same
                    // request code is updated rather than kept as it was.
                    pendingIntent = PendingIntent.getActivity(GlobalApplication.getAppContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT, new Bundle());
                }
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Bitmap bitmap = BitmapFactory.decodeResource(GlobalApplication.getAppContext().getResources(), R.mipmap.ic_launcher_round);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.drawable.ic_round_small);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                // BigTextStyle lets a long body expand past the single line that setContentText
                // shows when collapsed.
                style.bigText(body);
                notificationBuilder.setStyle(style);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setContentText(body);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // The pattern starts with a delay: wait 500 ms, vibrate 500 ms, wait, vibrate,
                // wait.
                notificationBuilder.setVibrate(new long[]{500, 500, 500, 500, 500});
                // high priority
                notificationBuilder.setPriority(1);
                notificationBuilder.setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android 8.0, where posting needs one. Recreating an
                // existing id does not reset settings the user changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.setLightColor(Color.GREEN);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(channel);
                }

                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }
    }
}
