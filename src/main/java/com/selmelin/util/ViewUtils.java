/*
 * View helpers: a wrapper for the platform's unique view id, and a hit test that compares a
 * touch's raw screen coordinates with a view's on-screen rectangle.
 */
package com.selmelin.util;

import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * Whether the event lies inside the view's on-screen bounds.
     */
    public static boolean isTouchInside(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Half-open bounds in screen coordinates: a view at screen (100, 200) sized 50 by 40
        // contains x 100 up to 149.9 and y 200 up to 239.9, while x 150 is outside.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
