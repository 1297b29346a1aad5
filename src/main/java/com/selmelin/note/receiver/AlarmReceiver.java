package com.selmelin.note.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmelin.log.Logger;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * These extra keys must match the ones the sender puts into the alarm intent.
     */
    public static String notificationKey = "notification";
    public static String notificationIdKey = "notification-id";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("AlarmReceiver", "onReceive " + intent.getAction());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(notificationKey);
        // A missing id falls back to 0, so such notifications all share one id and replace each
        // other.
        int id = intent.getIntExtra(notificationIdKey, 0);
        notificationManager.notify(id, notification);
    }
}
