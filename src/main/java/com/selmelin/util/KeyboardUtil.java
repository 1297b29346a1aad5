/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Hiding works from any
 * attached view's window token; showing needs an Activity context, because it targets the
 * activity's currently focused view.
 */
package com.selmelin.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        // Flags 0 hide the keyboard whichever way it was opened; the view's window token picks the
        // window to hide it for.
        manager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the keyboard for the focused view of the activity.
     */
    public static void showKeyboard(Context context) {
        // Contexts that are not activities, and activities with nothing focused, give null, and
        // then no keyboard is requested.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            manager(context).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
