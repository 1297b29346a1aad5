/*
 * Keeps one process-wide list of live activities in creation order, so other code can count pages
 * and find the top one. Pages are added when created and removed when destroyed, and when the list
 * empties ToastUtils.dismiss is called.
 */
package com.selmelin.ui;

import android.app.Activity;

import com.selmelin.util.ToastUtils;

import java.util.LinkedList;

public class ActivityStack {
    private static ActivityStack instance;
    private LinkedList<Activity> activities;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private ActivityStack() {
        activities = new LinkedList<>();
    }

    public int getPageCount() {
        return activities.size();
    }

    public void push(Activity activity) {
        activities.addLast(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // is exit?
        if (activities.isEmpty()) {
            ToastUtils.dismiss();
        }
    }

    public Activity getTopActivity() {
        // Null when no page is registered.
        return activities.isEmpty() ? null : activities.getLast();
    }
}
