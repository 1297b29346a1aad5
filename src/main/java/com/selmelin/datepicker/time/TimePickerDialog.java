/*
 * Shows a titleless 24-hour time picker in a dialog. setTime and setOnTimeSetListener only store
 * values, and onCreateView later applies the stored hour and minute and tints both buttons with
 * the theme color. onClick reports the picked time only for the confirm button, then dismisses for
 * either button.
 */
package com.selmelin.datepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

import com.selmelin.datepicker.PickerUtils;
import com.selmelin.datepicker.R.IdRes;
import com.selmelin.datepicker.R.LayoutRes;

/**
 * Dialog fragment picking an hour and a minute (24-hour clock). Confirm hands them to
 * OnTimeSetListener; cancel closes without a call.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Read only in onCreateView, so setTime must be called before the view is built to have an
     * effect; both default to 0, which opens the picker at 00:00.
     */
    private int hour;
    private int minute;
    private TimePicker timePicker;
    private OnTimeSetListener listener;

    /**
     * The time shown when the dialog opens.
     */
    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature must be requested before content is set; onCreateDialog runs before
        // onCreateView, so this is the place to do it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.time_picker_dialog, container, false);
        timePicker = (TimePicker) view.findViewById(IdRes.time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);

        int themeColor = PickerUtils.getThemeColor(getActivity());
        Button confirm = (Button) view.findViewById(IdRes.bt_confirm);
        confirm.setOnClickListener(this);
        confirm.setTextColor(themeColor);
        Button cancel = (Button) view.findViewById(IdRes.bt_cancel);
        cancel.setOnClickListener(this);
        cancel.setTextColor(themeColor);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.bt_confirm && listener != null) {
            // Second is always 0 because the picker has no seconds; a cancel click or a null
            // listener reports nothing.
            listener.onTimeSet(this, timePicker.getHour(), timePicker.getMinute(), 0);
        }
        // Runs for both buttons, so either click closes the dialog.
        dismiss();
    }

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog dialog, int hour, int minute, int second);
    }
}
