/*
 * Drives the home activity after a full setup. The database holds the note, tag_info and to_do
 * tables; the first tab is Calendar; and tapping a tab in the pager's bar changes the title, the
 * page fragment and which menu buttons are visible. Taps are built as touch events at the centre
 * of a tab's slot, where the bar is split into five equal slots. currentFragment picks the
 * fragment that is both visible and marked as visible to the user, which is the fragment of the
 * current page. tearDown resets shared state after each test.
 */
package com.selmelin.note.home;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.database.NoteDatabaseHelper;
import com.selmelin.note.note.NoteListFragment;
import com.selmelin.note.todo.TodoListFragment;
import com.selmelin.tabpager.TabPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static void tapTab(TabPager pager, int index) {
        // Child 1 of the pager is the tab bar. Its width is split into five equal slots, one per
        // tab.
        View bar = pager.getChildAt(1);
        // Centre of slot index: width / 5 * index plus half a slot. For a 500 px bar and index 1,
        // that is 100 + 50 = 150.
        float x = bar.getWidth() / 5f * index + bar.getWidth() / 10f;
        float y = bar.getTop() + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event 50 ms later at the same point counts as a tap.
        // Idling afterwards runs the work the tap posted before the assertions read the views.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    @Test
    public void startOpensTheFirstTabAndTabsSwitchPageTitleAndMenu() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        SQLiteDatabase db = NoteDatabaseHelper.getInstance().getReadableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master lists the schema objects, and the type parameter keeps only tables.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // The assertion message shows the table names that were found, so a failure shows which
        // tables exist.
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("note", "tag_info", "to_do")));

        TextView title = (TextView) activity.findViewById(R.id.tv_title_bar_title);
        assertEquals("Calendar", title.getText().toString());
        TabPager pager = (TabPager) activity.findViewById(R.id.tp_home);
        ViewGroup menus = (ViewGroup) activity.findViewById(R.id.ll_menus);
        // search, history, add: only search shows on the calendar tab
        assertEquals(View.VISIBLE, menus.getChildAt(0).getVisibility());
        assertEquals(View.GONE, menus.getChildAt(1).getVisibility());
        assertEquals(View.GONE, menus.getChildAt(2).getVisibility());

        tapTab(pager, 1);
        // The tap updated the pager's index, the title and the visible fragment.
        assertEquals(1, pager.getTabIndex());
        assertEquals("Notes", title.getText().toString());
        assertTrue(currentFragment(activity) instanceof NoteListFragment);
        assertEquals(View.GONE, menus.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, menus.getChildAt(2).getVisibility());

        // On tab 3 both the history and add buttons are shown.
        tapTab(pager, 3);
        assertEquals("To-dos", title.getText().toString());
        assertTrue(currentFragment(activity) instanceof TodoListFragment);
        assertEquals(View.VISIBLE, menus.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, menus.getChildAt(2).getVisibility());

        // The last tab, Me, hides both history and add.
        tapTab(pager, 4);
        assertEquals("Me", title.getText().toString());
        assertEquals(View.GONE, menus.getChildAt(1).getVisibility());
        assertEquals(View.GONE, menus.getChildAt(2).getVisibility());
    }

    @Test
    public void aTabTapRepaintsTheTabIcons() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabPager pager = (TabPager) activity.findViewById(R.id.tp_home);
        // The invalidation flag is cleared first, so the check below reflects only the tap.
        shadowOf(pager).clearWasInvalidated();
        tapTab(pager, 2);
        // the icons, and so the highlight, are painted by the pager itself
        assertTrue(shadowOf(pager).wasInvalidated());
    }

    private static Object currentFragment(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager can keep several fragments attached at once, and the user-visible hint
            // singles out the current page. Null means no such fragment was found.
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }
}
