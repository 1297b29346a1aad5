/*
 * Shows one moment in detail: its title, a day count, and either the past event date or the next
 * date it falls on, with title bar actions to edit or share it. The moment is handed over through
 * TransientStore under "moment"; if none is there, the screen finishes at once. After an edit,
 * onResume picks up the saved copy that MomentEditActivity puts under the same key.
 */
package com.selmelin.note.moment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.util.DateRepeatUtils;
import com.selmelin.note.util.ImageFiles;
import com.selmelin.ui.BaseActivity;
import com.selmelin.ui.TitleBar;
import com.selmelin.ui.TitleMenuItem;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.BitmapSaver;

public class MomentInfoActivity extends BaseActivity {

    private Note note;

    private TextView spanLabelView;
    private TextView daysView;
    private TextView titleView;
    private TextView dateView;
    private TextView whenLabelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Object object = TransientStore.remove("moment");
        if (!(object instanceof Note)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_moment_info);
        setTitle(R.string.moment_detail);
        applyTitleBarStyle(false);

        note = (Note) object;

        titleView = (TextView) findViewById(R.id.tv_title);
        spanLabelView = (TextView) findViewById(R.id.tv_span);
        daysView = (TextView) findViewById(R.id.tv_days);
        dateView = (TextView) findViewById(R.id.tv_time);
        whenLabelView = (TextView) findViewById(R.id.tv_when);

        refreshViews();
    }

    private void refreshViews() {
        titleView.setText(note.getTitle());

        // Only the magnitude is shown, and the sign picks the labels. For example, -3 shows 3 with
        // days_before and the original event date. A value of 0 or more shows days_next and the
        // next occurrence from nextDate.
        long remaining = note.getDaysRemaining();
        daysView.setText(String.valueOf(Math.abs(remaining)));

        if (remaining < 0) {
            spanLabelView.setText(R.string.days_before);
            CalendarDate calendarDate = note.getEventDate();
            dateView.setText(calendarDate.getDateText());
            whenLabelView.setText(R.string.event_day);
        } else {
            spanLabelView.setText(R.string.days_next);
            RepeatType repeatType = note.getRepeatType();
            CalendarDate calendarDate = DateRepeatUtils.nextDate(note.getEventDate(), repeatType);
            dateView.setText(calendarDate.getDateText());
            whenLabelView.setText(R.string.target_day);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate already removed the entry, so a note is found here only if another screen
        // stored one in the meantime, such as the editor after a save.
        Object obj = TransientStore.remove("moment");
        if (obj instanceof Note) {
            this.note = (Note) obj;
            refreshViews();
        }
    }

    @Override
    public void onMenuBarAttached(TitleBar titleBar) {
        titleBar.setMenuList(R.menu.menu_moment_info);
    }

    @Override
    public void onMenuItemClick(TitleMenuItem item) {
        if (item.getId() == R.id.action_edit) {
            // Handed over without new_edit, so the editor loads this moment instead of starting
            // blank.
            TransientStore.put("moment", note);
            Intent intent = new Intent(this, MomentEditActivity.class);
            ActivityLauncher.start(this, intent);

        } else if (item.getId() == R.id.action_share) {
            View view = findViewById(R.id.moment_content);
            // Captures the moment_content view as a bitmap through the drawing cache, writes it to
            // a new image file and shares that file.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            String imagePath = ImageFiles.createImagePath();
            BitmapSaver.save(bitmap, imagePath);
            ImageFiles.shareImage(imagePath);

        }
    }

}
