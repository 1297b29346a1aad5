/*
 * Gives tests reflective access to static fields, a way to drain the main looper, and lookups into
 * view trees and the home screen. reset is the teardown that each test class calls after every
 * test.
 */
package com.selmelin.note;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmelin.note.database.NoteDatabaseHelper;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Map;

/** Resets the app's static singletons between tests, and small lookups the tests share. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Closes the database helper before dropping it, so its open database is not left behind. It
     * then nulls the static instance field of each listed class and empties TransientStore's
     * static entries map.
     */
    public static void reset() throws Exception {
        Object helper = get("com.selmelin.note.database.NoteDatabaseHelper", "instance");
        if (helper != null) {
            ((NoteDatabaseHelper) helper).close();
        }
        for (String name : new String[]{"com.selmelin.note.database.NoteDatabaseHelper",
                "com.selmelin.note.controller.NoteController", "com.selmelin.note.controller.TagController",
                "com.selmelin.note.controller.TodoController", "com.selmelin.ui.ActivityStack",
                "com.selmelin.applock.PatternStorage"}) {
            set(name, "instance", null);
        }
        ((Map<?, ?>) get("com.selmelin.note.controller.TransientStore", "entries")).clear();
    }

    /**
     * Reads a static field by class name and field name. setAccessible lets private fields be
     * read, and passing null as the receiver works only because the field is static.
     */
    public static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Writes a static field the same way as get, so private static fields can be replaced or
     * nulled.
     */
    public static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static void idle() {
        // Runs the main looper's tasks that are due now, such as messages posted by clicks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root whose text equals text, or null. */
    public static TextView findText(View root, String text) {
        // Searches depth-first, checking a parent before its children. contentEquals compares
        // characters only, so styled text still matches the plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps tab index (of five) on the home screen's tab bar. */
    public static void tapHomeTab(Activity home, int index) {
        com.selmelin.tabpager.TabPager pager = (com.selmelin.tabpager.TabPager) home.findViewById(R.id.tp_home);
        View bar = pager.getChildAt(1);
        // Aims at the middle of tab index among five equal slots: for a 500 px bar, index 2 gives
        // x 250. y is the bar's vertical centre in pager coordinates.
        float x = bar.getWidth() / 5f * (index + 0.5f), y = bar.getTop() + bar.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Draining the looper means the tab switch has taken effect when the call returns.
        idle();
    }

    /** The tv_content texts of a list's rows from position from on, after a layout pass. */
    public static java.util.List<String> rowTexts(android.support.v7.widget.RecyclerView rv, int from) {
        // Pending adapter updates run first. A fixed 480x800 measure and layout then creates the
        // view holders. Every row from position from on must be laid out within that space,
        // because only laid-out positions have holders.
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }
}
