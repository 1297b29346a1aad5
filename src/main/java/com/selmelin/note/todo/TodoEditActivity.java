/*
 * Edits one to-do: a title in a text field and an optional remind date from a date-time picker. An
 * existing item arrives through the transient store under "to_do" and is copied, so edits touch
 * only the copy until saving. Pressing back saves the copy when the title is non-empty and differs
 * from the original. It then broadcasts "action_todo_updated" so lists can reload.
 */
package com.selmelin.note.todo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.datepicker.date.DatePickerDialogFragment;
import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.controller.TodoController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.util.DateRepeatUtils;
import com.selmelin.note.richtext.Highlighter;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.AppContext;
import com.selmelin.util.BroadcastHelper;
import com.selmelin.util.KeyboardUtil;
import com.selmelin.util.ToastUtils;

public class TodoEditActivity extends BaseActivity implements View.OnClickListener  {
    private TextView remindView;
    private EditText titleEdit;

    /**
     * The item as it was on opening, or null for a new to-do. saveTodo compares against it to skip
     * unchanged saves.
     */
    private TodoItem originalItem;
    private TodoItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_edit);

        setHomeAsUpEnabled(false);
        setTitle(R.string.add_to_do);
        remindView = (TextView) findViewById(R.id.tv_remind);
        remindView.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_title);

        // remove is used rather than get, so the stored item is consumed and a later editor does
        // not pick it up.
        Object info = TransientStore.remove("to_do");
        // When the "new_edit" extra is set, any stored item is ignored and a blank to-do is
        // edited.
        if (!getIntent().getBooleanExtra("new_edit", false)
                && info instanceof TodoItem) {
            originalItem = (TodoItem)info;
        }
        // The copy constructor accepts null, so a new to-do starts from an empty item.
        item = new TodoItem(originalItem);

        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
            // Places the cursor after the existing title.
            titleEdit.setSelection(title.length());
        }
        updateRemindText(item.getRemindDate());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_remind) {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        KeyboardUtil.hideKeyboard(titleEdit);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setTimeEnabled(true);
        // Past dates cannot be picked. The current remind date, if there is one, is preselected.
        fragment.setMinDate(CalendarDate.now());
        if (item.getRemindDate() != null) {
            fragment.setPickedDate(item.getRemindDate());
        }
        fragment.setListener(new DatePickerDialogFragment.DateSelectListener() {
            @Override
            public void onDateSet(DatePickerDialogFragment pickerDialog,
                                  CalendarDate date) {
                item.setRemindDate(date);
                updateRemindText(date);
            }
        });
        fragment.show(getFragmentManager(), "");
    }

    private void updateRemindText(CalendarDate date) {
        if (date != null) {
            // The text is the date, a space, the time, a slash, then the day description. Only the
            // description is colored, using the color colorForDays gives for that day count.
            long days = DateRepeatUtils.daysUntil(date, RepeatType.none);
            String daysText = DateRepeatUtils.describeDays(days);
            String text = date.getDateText() + " " + date.getTimeText() + "/" + daysText;
            Highlighter highlighter = new Highlighter(text, daysText);
            highlighter.setColor(DateRepeatUtils.colorForDays(days));
            remindView.setText(highlighter.getSpannable());
        } else {
            remindView.setText(null);
        }
    }

    @Override
    public void onBackPressed() {
        if (saveTodo()) {
            ToastUtils.showText(AppContext.getString(R.string.content_saved,
                    AppContext.getString(R.string.to_do)));
        }
        // finish runs whether or not anything was saved, so back always closes the editor.
        finish();
    }

    protected boolean saveTodo() {
        boolean saved = false;
        String title = titleEdit.getText().toString();
        // An empty title discards the whole edit, including any picked remind date.
        if (TextUtils.isEmpty(title)) {
            Logger.warn("TodoEditActivity", "empty todo title.");
        } else {
            if (TextUtils.isEmpty(item.getStatus())) {
                // New items get the "active" status, while an existing status is kept.
                item.setStatus("active");
            }
            item.setTitle(title);
            // For a new to-do, originalItem is null and equals returns false, so any new item with
            // a title is saved.
            if (item.equals(originalItem)) {
                Logger.debug("TodoEditActivity", "todo not changed.");
            } else {
                TodoController.getInstance().save(item);
                BroadcastHelper.send(new Intent("action_todo_updated"));
                saved = true;
            }
        }
        return saved;
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit that goes through finish, not only on back.
        KeyboardUtil.hideKeyboard(titleEdit);
        super.finish();
    }
}
