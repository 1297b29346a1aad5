/*
 * Each call fetches the LocalBroadcastManager for the context held by AppContext, so AppContext
 * must be set before any call, and a receiver registered here gets only intents sent through this
 * manager that match its filter.
 */
package com.selmelin.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Broadcasts that stay within the app.
 */
public class BroadcastHelper {

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(AppContext.getContext());
    }

    public static void send(Intent intent) {
        manager().sendBroadcast(intent);
    }

    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    /**
     * Pass the same receiver instance that was given to register.
     */
    public static void unregister(BroadcastReceiver receiver) {
        manager().unregisterReceiver(receiver);
    }
}
