package com.selmelin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityLauncher {

    public static void start(Context context, Class<?> activityClass) {
        start(context, new Intent(context, activityClass));
    }

    /**
     * A context that is not an activity, such as the application, starts the page in a new task.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUrl(String url) {
        start(AppContext.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
