package com.selmelin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppUtils {
    /**
     * True when the app is built debuggable. Read once, after the Application has set AppContext.
     */
    public static final boolean DEBUG =
            (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    /**
     * The manifest meta-data value of the application, or null when absent.
     */
    public static String getMetaData(String name) {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static PackageInfo getPackageInfo() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDataDirPath() {
        return AppContext.getContext().getApplicationInfo().dataDir;
    }

    /**
     * The system's label of a permission, or the permission name when the system has none.
     */
    public static String getPermissionLabel(String permission) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            CharSequence label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
            return label == null ? permission : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }

    /**
     * Opens the system's details screen of this app, where permissions can be granted.
     */
    public static void openAppSettings() {
        Context context = AppContext.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        ActivityLauncher.start(context, intent);
    }
}
