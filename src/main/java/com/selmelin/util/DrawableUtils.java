/*
 * Wraps a packed ARGB colour int in a drawable that fills whatever bounds it is given with that
 * colour.
 */
package com.selmelin.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}
