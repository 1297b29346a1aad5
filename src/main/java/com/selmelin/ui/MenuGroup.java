/*
 * onSizeChanged rebuilds the clip path whenever the size changes, and dispatchDraw applies that
 * path while the children draw.
 */
package com.selmelin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

import com.selmelin.util.AppContext;

/**
 * Popup container whose children are clipped to a rounded rectangle with radius dpToPx(1f).
 */
public class MenuGroup extends LinearLayout {
    private Path clipPath = new Path();

    public MenuGroup(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Reset first so the rectangle for the old size isn't kept alongside the new one.
        clipPath.reset();
        int radius = AppContext.dpToPx(1f);
        RectF radiusRect = new RectF();
        radiusRect.set(0, 0, w, h);
        clipPath.addRoundRect(radiusRect, radius, radius, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save
        int saveCount = canvas.save();

        // clipPath
        canvas.clipPath(clipPath);

        // The clip set just before is in force only while the children draw. Restoring to the
        // saved count afterwards removes it for later drawing on the same canvas.
        super.dispatchDraw(canvas);

        // restore
        canvas.restoreToCount(saveCount);
    }
}
