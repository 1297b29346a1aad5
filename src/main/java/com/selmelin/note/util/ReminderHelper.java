/*
 * Schedules and cancels one wake-up alarm per note that posts a notification when the event date
 * comes round. Each alarm is keyed by a request code derived from the note's creation time, so
 * scheduling again replaces the earlier PendingIntent and cancelling finds it. The notification is
 * built up front and carried inside the broadcast intent to AlarmReceiver.
 */
package com.selmelin.note.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.selmelin.note.R;
import com.selmelin.note.model.Note;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.receiver.AlarmReceiver;
import com.selmelin.util.AppContext;
import com.selmelin.util.BitmapSaver;

import java.util.Calendar;

public class ReminderHelper {

    private static int toRequestCode(long time) {
        // Whole seconds of the time, folded into int range. Example: 5,000,123 ms gives 5000.
        return (int) ((time / 1000) % Integer.MAX_VALUE);
    }

    public static void cancelReminder(Note note) {
        Context context = AppContext.getContext();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling matches on action, component and request code, not extras, so a PendingIntent
        // rebuilt with a null notification still finds the scheduled alarm.
        manager.cancel(createPendingIntent(note, null));
    }

    public static void scheduleReminder(Note note) {
        Context context = AppContext.getContext();
        Calendar calendar = Calendar.getInstance();
        // The alarm is set for 09:00 on the day daysUntil gives, counted from today; the note
        // needs an event date, since daysUntil reads it directly.
        calendar.add(Calendar.DATE, (int) DateRepeatUtils.daysUntil(note.getEventDate(), note.getRepeatType()));
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long time = calendar.getTimeInMillis();

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, time, createPendingIntent(note, createNotification(note)));
    }

    public static PendingIntent createPendingIntent(Note note, Notification notification) {
        Context context = AppContext.getContext();
        Intent intent = new Intent("com.selmelin.note.days.alarm");
        intent.setClass(context, AlarmReceiver.class);
        int requestCode = toRequestCode(note.getCreateTime());
        intent.putExtra(AlarmReceiver.notificationIdKey, requestCode);
        intent.putExtra(AlarmReceiver.notificationKey, notification);
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent for this code and replaces its
        // extras, so the newest notification is the one delivered.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static Notification createNotification(Note note) {
        Context context = AppContext.getContext();

        Intent intent = new Intent(context, HomeActivity.class);
        int requestCode = toRequestCode(note.getCreateTime());
        // Tapping the notification opens HomeActivity, under the same request code scheme.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        // Notification channels exist from Android O on, so the channel id is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(AlarmReceiver.channelId);
        }
        builder.setContentTitle(AppContext.getString(R.string.moment_notification_title));
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        builder.setContentText(note.getTitle());
        builder.setContentIntent(pendingIntent);
        builder.setFullScreenIntent(pendingIntent, false);
        builder.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapSaver.loadBitmap(R.drawable.ic_alarm));
            builder.setSmallIcon(R.drawable.ic_alarm);
        } else {
            builder.setSmallIcon(R.drawable.ic_alarm);
        }
        return builder.build();
    }
}
