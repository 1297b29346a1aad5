package com.selmelin.note.todo;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selmelin.datepicker.R.IdRes;
import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.date.DatePickerDialogFragment;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.TodoController;
import com.selmelin.note.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodoTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Read when each test instance is created, so tearDown can restore the zone that was default
     * before a test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        TestSupport.reset();
    }

    /**
     * setCreatedTime runs after save. Tests pass small distinct values such as 1 and 2 to fix the
     * creation order, and the same value is used as the item id.
     */
    private static TodoItem todo(String title, String status, CalendarDate remind, long created) {
        TodoItem item = new TodoItem();
        item.setItemId(created);
        item.setTitle(title);
        item.setStatus(status);
        item.setRemindDate(remind);
        TodoController.getInstance().save(item);
        item.setCreatedTime(created);
        return item;
    }

    private static HomeActivity todoTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab index 3 is the to-do tab.
        TestSupport.tapHomeTab(home, 3);
        return home;
    }

    private static RecyclerView todoList(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodoListFragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Builds a new DoneListActivity on each call, so it shows the store as it is at that moment.
     */
    private static List<String> doneList() {
        DoneListActivity done = Robolectric.buildActivity(DoneListActivity.class).setup().get();
        return TestSupport.rowTexts((RecyclerView) done.findViewById(R.id.recycler_view), 0);
    }

    private static View row(RecyclerView rv, int position) {
        // Rows are read from position 0 only so that holders exist, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        TestSupport.rowTexts(rv, 0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View menu(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.ll_menus)).getChildAt(index);
    }

    private static View inDialog(Activity activity, int id) {
        // The reminder dialog lives in the framework fragment manager. Pending transactions run
        // first so that a dialog just shown can be found.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag("").getView().findViewById(id);
    }

    private static TodoEditActivity editor(Activity from) {
        return Robolectric.buildActivity(TodoEditActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Opens the editor from the third menu entry, sets the title and, if asked, a reminder for
     * 23:59 today, then goes back to save.
     */
    private static void add(HomeActivity home, String title, boolean remind) {
        menu(home, 2).performClick();
        TodoEditActivity edit = editor(home);
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        if (remind) {
            edit.findViewById(R.id.tv_remind).performClick();
            // The bt_confirm found at this point is kept and clicked last, after the bt_confirm
            // found once the time view is open.
            View confirm = inDialog(edit, IdRes.bt_confirm);
            inDialog(edit, IdRes.date_pick_time).performClick();
            TimePicker clock = (TimePicker) inDialog(edit, IdRes.time_picker);
            clock.setHour(23);
            clock.setMinute(59);
            inDialog(edit, IdRes.bt_confirm).performClick();
            confirm.performClick();
            String text = ((TextView) edit.findViewById(R.id.tv_remind)).getText().toString();
            // The label must start with today's date text, 23:59 and a slash. Nothing after the
            // slash is checked.
            assertTrue(text, text.startsWith(CalendarDate.today().getDateText() + " 23:59/"));
        }
        edit.onBackPressed();
        TestSupport.idle();
    }

    private static void option(RecyclerView list, int which) {
        // Long-presses the first row and picks entry which in the dialog. The tests use 0 to mark
        // an item done and 1 to delete it.
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        TestSupport.idle();
    }

    @Test
    public void addFromTheTabSavesOnBackWithRemindedItemsFirst() {
        // local noon, so 23:59 today lies ahead
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a fixed-offset zone in which the current UTC hour falls at local noon. For
        // example, at 15:00 UTC the offset is 12 - 15 = -3, which gives GMT-03:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        HomeActivity home = todoTab();
        add(home, "Call mom", false);
        // Saving the first item shows a toast.
        assertEquals("To-do saved", ShadowToast.getTextOfLatestToast());
        add(home, "Buy milk", true);
        // An empty title saves nothing and shows no toast, so the count stays at two toasts and
        // two stored items.
        add(home, "", false);

        assertEquals(2, ShadowToast.shownToastCount());
        // Buy milk, which has a reminder, is listed before Call mom even though it was added
        // later.
        assertEquals(Arrays.asList("Buy milk", "Call mom"), TestSupport.rowTexts(todoList(home), 0));
        assertEquals(2, TodoController.getInstance().getTodos().size());
    }

    @Test
    public void tappingATodoEditsIt() {
        todo("Call mom", "active", null, 1);
        HomeActivity home = todoTab();
        row(todoList(home), 0).performClick();
        TodoEditActivity edit = editor(home);
        EditText title = (EditText) edit.findViewById(R.id.et_title);
        assertEquals("Call mom", title.getText().toString());
        title.setText("Call dad");
        // Going back saves the change to the same item: the list shows the new title and the store
        // still holds one item.
        edit.onBackPressed();

        assertEquals(Collections.singletonList("Call dad"), TestSupport.rowTexts(todoList(home), 0));
        assertEquals(1, TodoController.getInstance().getTodos().size());
    }

    @Test
    public void longPressMarksDoneOrDeletesAfterTheQuestion() {
        todo("Call mom", "active", null, 1);
        todo("Buy milk", "active", null, 2);
        RecyclerView list = todoList(todoTab());
        // Option 0 marks the first row, Call mom, as done. It leaves the tab and appears in the
        // done list.
        option(list, 0);
        assertEquals(Collections.singletonList("Buy milk"), TestSupport.rowTexts(list, 0));
        assertEquals(Collections.singletonList("Call mom"), doneList());

        // Option 1 asks first, so the row stays listed until the positive button is pressed.
        // Deleting it removes it from the store, which leaves only the item marked done.
        option(list, 1);
        assertEquals(1, TestSupport.rowTexts(list, 0).size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, TestSupport.rowTexts(list, 0).size());
        assertEquals(1, TodoController.getInstance().getTodos().size());
    }

    @Test
    public void historyMenuOpensTheDoneList() {
        todo("Paid rent", "done", null, 1);
        todo("Call mom", "active", null, 2);
        HomeActivity home = todoTab();
        // The second menu entry opens the done list, which shows only done items.
        menu(home, 1).performClick();
        DoneListActivity done = Robolectric.buildActivity(DoneListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals("Done to-dos", ((TextView) done.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertEquals(Collections.singletonList("Paid rent"),
                TestSupport.rowTexts((RecyclerView) done.findViewById(R.id.recycler_view), 0));
    }

    @Test
    public void aPassedReminderShowsAsDone() {
        // A reminder an hour in the past moves an active item out of the tab and into the done
        // list.
        todo("Pay bill", "active", new CalendarDate(System.currentTimeMillis() - 3600 * 1000L), 1);
        todo("Call mom", "active", null, 2);
        assertEquals(Collections.singletonList("Call mom"), TestSupport.rowTexts(todoList(todoTab()), 0));
        assertEquals(Collections.singletonList("Pay bill"), doneList());
    }

    @Test
    public void todosSharingReminderTimesStillList() {
        long now = System.currentTimeMillis();
        // Thirty-two active and thirty-two done items share only two reminder times, one day ahead
        // or one day and an hour ahead (i % 2 picks which). All of them must still be listed, so
        // items with equal reminder times must not collapse into one.
        for (int i = 0; i < 32; i++) {
            CalendarDate remind = new CalendarDate(now + DAY + i % 2 * 3600 * 1000L);
            todo("A" + i, "active", remind, 10 + i);
            todo("D" + i, "done", remind, 100 + i);
        }
        assertEquals(32, todoList(todoTab()).getAdapter().getItemCount());
        DoneListActivity done = Robolectric.buildActivity(DoneListActivity.class).setup().get();
        assertEquals(32, ((RecyclerView) done.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void reminderPickerTakesLaterDaysButNotEarlierOnes() {
        // Built with no intent, as when creating a new to-do.
        TodoEditActivity edit = Robolectric.buildActivity(TodoEditActivity.class).setup().get();
        edit.findViewById(R.id.tv_remind).performClick();
        edit.getFragmentManager().executePendingTransactions();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) edit.getFragmentManager().findFragmentByTag("");
        LocalDate today = LocalDate.now();
        // Today and later days, even a year ahead, can be picked, but yesterday cannot.
        assertTrue(picker.isDateSelectable(solar(today)));
        assertTrue(picker.isDateSelectable(solar(today.plusDays(1))));
        assertTrue(picker.isDateSelectable(solar(today.plusYears(1))));
        assertFalse(picker.isDateSelectable(solar(today.minusDays(1))));
    }

    /**
     * Copies a LocalDate's year, month and day into a CalendarDate of type Solar.
     */
    private static CalendarDate solar(LocalDate day) {
        return new CalendarDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), CalendarType.Solar);
    }

    @Test
    public void aClosedTodoTabNoLongerReloads() {
        todo("Call mom", "active", null, 1);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.tapHomeTab(home.get(), 3);
        RecyclerView list = todoList(home.get());
        // The list view is kept after the home screen is destroyed, to check that it no longer
        // refreshes.
        home.pause().stop().destroy();

        TodoEditActivity edit = Robolectric.buildActivity(TodoEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_title)).setText("Buy milk");
        edit.onBackPressed();
        TestSupport.idle();
        // The save reached the store, yet the destroyed tab's adapter still shows only its one
        // earlier item.
        assertEquals(2, TodoController.getInstance().getActiveTodos().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tabAndHistoryFollowTheirSortOrders() {
        long now = System.currentTimeMillis();
        // The tab lists items with a reminder first, nearest reminder first (C then A), then the
        // rest by created time: D at 2 before B at 3.
        todo("A", "active", new CalendarDate(now + 2 * DAY), 1);
        todo("B", "active", null, 3);
        todo("C", "active", new CalendarDate(now + DAY), 4);
        todo("D", "active", null, 2);
        // history interleaves reminder and creation times
        todo("E", "done", null, 5);
        todo("F", "done", new CalendarDate(now + DAY), 6);
        // G's created time becomes three days ahead, which places it after F's one-day reminder.
        // E's created time of 5 is far in the past, so E comes first.
        todo("G", "done", null, 7).setCreatedTime(now + 3 * DAY);

        assertEquals(Arrays.asList("C", "A", "D", "B"), TestSupport.rowTexts(todoList(todoTab()), 0));
        assertEquals(Arrays.asList("E", "F", "G"), doneList());
    }
}
