package com.selmelin.util;

import android.widget.Toast;

/**
 * One toast at a time: a new one replaces the one shown.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showText(String text) {
        dismiss();
        toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int resId) {
        showText(AppContext.getString(resId));
    }

    public static void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
