/*
 * Static helpers for a picker UI: one reads a colour from the activity's theme with a fallback,
 * and one builds a scale pulse animator for a view. They keep no state.
 */
package com.selmelin.datepicker;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.selmelin.datepicker.R.ColorRes;

public class PickerUtils {

    /**
     * The theme's primary colour, else the accent colour.
     */
    public static int getThemeColor(Activity activity) {
        TypedValue value = new TypedValue();
        // References are resolved, and the type check accepts only a plain colour int, so any
        // other resolved type falls through to the fallback.
        if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Used when the theme lacks colorPrimary or it is not a plain colour.
        return ContextCompat.getColor(activity, ColorRes.accent_color);
    }

    /**
     * Shrinks the view to decreaseRatio, swells it to increaseRatio and brings it back to size.
     */
    public static ObjectAnimator getPulseAnimator(View view, float decreaseRatio, float increaseRatio) {
        // Over 544 ms the dip is reached at about 150 ms (0.275 × 544) and the peak at about 375
        // ms (0.69 × 544).
        Keyframe k0 = Keyframe.ofFloat(0f, 1f);
        Keyframe k1 = Keyframe.ofFloat(0.275f, decreaseRatio);
        Keyframe k2 = Keyframe.ofFloat(0.69f, increaseRatio);
        Keyframe k3 = Keyframe.ofFloat(1f, 1f);
        // The same keyframes on both axes keep the scaling even.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", k0, k1, k2, k3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", k0, k1, k2, k3);
        // The animator is returned unstarted; the caller starts it.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(544);
        return animator;
    }
}
