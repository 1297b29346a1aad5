/*
 * Drives the drawing screen under Robolectric with synthetic touch drags and toolbar clicks, then
 * reads the result back as pixels from the view's path layer. A stroke only reaches that layer
 * once the view draws, so every pixel read forces a draw first. Icon assertions compare the
 * drawable resource ids that ImageViews were created from. The tests cover the undo, redo, clear
 * and eraser tools, the colour palette, saving to a PNG, the back-press dialog, and the view's
 * history on its own.
 */
package com.selmelin.graffiti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmelin.note.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, and every pixel assertion here depends on
 * that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiTest {
    /**
     * This is the pen colour before any palette pick, as the first test's stroke shows.
     */
    private static final int RED = 0xFFFF5050;

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static GraffitiActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraffitiActivity.class);
        return Robolectric.buildActivity(GraffitiActivity.class, intent).setup().get();
    }

    /** A horizontal drag at height y from x 20 to 180. */
    private static void stroke(View view, float y) {
        // Sends one DOWN at x 20, eight MOVEs at x 40 to 180 in steps of 20, and an UP at 180.
        // Each event is timed x milliseconds after the down. The line therefore crosses x 100,
        // where pixel samples.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 40; x <= 180; x += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 180, y, 0));
    }

    /** The page's pixel at (100, y) once the view draws itself again. */
    private static int pixel(GraffitiView view, int y) {
        // Drawing onto a throwaway canvas forces an onDraw pass, so pending strokes reach the path
        // layer before it is read.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return view.getPathLayer().getPixel(100, y);
    }

    private static int iconRes(View view) {
        // Reports which drawable resource the ImageView currently shows, so icon changes can be
        // compared by id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void strokesFollowTheFingerAndToolsUndoRedoClearAndErase() {
        GraffitiActivity activity = start();
        GraffitiView view = (GraffitiView) activity.findViewById(R.id.graffiti_view);
        stroke(view, 50);
        assertEquals(RED, pixel(view, 50));
        // Untouched pixels of the layer read white; 30 px below the stroke nothing is painted.
        assertEquals(Color.WHITE, pixel(view, 80));
        activity.findViewById(R.id.iv_undo).performClick();
        assertEquals(Color.WHITE, pixel(view, 50));
        activity.findViewById(R.id.iv_redo).performClick();
        assertEquals(RED, pixel(view, 50));
        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals(Color.WHITE, pixel(view, 50));
        assertTrue(view.isEmpty());

        stroke(view, 50);
        // Toggling mode switches to the eraser and its icon. Erased pixels read transparent rather
        // than white. A second toggle goes back to drawing in the same red.
        activity.findViewById(R.id.iv_mode).performClick();
        assertEquals(R.drawable.ic_erase, iconRes(activity.findViewById(R.id.iv_mode)));
        stroke(view, 50);
        assertEquals(Color.TRANSPARENT, pixel(view, 50));
        activity.findViewById(R.id.iv_mode).performClick();
        assertEquals(R.drawable.ic_graffiti, iconRes(activity.findViewById(R.id.iv_mode)));
        stroke(view, 80);
        assertEquals(RED, pixel(view, 80));
    }

    @Test
    public void paletteShowsElevenDotsAndPickingOneSetsThePen() {
        GraffitiActivity activity = start();
        View panel = activity.findViewById(R.id.rl_color_panel);
        activity.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.ll_color_container);
        int count = 0;
        // Only ImageView children count as dots; any other child of the container is skipped.
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (dots.getChildAt(i) instanceof ImageView) {
                count++;
            }
        }
        assertEquals(11, count);
        // The ic_color icon marks the selected dot, which is the first one at start.
        assertEquals(R.drawable.ic_color, iconRes(dots.getChildAt(0)));

        // Picking the fifth dot hides the panel and moves the marker to that dot. It also sets the
        // pen to that dot's colour, which the stroke below then shows.
        dots.getChildAt(4).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(R.drawable.ic_color, iconRes(dots.getChildAt(4)));
        assertEquals(R.drawable.ic_dot, iconRes(dots.getChildAt(0)));
        GraffitiView view = (GraffitiView) activity.findViewById(R.id.graffiti_view);
        stroke(view, 50);
        assertEquals(0xFF0066FF, pixel(view, 50));
    }

    @Test
    public void doneSavesThePngAndBackAsksBeforeDiscarding() throws Exception {
        GraffitiActivity activity = start();
        GraffitiView view = (GraffitiView) activity.findViewById(R.id.graffiti_view);
        // The first child of ll_menus is the done button.
        View done = ((ViewGroup) activity.findViewById(R.id.ll_menus)).getChildAt(0);
        // With nothing drawn, done leaves the activity open.
        done.performClick();
        assertFalse(activity.isFinishing());
        stroke(view, 50);
        // Robolectric draws no frames: this stands in for the one the screen draws after the stroke.
        pixel(view, 50);
        done.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("image_path");
        // The PNG must be written to an image folder under the app's files directory. Decoded
        // again, it must keep the stroke's colour at the sample point.
        assertEquals(new File(activity.getFilesDir(), "image"), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
        assertEquals(RED, saved.getPixel(100, 50));

        GraffitiActivity drawn = start();
        stroke(drawn.findViewById(R.id.graffiti_view), 50);
        // Back after drawing must ask first. The activity finishes only after the dialog's
        // positive button is clicked and the main looper has run the work that click posted.
        drawn.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(drawn.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(drawn.isFinishing());

        GraffitiActivity empty = start();
        // Back on an empty page finishes at once, without a dialog.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void undoRedoClearAndANewStrokeDropsRedo() {
        // Built outside an activity, the view gets its 200x200 size from layout and its pen colour
        // from setColor.
        GraffitiView view = new GraffitiView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
        view.setColor(RED);
        // undo and redo return false when their history is empty.
        assertFalse(view.undo());
        assertFalse(view.redo());
        stroke(view, 30);
        stroke(view, 60);
        // Undo removes only the latest stroke, the one at y 60. Redo brings it back once, and a
        // second redo has nothing left.
        assertTrue(view.undo());
        assertEquals(RED, pixel(view, 30));
        assertEquals(Color.WHITE, pixel(view, 60));
        assertTrue(view.redo());
        assertEquals(RED, pixel(view, 60));
        assertFalse(view.redo());

        // Undoing a stroke and then drawing a new one drops the undone stroke from redo history,
        // so it never comes back.
        view.undo();
        stroke(view, 90);
        assertFalse(view.redo());
        assertEquals(Color.WHITE, pixel(view, 60));
        assertEquals(RED, pixel(view, 90));

        // clear wipes every stroke and leaves nothing to undo.
        view.clear();
        assertTrue(view.isEmpty());
        assertFalse(view.undo());
        assertEquals(Color.WHITE, pixel(view, 30));
        assertEquals(Color.WHITE, pixel(view, 90));
    }
}
