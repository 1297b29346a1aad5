/*
 * Robolectric test of the back behaviour shared by pages. The title-bar back button and a
 * left-edge swipe close a page above the root, but do nothing on HomeActivity, whose back button
 * is hidden. swipe dispatches raw touch events to TestSupport.root(activity), then idles the main
 * looper so anything started on release can end.
 */
package com.selmelin.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.model.Note;
import com.selmelin.note.note.NoteInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * NoteInfoActivity is given its note through TransientStore under the key "note", which is set
     * before the activity is built.
     */
    private static NoteInfoActivity openNote() {
        TransientStore.put("note", new Note());
        return Robolectric.buildActivity(NoteInfoActivity.class).setup().get();
    }

    /** Drags from the left edge across most of the page and lets go. */
    private static void swipe(BaseActivity activity) {
        View decor = TestSupport.root(activity);
        // Starts at x = 2, inside the left edge zone, at mid height. Moves go in 20 px steps up to
        // 80% of the width, and the release is at 80%, well past a one-third threshold.
        float y = decor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int x = 20; x <= decor.getWidth() * 0.8f; x += 20) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, decor.getWidth() * 0.8f, y, 0));
        // Idling two seconds lets a release animation run to its end, so its end action can finish
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void backAndSwipeWorkOnlyBelowTheRootPage() {
        // Home is the root page: its back button is GONE, and clicking it or swiping leaves it
        // running.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View homeBack = home.findViewById(R.id.bt_title_bar_back);
        assertEquals(View.GONE, homeBack.getVisibility());
        homeBack.performClick();
        swipe(home);
        assertFalse(home.isFinishing());

        NoteInfoActivity clicked = openNote();
        View back = clicked.findViewById(R.id.bt_title_bar_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(clicked.isFinishing());

        NoteInfoActivity swiped = openNote();
        // A zero width would make the move loop send nothing, so the swipe needs a laid-out page.
        assertTrue(TestSupport.root(swiped).getWidth() > 0);
        swipe(swiped);
        assertTrue(swiped.isFinishing());
        // Closing the note pages leaves home running.
        assertFalse(home.isFinishing());
    }
}
