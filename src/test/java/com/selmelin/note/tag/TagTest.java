/*
 * Tests choosing tags for a moment, the tag list and tag edit pages, deleting a tag, and
 * TagLayout's own rules, all against the TagController and NoteController singletons that
 * TestSupport.reset clears after each test. Helpers save tags and moments straight into those
 * stores, write a TagLayout out as a short string, and drive its trailing edit tag by typing or by
 * backspace. A moment reaches MomentEditActivity through TransientStore under the key moment. The
 * tag picker is built from the intent the edit page starts for a result, and its result is passed
 * back by hand.
 */
package com.selmelin.note.tag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TagController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.moment.MomentEditActivity;
import com.selmelin.note.moment.MomentInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static TagEntry tag(String name) {
        // The returned entry's id is read by the tests, so it must be set once saved.
        TagEntry tag = new TagEntry(name, TagMode.NORMAL, null);
        TagController.getInstance().save(tag);
        return tag;
    }

    /**
     * Saves a moment of type days dated today, with the given tag ids copied into a mutable list.
     */
    private static Note moment(String title, Long... tagIds) {
        Note note = new Note();
        note.setTitle(title);
        note.setNoteType("days");
        note.setEventDate(CalendarDate.today());
        note.setTagList(new ArrayList<>(Arrays.asList(tagIds)));
        NoteController.getInstance().save(note);
        return note;
    }

    /** Each child's text and mark, the edit field as "+". */
    private static String marks(TagLayout layout) {
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TagView view = (TagView) layout.getChildAt(i);
            TagMode mode = view.getTagInfo().mode;
            // For example, a selected work, a plain home and the edit field give "work* home +".
            marks.add(mode == TagMode.EDIT ? "+" : view.getText() + (mode == TagMode.SELECTED ? "*" : ""));
        }
        return String.join(" ", marks);
    }

    private static TagView editTag(TagLayout layout) {
        // Relies on the edit tag being the last child, which the last test checks.
        return (TagView) layout.getChildAt(layout.getChildCount() - 1);
    }

    private static void type(TagLayout layout, String name) {
        editTag(layout).setText(name);
        // Sets the text and then fires IME done, which is how a typed name is submitted.
        editTag(layout).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void backspace(TagLayout layout) {
        // Sends only a key-down. The checks below count each call as one backspace.
        editTag(layout).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    private static View row(RecyclerView rv, int position) {
        // The return value is thrown away. The call runs only so that the row at position has a
        // holder, because findViewHolderForAdapterPosition returns null for positions that are not
        // laid out.
        TestSupport.rowTexts(rv, position);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void choosingTagsForAMomentSavesNewNamesAndStoresIds() {
        TagEntry work = tag("work");
        TagEntry home = tag("home");
        TransientStore.put("moment", moment("Trip", work.id));
        MomentEditActivity edit = Robolectric.buildActivity(MomentEditActivity.class).setup().get();
        edit.findViewById(R.id.fl_tag).performClick();
        // The picker is built from the intent the edit page started for a result, so it opens with
        // the moment's current tags.
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        TagAddActivity add = Robolectric.buildActivity(TagAddActivity.class, request).setup().get();
        TagLayout chosen = (TagLayout) add.findViewById(R.id.tag_layout);
        TagLayout all = (TagLayout) add.findViewById(R.id.all_tag_layout);
        // The chosen row shows the moment's work tag as selected, followed by the edit field. The
        // all row lists every stored tag and marks the selected ones.
        assertEquals("work* +", marks(chosen));
        assertEquals("work* home", marks(all));

        // A click in the all row toggles a tag: home joins the chosen row, work leaves it, and the
        // marks in the all row follow.
        TestSupport.findText(all, "home").performClick();
        TestSupport.findText(all, "work").performClick();
        assertEquals("home* +", marks(chosen));
        assertEquals("work home*", marks(all));
        type(chosen, "trip");
        type(chosen, "beach");
        // After beach is typed the field is empty, so this backspace removes beach, the last
        // chosen tag, and leaves trip.
        backspace(chosen);
        assertEquals("home* trip* +", marks(chosen));

        ((ViewGroup) add.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        // The first menu entry confirms the choice, and the picker finishes with RESULT_OK.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not deliver results by itself, so the result is passed to the edit page
        // here with no data intent.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("home* trip*", marks((TagLayout) edit.findViewById(R.id.tag_layout)));
        // Going back from the edit page saves the moment.
        edit.onBackPressed();

        // Index 2 is the third stored tag, after work and home, so the typed name trip was saved
        // as a new tag with its own id.
        long tripId = TagController.getInstance().getTagList().get(2).id;
        assertEquals("trip", TagController.getInstance().getTagList().get(2).name);
        // The moment keeps the ids in the order they were chosen, home then trip, and beach is
        // absent.
        assertEquals(Arrays.asList(home.id, tripId), NoteController.getInstance().getNotes().get(0).getTagList());
    }

    @Test
    public void typingAStoredTagNameKeepsItsId() {
        TagEntry work = tag("work");
        tag("home");
        moment("Gym", work.id);
        TransientStore.put("moment", moment("Trip"));
        MomentEditActivity edit = Robolectric.buildActivity(MomentEditActivity.class).setup().get();
        edit.findViewById(R.id.fl_tag).performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        TagAddActivity add = Robolectric.buildActivity(TagAddActivity.class, request).setup().get();
        // Typing work, a name already stored, marks the stored work tag in the all row instead of
        // adding a new entry.
        type((TagLayout) add.findViewById(R.id.tag_layout), "work");
        assertEquals("work* home", marks((TagLayout) add.findViewById(R.id.all_tag_layout)));

        ((ViewGroup) add.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null);
        edit.onBackPressed();
        // Both Gym and Trip must hold exactly work's id, so the typed name reused the stored tag.
        // The title serves as the failure message.
        for (Note note : NoteController.getInstance().getNotes()) {
            assertEquals(note.getTitle(), Collections.singletonList(work.id), note.getTagList());
        }
    }

    @Test
    public void meTagsOpensATagPageThatRenamesOnBackAndListsItsMoments() {
        TagEntry work = tag("work");
        tag("home");
        moment("Trip", work.id);
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab index 4 is the Me tab.
        TestSupport.tapHomeTab(homeActivity, 4);
        homeActivity.findViewById(R.id.item_tag).performClick();

        ActivityController<TagListActivity> listController =
                Robolectric.buildActivity(TagListActivity.class, next(homeActivity)).setup();
        RecyclerView list = (RecyclerView) listController.get().findViewById(R.id.recycler_view);
        // Tags are listed from position 0 in the order they were saved.
        assertEquals(Arrays.asList("work", "home"), TestSupport.rowTexts(list, 0));
        row(list, 0).performClick();
        // Clicking a tag row starts TagEditActivity, which is built here from that intent.
        TagEditActivity page = Robolectric.buildActivity(TagEditActivity.class, next(listController.get())).setup().get();
        RecyclerView moments = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The moments carrying the tag are read and clicked from adapter position 1, not 0.
        assertEquals(Collections.singletonList("Trip"), TestSupport.rowTexts(moments, 1));
        row(moments, 1).performClick();
        assertEquals(MomentInfoActivity.class.getName(), next(page).getComponent().getClassName());
        // Opening a moment hands it over through TransientStore under the key moment.
        assertEquals("Trip", ((Note) TransientStore.remove("moment")).getTitle());

        EditText name = (EditText) page.findViewById(R.id.tag_edit);
        assertEquals("work", name.getText().toString());
        name.setText("job");
        // Going back from the tag page saves the new name and shows a toast.
        page.onBackPressed();
        assertEquals("Tag saved", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list makes it show the new name in work's place, at the same
        // position.
        listController.pause().resume();
        assertEquals(Arrays.asList("job", "home"), TestSupport.rowTexts(list, 0));
    }

    @Test
    public void longPressDeletesATagAfterTheQuestionAndMomentsLoseIt() {
        TagEntry work = tag("work");
        TagEntry home = tag("home");
        moment("Trip", work.id, home.id);
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(TagListActivity.class).setup().get()
                .findViewById(R.id.recycler_view);
        // A long press asks before deleting, and the negative button keeps both tags.
        row(list, 0).performLongClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("work", "home"), TestSupport.rowTexts(list, 0));
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The positive button deletes work, and the moment that held both tags keeps only home's
        // id.
        assertEquals(Collections.singletonList("home"), TestSupport.rowTexts(list, 0));
        assertEquals(Collections.singletonList(home.id), NoteController.getInstance().getNotes().get(0).getTagList());
    }

    @Test
    public void tagLayoutKeepsTheEditTagLastAndAppliesItsRules() {
        // TagLayout is built directly on the application context, with no activity.
        TagLayout layout = new TagLayout(RuntimeEnvironment.getApplication());
        layout.setTagList(Collections.singletonList(new TagEntry("a", TagMode.NORMAL, null)));
        // Turning editing on appends the edit tag, and tags added later go in front of it.
        layout.setEditable(true);
        layout.addTag(new TagEntry("b", TagMode.NORMAL, null));
        assertEquals("a b +", marks(layout));
        // Replacing the list while editing is on rebuilds the tags and keeps the edit tag last.
        layout.setTagList(Arrays.asList(new TagEntry("a", TagMode.NORMAL, null), new TagEntry("b", TagMode.NORMAL, null)));
        assertEquals("a b +", marks(layout));

        // A SELECTED a still removes the NORMAL a, so a differing mode does not stop the match.
        // Names that are not present are ignored by both removeTag and updateTag.
        layout.removeTag(new TagEntry("a", TagMode.SELECTED, null));
        layout.removeTag(new TagEntry("x", TagMode.NORMAL, null));
        layout.updateTag(new TagEntry("b", TagMode.SELECTED, null));
        layout.updateTag(new TagEntry("y", TagMode.SELECTED, null));
        assertEquals("b* +", marks(layout));
        // updateTag changes the entry that getTagList returns as well as the view.
        assertEquals(TagMode.SELECTED, layout.getTagList().get(0).mode);

        // Typing b, which is already shown, adds nothing but still clears the field.
        type(layout, "b");
        assertEquals("", editTag(layout).getText().toString());
        // Submitting an empty field adds nothing.
        type(layout, "");
        editTag(layout).setText("c");
        // Backspace removes no tag while the field holds text.
        backspace(layout);
        assertEquals("b* +", marks(layout));
        editTag(layout).setText("");
        // With the field empty, each backspace removes the last tag. The second one finds no tag,
        // and only the edit tag is left.
        backspace(layout);
        backspace(layout);
        assertEquals("+", marks(layout));
        layout.setEditable(false);
        // Turning editing off removes the edit tag, so with no tags left the layout has no
        // children.
        assertEquals(0, layout.getChildCount());

        // a line that fits the whole width but not the width inside the padding wraps when
        // measured as when laid out
        layout.setTagList(Arrays.asList(new TagEntry("a", TagMode.NORMAL, null), new TagEntry("b", TagMode.NORMAL, null)));
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(unbounded, unbounded);
        // Measured with no limit and no padding, the two tags fit on one line of this width.
        int oneLine = layout.getMeasuredWidth();
        layout.setPadding(20, 0, 20, 0);
        // Forcing that same width after adding 40 pixels of horizontal padding leaves too little
        // room inside it, so b has to wrap.
        layout.measure(View.MeasureSpec.makeMeasureSpec(oneLine, View.MeasureSpec.EXACTLY), unbounded);
        layout.layout(0, 0, oneLine, layout.getMeasuredHeight());
        // b starts below the top and ends exactly at the measured height, so measuring and layout
        // agree on the wrapped height.
        assertTrue(layout.getChildAt(1).getTop() > 0);
        assertEquals(layout.getChildAt(1).getBottom(), layout.getMeasuredHeight());
    }
}
