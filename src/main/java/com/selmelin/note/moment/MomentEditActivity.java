/*
 * Edits a moment, a note of type "days" with a title, event date, repeat type and tags, on a
 * working copy so the loaded original can be compared at save time. An existing moment arrives
 * through TransientStore under "moment". Pressing back saves the copy, stores it under the same
 * key for the screen that opened the editor, and reschedules its reminder. The date and repeat
 * pickers write straight into the copy and refresh two views that show how many days remain. Tag
 * choice goes to TagAddActivity and comes back with request code 2000.
 */
package com.selmelin.note.moment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.datepicker.date.DatePickerDialogFragment;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TagController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.richtext.Highlighter;
import com.selmelin.note.tag.TagAddActivity;
import com.selmelin.note.tag.TagLayout;
import com.selmelin.note.tag.TagMode;
import com.selmelin.note.util.DateRepeatUtils;
import com.selmelin.note.util.ReminderHelper;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.BroadcastHelper;
import com.selmelin.util.KeyboardUtil;
import com.selmelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every picker and input writes to note, which is built from originalNote. originalNote stays
     * as loaded and is null for a new moment, so saveNote can skip saving when nothing changed.
     */
    protected Note note;
    protected Note originalNote;

    protected EditText titleEdit;
    private TextView addTagView;
    private TextView dateView;
    private TextView repeatView;
    private TagLayout tagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        setTitle(R.string.add_moment);
        setContentView(R.layout.activity_moment_edit);

        dateView = (TextView) findViewById(R.id.tv_time);
        dateView.setOnClickListener(this);
        repeatView = (TextView) findViewById(R.id.tv_alert);
        repeatView.setOnClickListener(this);

        titleEdit = (EditText) findViewById(R.id.et_title);
        addTagView = (TextView) findViewById(R.id.tv_add_tag);
        tagLayout = (TagLayout) findViewById(R.id.tag_layout);
        findViewById(R.id.fl_tag).setOnClickListener(this);

        // The entry is removed even for a new edit, so a moment left by another screen is used up
        // here rather than picked up later. It is only used when new_edit is absent or false.
        Object obj = TransientStore.remove("moment");
        boolean isNewEdit = getIntent().getBooleanExtra("new_edit", false);
        if (!isNewEdit && obj instanceof Note) {
            originalNote = (Note) obj;
        }
        note = new Note(originalNote);

        String title = note.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
            titleEdit.setSelection(title.length());
        }

        List<Long> tagIdList = note.getTagList();
        // The note stores tags as ids; they are resolved to entries here, and each is marked
        // SELECTED before display.
        List<TagEntry> tagList = TagController.getInstance().findByIds(tagIdList);
        for (TagEntry item : tagList) {
            item.mode = TagMode.SELECTED;
        }
        showTags(tagList);

        updateDateView(note.getEventDate());
        updateRepeatView(note.getRepeatType());
    }

    /**
     * A null or empty list shows the add-tag prompt in place of the tag layout, so exactly one of
     * the two is visible.
     */
    private void showTags(List<TagEntry> tagList) {
        if (tagList != null && (!tagList.isEmpty())) {
            addTagView.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTagList(tagList);
        } else {
            addTagView.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time) {
            pickDate();

        } else if (v.getId() == R.id.tv_alert) {
            pickRepeat();

        } else if (v.getId() == R.id.fl_tag) {
            // The current tags go to TagAddActivity through TransientStore. Request code 2000 is
            // the code that onActivityResult checks.
            TransientStore.put("tag_list", tagLayout.getTagList());
            Intent intent = new Intent(this, TagAddActivity.class);
            ActivityLauncher.start(this, intent, 2000);
        }
    }

    private void pickDate() {
        // Hides the soft keyboard so it does not cover the dialog.
        KeyboardUtil.hideKeyboard(titleEdit);
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        if (note.getEventDate() != null) {
            dialog.setPickedDate(note.getEventDate());
        }
        dialog.setListener(new DatePickerDialogFragment.DateSelectListener() {
            @Override
            public void onDateSet(DatePickerDialogFragment fragment, CalendarDate selectedDate) {
                note.setEventDate(selectedDate);
                updateDateView(selectedDate);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Shows the date text, then "/", then describeDays' text for the day count, with only the day
     * part coloured by colorForDays. The count uses RepeatType.none, so it runs to the date
     * itself. The repeat view is refreshed as well, because its text depends on the event date.
     */
    private void updateDateView(CalendarDate calendarDate) {
        if (calendarDate != null) {
            long days = DateRepeatUtils.daysUntil(calendarDate, RepeatType.none);
            String daysString = DateRepeatUtils.describeDays(days);
            String content = calendarDate.getDateText() + "/" + daysString;
            Highlighter highlighter = new Highlighter(content, daysString);
            highlighter.setColor(DateRepeatUtils.colorForDays(days));
            dateView.setText(highlighter.getSpannable());
        } else {
            dateView.setHint(getString(R.string.not_set));
        }
        updateRepeatView(note.getRepeatType());
    }

    private void updateRepeatView(RepeatType repeatType) {
        String[] texts = getResources().getStringArray(R.array.repeat_type);
        // Indexes the repeat_type string array by enum ordinal, so the array's order must match
        // RepeatType's declaration order. pickRepeat maps back the other way through enumFor.
        String text = texts[repeatType.ordinal()];
        if (repeatType == RepeatType.none) {
            repeatView.setText(text);
            return;
        }

        if (note.getEventDate() != null) {
            // Unlike the date view, this count passes the repeat type to daysUntil, so it measures
            // to the repeating occurrence.
            long days = DateRepeatUtils.daysUntil(note.getEventDate(), repeatType);
            String postfix = DateRepeatUtils.describeDays(days);
            String content = text + "/" + postfix;
            Highlighter highlighter = new Highlighter(content, postfix);
            highlighter.setColor(DateRepeatUtils.colorForDays(days));
            repeatView.setText(highlighter.getSpannable());
        } else {
            repeatView.setText(text);
        }
    }

    private void pickRepeat() {
        KeyboardUtil.hideKeyboard(titleEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The current type's ordinal preselects its row. Tapping any row closes the dialog at
        // once, so there is no confirm step.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.repeat_type), note.getRepeatType().ordinal(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                RepeatType repeatType = RepeatType.enumFor(which);
                note.setRepeatType(repeatType);
                updateRepeatView(repeatType);
            }
        });
        builder.show();
    }


    /**
     * Returns true only when the title is non-empty and an event date is set, and shows a toast
     * for the first missing part. Only then does it copy the title into the note and set its type
     * to "days", the type MomentListFragment loads.
     */
    protected boolean applyTitleInput() {
        boolean valid = false;
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(R.string.invalid_title);
        } else {
            CalendarDate date = note.getEventDate();
            if (date == null) {
                ToastUtils.show(R.string.date_not_set);
            } else {
                note.setTitle(title);
                note.setNoteType("days");
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen. When validation fails or nothing changed, the edits are
        // dropped, leaving only a toast or a log entry.
        boolean saved = saveNote();
        if (saved) {
            String content = AppContext.getString(R.string.content_saved,
                    AppContext.getString(R.string.moment));
            ToastUtils.showText(content);
        }
        finish();
    }

    // Return whether the note is saved.
    protected boolean saveNote() {
        boolean saved = false;

        if (!applyTitleInput()) {
            Logger.warn("DaysEditActivity", "failed to fulfill note content.");
        } else if (note.equals(originalNote)) {
            Logger.warn("DaysEditActivity", "note content not changed.");
        } else {
            NoteController.getInstance().save(note);
            BroadcastHelper.send(new Intent("action_note_updated"));
            // Stored back under "moment" so that MomentInfoActivity, which reads that key in
            // onResume, shows the edited version when it returns to the front.
            TransientStore.put("moment", note);
            saved = true;

            // Any existing reminder is cancelled first, and a new one is scheduled only for a
            // repeating moment, so switching to none leaves no reminder behind.
            ReminderHelper.cancelReminder(note);
            if (note.getRepeatType() != RepeatType.none) {
                ReminderHelper.scheduleReminder(note);
            }
        }

        return saved;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 2000) {
            // On RESULT_OK from the tag screen, replaces the note's tag ids with the list found
            // under "tag_list", then redraws the tag area.
            List<TagEntry> tagList = (List<TagEntry>) TransientStore.remove("tag_list");
            List<Long> tagIds = new ArrayList<>();
            for (TagEntry tagEntry : tagList) {
                tagIds.add(tagEntry.id);
            }
            note.setTagList(tagIds);
            showTags(tagList);
        }
    }

    @Override
    public void finish() {
        KeyboardUtil.hideKeyboard(titleEdit);
        super.finish();
    }
}
