/*
 * Turns each incoming push message into a posted system notification that opens
 * NotificationsActivity. It then raises the notification count held by UserManager and broadcasts
 * a "NOTIFICATION_COUNT" intent so listeners can refresh. onMessageReceived picks the title and
 * text, either the app name with the data payload's "message" entry or the notification payload's
 * title and body. It hands them to sendNotification, which builds the notification, makes sure its
 * channel exists on Oreo and later, and posts it.
 */
package codes.devslab.voya.data.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.ui.notifications.NotificationsActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A message posts one notification: from its data payload, or else from its notification
     * payload. The count rises by one.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.

        if (remoteMessage.getData().size() > 0) {
            Log.d("ContentValues", "Message data payload: " + remoteMessage.getData());
            // If the data payload has no "message" key, Map.get returns null, and that null is
            // passed on as the body.
            String message = remoteMessage.getData().get("message");
            sendNotification(getString(R.string.app_name), message);
        } else if (remoteMessage.getNotification() != null) {
            // Check if message contains a notification payload.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        // This runs after both branches. The count therefore rises even when the message had
        // neither a data payload nor a notification payload, so nothing was posted.
        int notificationCount = UserManager.getInstance().getNotificationCount();
        notificationCount++;
        UserManager.getInstance().setNotificationCount(notificationCount);

        // The broadcast carries only the action and no extras, so receivers must read the new
        // count from UserManager.
        Intent intent = new Intent();
        intent.setAction("NOTIFICATION_COUNT");
        sendBroadcast(intent);
    }

    private void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, NotificationsActivity.class);

        long when = System.currentTimeMillis();
        // The request code is a random value from 0 to 99, for example Math.random() of 0.734
        // gives 73. With FLAG_UPDATE_CURRENT, a matching code reuses the existing pending intent
        // rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (Math.random() * 100) /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The builder and the channel created below must use this same id, or on Oreo and later
        // the notification has no valid channel to post to.
        String channelId = "chanel-ID";

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(messageBody));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chanelName = "chanel-Name";
            // Creating a channel whose id already exists does not add a duplicate, so doing this
            // on every message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    chanelName,
                    NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            // Casting the millisecond time to int keeps its low 32 bits. Messages arriving in
            // different milliseconds therefore get different ids and do not replace each other,
            // and the id may come out negative.
            notificationManager.notify((int) when /* ID of notification */, notificationBuilder.build());
        }
    }
}
