// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout of the SwipeBackLayout library, which
// is not served here: only what BaseActivity uses. A drag from the left edge moves the page; let
// go past a third of the width, the activity finishes.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final float FINISH_THRESHOLD = 0.3f;

    private final Activity activity;
    private final int edgeSize;
    private final int touchSlop;
    private boolean enabled = true;
    private boolean tracking;
    private float downX, downY;
    private View content;

    /**
     * Unlike the library, whose layout is built from a Context and receives its activity through
     * attachToActivity(Activity), this stub takes the activity here, and its attachToActivity has
     * no parameter.
     */
    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /**
     * Moves the decor view's child into this layout, which takes its place.
     */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        content.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = enabled && content != null && downX < edgeSize;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                return tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // Only the position at release decides here. The library also finishes on a
                // rightward fling, however short the drag.
                settle(content.getTranslationX() > getWidth() * FINISH_THRESHOLD);
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(final boolean finish) {
        content.animate().translationX(finish ? getWidth() : 0)
                .setUpdateListener(animation -> invalidate())
                .withEndAction(() -> {
                    if (finish) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }).start();
    }

    /**
     * Dims the uncovered strip left of the page, fading as the page slides out.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float left = content == null ? 0 : content.getTranslationX();
        if (left > 0) {
            int alpha = (int) (0x99 * (1 - left / getWidth()));
            canvas.save();
            canvas.clipRect(0, 0, left, getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
    }
}
