/*
 * Runs once at process start and prepares what the rest of the app uses: it stores the application
 * context for static access, creates the note database tables, sets up pattern-lock storage and
 * starts the analytics agent.
 */
package com.selmelin.note.app;

import android.app.Application;

import com.selmelin.applock.PatternStorage;
import com.selmelin.log.Logger;
import com.selmelin.note.database.NoteDatabaseHelper;
import com.selmelin.util.AppContext;
import com.selmelin.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class NoteApp extends Application {
    @Override
    public void onCreate() {
        AppContext.setContext(this);
        super.onCreate();
        Logger.debug("NoteApp", "onCreate Note application");

        NoteDatabaseHelper.getInstance().createTables();
        // AppLocker
        PatternStorage.init(this);

        // UMeng
        Logger.debug("NoteApp", "appKey " + AppUtils.getMetaData("UMENG_APPKEY") + " channel " + AppUtils.getMetaData("UMENG_CHANNEL"));
        // Analytics debug output follows the app's own DEBUG flag, so it is off whenever that flag
        // is off.
        MobclickAgent.setDebugMode(AppUtils.DEBUG);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "", ""));
    }
}
