/*
 * Robolectric tests of the pattern lock, opened from the security settings row, from the home
 * screen when a pattern is saved, or straight by intent. Gestures are synthesised as touch events
 * on the pattern view, and each test checks the toast, the message line, whether the lock screen
 * is finishing and what PatternStorage holds. Patterns are written as digit strings of cell
 * indices, row times three plus column, so "0125" is the top row then the middle of the right
 * column.
 */
package com.selmelin.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.self.SecurityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test because several tests save a pattern in the PatternStorage
        // singleton, and the storage test expects to start with the lock off.
        TestSupport.reset();
    }

    /** Drags a finger over the cells (index row * 3 + column) of a laid-out view, then lifts it. */
    static void draw(View view, int... points) {
        // One base time serves the whole gesture; each event is stamped t plus its index, and the
        // up follows one millisecond after the last point, keeping the stream in order.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int cell = points[i];
            // Aims at the centre of the cell: on a 300 by 300 view, cell 5 is column 2 and row 1,
            // so the touch lands at (250, 150).
            float x = view.getWidth() / 3f * (cell % 3 + 0.5f);
            float y = view.getHeight() / 3f * (cell / 3 + 0.5f);
            // The first point is a down and the rest are moves; with a single point, the down is
            // followed at once by the up.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs posted main-thread work so toasts, message changes and finishing have happened
        // before the caller asserts.
        TestSupport.idle();
    }

    private static AppLockActivity lockFrom(Activity opener) {
        // Takes the intent the opener's shadow recorded, checks that it targets the lock screen,
        // and builds the lock from that same intent so its extras reach it.
        Intent intent = shadowOf(opener).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();
    }

    private static View pattern(Activity lock) {
        return lock.findViewById(R.id.lock_pattern);
    }

    private static String message(Activity lock) {
        return ((TextView) lock.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void tappingTheRowTurnsTheLockOnWithTwoEqualDrawings() {
        // The controller is kept so the settings screen can later be paused and resumed to refresh
        // its row.
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        SecurityActivity security = controller.get();
        security.findViewById(R.id.item_pattern_lock).performClick();
        AppLockActivity lock = lockFrom(security);

        // Three dots are rejected with a toast and do not count as a first drawing, since the
        // following four-dot drawing still gets the confirm prompt.
        draw(pattern(lock), 0, 1, 2);
        assertEquals("Connect at least 4 dots", ShadowToast.getTextOfLatestToast());
        draw(pattern(lock), 0, 1, 2, 5);
        assertEquals("Draw the pattern again to confirm", message(lock));
        // A confirmation that differs from the first drawing drops it and returns to the first
        // stage.
        draw(pattern(lock), 0, 1, 2, 4);
        assertEquals("The pattern does not match", ShadowToast.getTextOfLatestToast());
        assertEquals("Draw a new unlock pattern", message(lock));
        // Starting over: the next drawing is a first one again.
        draw(pattern(lock), 6, 7, 8, 5);
        assertEquals("Draw the pattern again to confirm", message(lock));
        assertFalse(lock.isFinishing());
        draw(pattern(lock), 6, 7, 8, 5);
        // A matching second drawing saves the pattern as "6785" and closes the lock screen.
        assertTrue(lock.isFinishing());
        assertTrue(PatternStorage.getInstance().verifyPattern("6785"));

        // Pausing and resuming makes the settings screen show the new state: checkbox ticked and
        // the icon tinted by a colour filter.
        controller.pause().resume();
        assertTrue(((CheckBox) security.findViewById(R.id.cb_pattern_lock)).isChecked());
        assertNotNull(((ImageView) security.findViewById(R.id.iv_pattern_lock)).getColorFilter());
    }

    @Test
    public void theRightPatternTurnsTheLockOff() {
        // Saving before the screen is built makes the lock already enabled, so the row starts
        // ticked and tapping it asks for the current pattern.
        PatternStorage.getInstance().savePattern("0125");
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        SecurityActivity security = controller.get();
        assertTrue(((CheckBox) security.findViewById(R.id.cb_pattern_lock)).isChecked());
        security.findViewById(R.id.item_pattern_lock).performClick();
        AppLockActivity lock = lockFrom(security);

        // Only the last cell differs from the saved "0125", which is enough to reject it and keep
        // the lock enabled.
        draw(pattern(lock), 0, 1, 2, 4);
        assertEquals("The pattern does not match", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertTrue(PatternStorage.getInstance().isLockEnabled());
        draw(pattern(lock), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertFalse(PatternStorage.getInstance().isLockEnabled());

        // After the right pattern turns the lock off, a resume shows the row unticked and the icon
        // without a filter.
        controller.pause().resume();
        assertFalse(((CheckBox) security.findViewById(R.id.cb_pattern_lock)).isChecked());
        assertNull(((ImageView) security.findViewById(R.id.iv_pattern_lock)).getColorFilter());
    }

    @Test
    public void changingAsksTheOldPatternThenTheNewOneTwice() {
        PatternStorage.getInstance().savePattern("0125");
        // Starts the lock screen straight from an intent carrying "type" 2, the flow this test
        // walks through: the old pattern, then the new one twice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppLockActivity.class).putExtra("type", 2);
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();

        draw(pattern(lock), 3, 4, 5, 8);
        assertEquals("The pattern does not match", ShadowToast.getTextOfLatestToast());
        // The old pattern has to match before a new one is asked for; the earlier wrong try left
        // the stage unchanged.
        draw(pattern(lock), 0, 1, 2, 5);
        assertEquals("Draw a new unlock pattern", message(lock));
        draw(pattern(lock), 3, 4, 5, 8);
        assertEquals("Draw the pattern again to confirm", message(lock));
        // The confirmed drawing replaces "0125" with "3458".
        draw(pattern(lock), 3, 4, 5, 8);
        assertTrue(lock.isFinishing());
        assertTrue(PatternStorage.getInstance().verifyPattern("3458"));
    }

    @Test
    public void lockedStartShowsTheUnlockScreenFirst() {
        PatternStorage.getInstance().savePattern("0125");
        // With a pattern saved, building the home screen is enough to make it start the lock
        // screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppLockActivity lock = lockFrom(home);
        assertEquals("Unlock", ((TextView) lock.findViewById(R.id.tv_title_bar_title)).getText().toString());

        // A drag from the left edge must not dismiss the lock.
        View decor = TestSupport.root(lock);
        // Swipes along y = 300 from x = 2 to x = 280 in 40-pixel steps, then lifts at x = 300; two
        // seconds of idling lets any delayed reaction run before checking that the lock is still
        // open.
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 300, 0));
        for (int x = 40; x <= 300; x += 40) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, 300, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(lock.isFinishing());

        draw(pattern(lock), 0, 1, 2, 4);
        assertEquals("The pattern does not match", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        draw(pattern(lock), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        // RESULT_OK is what the opener receives once the right pattern is drawn.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        // A second lock from a bare intent with no extras; back does not return to the app behind
        // it but starts the launcher and finishes.
        AppLockActivity again = Robolectric.buildActivity(AppLockActivity.class,
                new Intent(home, AppLockActivity.class)).setup().get();
        again.onBackPressed();
        Intent launcher = shadowOf(again).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(again.isFinishing());
    }

    @Test
    public void patternStorageKeepsOnePatternWhileEnabled() {
        PatternStorage storage = PatternStorage.getInstance();
        // A fresh storage has the lock off, and a null pattern does not verify.
        assertFalse(storage.isLockEnabled());
        assertFalse(storage.verifyPattern(null));
        storage.savePattern("0125");
        assertTrue(storage.isLockEnabled());
        assertTrue(storage.verifyPattern("0125"));
        // A prefix of the saved pattern fails, so the whole string has to match.
        assertFalse(storage.verifyPattern("012"));
        assertFalse(storage.verifyPattern(null));
        // Running init again does not lose the saved pattern.
        PatternStorage.init(RuntimeEnvironment.getApplication());
        assertTrue(PatternStorage.getInstance().verifyPattern("0125"));
        // Saving null turns the lock off, and the old pattern stops verifying.
        PatternStorage.getInstance().savePattern(null);
        assertFalse(PatternStorage.getInstance().isLockEnabled());
        assertFalse(PatternStorage.getInstance().verifyPattern("0125"));
    }

    @Test
    public void touchesBecomeCellsInOrder() {
        // Laid out at 300 by 300 without an activity, so each of the nine cells is a 100-pixel
        // square.
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 300);
        final List<String> events = new ArrayList<>();
        view.setPatternListener(new LockPatternView.PatternListener() {
            public void onPatternStart() {
                events.add("start");
            }

            public void onPatternCleared() {
                events.add("cleared");
            }

            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }

            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                StringBuilder cells = new StringBuilder();
                for (LockPatternView.Cell cell : pattern) {
                    // Turns the reported cells into the same row times three plus column digits
                    // that the expected string uses.
                    cells.append(cell.row * 3 + cell.column);
                }
                events.add(cells.toString());
            }
        });
        // 0 to 2 takes the skipped 1; 3 again is not added twice; 0 to 8 passes through 4.
        draw(view, 3, 0, 2, 3);
        draw(view, 0, 8);
        // Each completed gesture gives one start and one detected pattern, with no cleared event
        // between them.
        assertEquals("[start, 3012, start, 048]", events.toString());

        events.clear();
        long t = SystemClock.uptimeMillis();
        // Down in the gap between cells, then onto cell 4; the gap (edges of a square) is no hit.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The down at (100, 100) is the corner shared by cells 0, 1, 3 and 4; the move to the
        // centre (150, 150) is what reaches cell 4.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 195, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_MOVE, 150, 150, 0));
        // The cancel ends the gesture and reports cleared.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3, MotionEvent.ACTION_CANCEL, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 4, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 100, 100, 0));
        // The second down and up, both in the gap, add nothing: no start and, with no cell hit, no
        // detected pattern.
        assertEquals("[start, cleared]", events.toString());
    }
}
