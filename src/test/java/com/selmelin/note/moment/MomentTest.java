/*
 * End-to-end tests of moments, which are notes of type days with an event date, a repeat setting
 * and tags. Covered flows: adding a moment through the edit screen's date picker, repeat dialog
 * and tag picker; checks run on back; the info page's day counts, editing and image sharing;
 * long-press deletion that also removes the alarm; reminder scheduling and the notification the
 * alarm receiver posts; and the list's order. Helpers build dates relative to today, save notes
 * directly through the controller, open the moments tab by a tap, lay the list out at a fixed size
 * and operate the editor's dialogs. tearDown resets shared state after every test.
 */
package com.selmelin.note.moment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.calendar.SolarDate;
import com.selmelin.datepicker.date.DatePickerDialogFragment;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TagController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.receiver.AlarmReceiver;
import com.selmelin.note.tag.TagAddActivity;
import com.selmelin.note.tag.TagMode;
import com.selmelin.tabpager.TabPager;
import com.selmelin.util.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    static CalendarDate day(int offset) {
        // Converts through the day number, so an offset moves across month and year ends, and the
        // result is built as a solar date. An offset of 10 gives the date ten days after today.
        SolarDate d = LunarCalendar.toSolar(CalendarDate.today().toDayNumber() + offset);
        return new CalendarDate(d.getYear(), d.getMonth(), d.getDay(), CalendarType.Solar);
    }

    private static Note save(String title, int offset, RepeatType type) {
        Note note = new Note();
        // Adds 1000 ms to the create time for each note already stored, so notes saved within one
        // millisecond still get distinct create times and do not replace each other. The third
        // note gets +2000.
        note.setCreateTime(note.getCreateTime() + NoteController.getInstance().getNotes().size() * 1000L);
        note.setTitle(title);
        note.setNoteType("days");
        note.setEventDate(day(offset));
        note.setRepeatType(type);
        NoteController.getInstance().save(note);
        return note;
    }

    private static HomeActivity momentsTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabPager pager = (TabPager) home.findViewById(R.id.tp_home);
        View bar = pager.getChildAt(1);
        // Half the bar's width falls in the middle of slot index 2 of five, which is the moments
        // tab.
        float x = bar.getWidth() / 2f, y = bar.getTop() + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the page change the tap posted before the fragment is looked up.
        TestSupport.idle();
        return home;
    }

    private static RecyclerView list(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MomentListFragment) {
                RecyclerView rv = (RecyclerView) fragment.getView().findViewById(R.id.rv_list);
                // The list is measured and laid out at 480 by 800 so its rows exist as child
                // views. Without the layout, getChildAt would find no rows.
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 800);
                return rv;
            }
        }
        return null;
    }

    private static TextView rowText(RecyclerView rv, int row, int id) {
        // Rows are read by child position, which matches adapter order only because the list was
        // just laid out from the top.
        return (TextView) rv.getChildAt(row).findViewById(id);
    }

    private static MomentEditActivity editor(Intent intent) {
        return Robolectric.buildActivity(MomentEditActivity.class, intent).setup().get();
    }

    private static void pickDate(MomentEditActivity edit, CalendarDate date) {
        edit.findViewById(R.id.tv_time).performClick();
        TestSupport.idle();
        // The picker is found by the empty tag it was shown under. The date is selected and then
        // confirmed, so the edit screen receives it.
        DatePickerDialogFragment picker = (DatePickerDialogFragment) edit.getFragmentManager().findFragmentByTag("");
        // The last argument is false, which the tests use for every solar date they pick.
        picker.onDateSelected(date.getYear(), date.getMonth(), date.getDay(), false);
        picker.getView().findViewById(com.selmelin.datepicker.R.IdRes.bt_confirm).performClick();
        TestSupport.idle();
    }

    private static void pickRepeat(MomentEditActivity edit, int which) {
        edit.findViewById(R.id.tv_alert).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // which is the item index in the repeat list: index 3 shows "Every year", index 0 removes
        // the alarm, and index 1 from day -12 gives the next occurrence at day 2, 14 days later.
        shadowOf(dialog).clickOnItem(which);
        TestSupport.idle();
    }

    private static void clickMore(ActivityController<?> c, String title) {
        ViewGroup menus = (ViewGroup) c.get().findViewById(R.id.ll_menus);
        // The last menu button opens the "more" popup. The row with the matching text is tapped
        // through its parent view.
        menus.getChildAt(menus.getChildCount() - 1).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) TestSupport.findText(popup, title).getParent()).performClick();
        TestSupport.idle();
    }

    private static ShadowAlarmManager alarms() {
        // The shadow records scheduled alarms, so tests can count them and read their trigger
        // times without anything firing.
        return shadowOf((AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void addMomentSavesItAndTheTabListsIt() {
        TagEntry tag = new TagEntry("Family", TagMode.NORMAL, null);
        TagController.getInstance().save(tag);
        HomeActivity home = momentsTab();
        ViewGroup menus = (ViewGroup) home.findViewById(R.id.ll_menus);
        // Child 2 of the menus is the add button on this tab.
        menus.getChildAt(2).performClick();
        MomentEditActivity edit = editor(shadowOf(home).getNextStartedActivity());

        ((EditText) edit.findViewById(R.id.et_title)).setText("Trip");
        pickDate(edit, day(10));
        pickRepeat(edit, 3);
        assertTrue(((TextView) edit.findViewById(R.id.tv_alert)).getText().toString().startsWith("Every year"));

        edit.findViewById(R.id.fl_tag).performClick();
        // The tag picker is started for a result. It is built from that intent, its first tag is
        // tapped, and its first menu button confirms. The result is then delivered back to the
        // editor by hand, because separately built activities are not connected.
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        TagAddActivity tags = Robolectric.buildActivity(TagAddActivity.class, forResult.intent).setup().get();
        ((ViewGroup) tags.findViewById(R.id.all_tag_layout)).getChildAt(0).performClick();
        ((ViewGroup) tags.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        shadowOf(edit).receiveResult(forResult.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The tag row is shown once a tag has been chosen.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tag_layout).getVisibility());

        // Back saves the moment, with the yearly repeat and the one chosen tag id.
        edit.onBackPressed();
        assertEquals("Moment saved", ShadowToast.getTextOfLatestToast());
        List<Note> saved = NoteController.getInstance().findByType("days");
        assertEquals(1, saved.size());
        assertEquals(RepeatType.year, saved.get(0).getRepeatType());
        assertEquals(Arrays.asList(tag.id), saved.get(0).getTagList());

        RecyclerView rv = list(momentsTab());
        assertEquals("Trip", rowText(rv, 0, R.id.tv_title).getText().toString());
        TextView days = rowText(rv, 0, R.id.tv_reminder);
        // Ten days ahead gives "10 days left", drawn in the days_remain color.
        assertEquals("10 days left", days.getText().toString());
        assertEquals(AppContext.getColor(R.color.days_remain), days.getCurrentTextColor());
    }

    @Test
    public void emptyTitleOrNoDateSavesNothing() {
        // The new_edit extra opens an empty editor. Back with no title warns about the title; with
        // a title but no date it warns about the date; neither case stores a note.
        Intent intent = new Intent(AppContext.getContext(), MomentEditActivity.class).putExtra("new_edit", true);
        editor(intent).onBackPressed();
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        MomentEditActivity edit = editor(intent);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Trip");
        edit.onBackPressed();
        assertEquals("Please pick a date", ShadowToast.getTextOfLatestToast());
        assertTrue(NoteController.getInstance().findByType("days").isEmpty());
    }

    @Test
    public void infoPageShowsCountsEditsAndShares() throws Exception {
        save("Graduation", -5, RepeatType.none);
        save("Run", -12, RepeatType.week);
        HomeActivity home = momentsTab();
        RecyclerView rv = list(home);

        // Row 1 is Graduation, because the weekly Run from day -12 comes up again at day 2 and so
        // lists first as upcoming.
        rv.getChildAt(1).performClick();
        MomentInfoActivity past = Robolectric.buildActivity(MomentInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Graduation", ((TextView) past.findViewById(R.id.tv_title)).getText().toString());
        // A past date without repeat shows the days since it: 5. The time view shows the original
        // date.
        assertEquals("5", ((TextView) past.findViewById(R.id.tv_days)).getText().toString());
        assertEquals(day(-5).getDateText(), ((TextView) past.findViewById(R.id.tv_time)).getText().toString());

        rv.getChildAt(0).performClick();
        ActivityController<MomentInfoActivity> info = Robolectric.buildActivity(MomentInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // The weekly moment counts to its next occurrence: -12 + 14 = 2 days ahead, shown as that
        // date.
        assertEquals("2", ((TextView) info.get().findViewById(R.id.tv_days)).getText().toString());
        assertEquals(day(2).getDateText(), ((TextView) info.get().findViewById(R.id.tv_time)).getText().toString());

        clickMore(info, "Edit");
        MomentEditActivity edit = editor(shadowOf(info.get()).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_title)).setText("Long run");
        edit.onBackPressed();
        // Pausing and resuming makes the info page read the edited note again, so it shows the new
        // title.
        info.pause().resume();
        assertEquals("Long run", ((TextView) info.get().findViewById(R.id.tv_title)).getText().toString());

        // on a device Pictures lies under the external storage root that file_paths shares
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Points the external storage root at the parent of Pictures. Clearing FileProvider's
        // static cache makes it build its paths again with that root.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        ((Map<?, ?>) TestSupport.get("android.support.v4.content.FileProvider", "sCache")).clear();
        clickMore(info, "Share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent that carries a stream. Exactly one non-empty image file
        // is written to Pictures.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        File[] images = pictures.listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].length() > 0);
    }

    @Test
    public void longPressDeletesAfterTheQuestionAndCancelsTheReminder() {
        Note note = save("Run", 3, RepeatType.week);
        // Schedules the reminder directly, so one alarm exists before the deletion.
        com.selmelin.note.util.ReminderHelper.scheduleReminder(note);
        assertEquals(1, alarms().getScheduledAlarms().size());
        RecyclerView rv = list(momentsTab());

        rv.getChildAt(0).performLongClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The long press shows the confirm_delete question, and the positive button confirms the
        // deletion.
        assertNotNull(TestSupport.findText(dialog.getWindow().getDecorView(), AppContext.getString(R.string.confirm_delete)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        // The deletion empties the adapter and the store and cancels the scheduled alarm.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(NoteController.getInstance().findByType("days").isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void repeatingMomentGetsAReminderThatPostsANotification() {
        MomentEditActivity edit = editor(new Intent(AppContext.getContext(), MomentEditActivity.class));
        ((EditText) edit.findViewById(R.id.et_title)).setText("Run");
        pickDate(edit, day(-12));
        pickRepeat(edit, 1);
        edit.onBackPressed();

        // Saving a repeating moment schedules exactly one alarm. From day -12 with index 1, it
        // falls on day 2 at exactly 9:00:00.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(day(2).getDateKey(), new CalendarDate(at.getTimeInMillis()).getDateKey());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));

        Context context = AppContext.getContext();
        // The alarm's saved intent is passed to the receiver by hand, since the shadow only
        // records alarms. The receiver posts one notification whose text is the title and whose
        // tap opens HomeActivity.
        new AlarmReceiver().onReceive(context, shadowOf(scheduled.get(0).operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Run", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // TransientStore hands the stored moment to the editor. Setting repeat index 0 and going
        // back leaves no scheduled alarm.
        TransientStore.put("moment", NoteController.getInstance().findByType("days").get(0));
        edit = editor(new Intent(context, MomentEditActivity.class));
        pickRepeat(edit, 0);
        edit.onBackPressed();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void listShowsUpcomingNearestFirstThenPastOnes() {
        save("in5", 5, RepeatType.none);
        save("ago10", -10, RepeatType.none);
        save("today", 0, RepeatType.none);
        save("ago1", -1, RepeatType.none);
        save("weekly", -12, RepeatType.week);
        RecyclerView rv = list(momentsTab());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(rowText(rv, i, R.id.tv_title).getText().toString());
        }
        // Upcoming moments come first, nearest first: today, weekly at day 2, then in5. Past
        // moments follow, most recent first: ago1, then ago10.
        assertEquals(Arrays.asList("today", "weekly", "in5", "ago1", "ago10"), titles);
    }
}
