/*
 * Posts a notification handed over in a broadcast. The Notification and its id are read from the
 * intent extras named by the static keys, so the code that builds the intent must use the same
 * keys. On SDK 26 and later the channel is created with high importance before notify is called.
 */
package com.selmelin.note.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.selmelin.log.Logger;
import com.selmelin.note.R;

public class AlarmReceiver extends BroadcastReceiver {
    public static String notificationKey = "notification";
    public static String notificationIdKey = "notification-id";
    public static String channelId = "moment-reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("AlarmReceiver", "onReceive " + intent.getAction());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(notificationKey);
        // A missing id falls back to 0.
        int id = intent.getIntExtra(notificationIdKey, 0);
        // From SDK 26 a notification without a channel is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.moment_notification_title), NotificationManager.IMPORTANCE_HIGH));
        }
        // Posting again with the same id replaces the notification already shown under that id.
        notificationManager.notify(id, notification);
    }
}
