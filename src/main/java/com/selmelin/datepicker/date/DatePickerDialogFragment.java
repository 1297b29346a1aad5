/*
 * Dialog fragment for picking a date, with a day page of month grids and a year page held in a
 * ViewAnimator, plus an optional time picked through a separate time dialog. One mutable
 * selectedDate is shared with those pages through the DatePickerController callbacks.
 * onDateSelected and onYearSelected change it and refresh the header texts, and confirm hands it
 * to the DateSelectListener. The pages read bounds and selectability back from this fragment.
 * setPickedDate and setTimeEnabled may be called before the view exists; they store state, and
 * onCreateView applies it.
 */
package com.selmelin.datepicker.date;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.selmelin.datepicker.PickerUtils;
import com.selmelin.datepicker.R.ColorRes;
import com.selmelin.datepicker.R.IdRes;
import com.selmelin.datepicker.R.LayoutRes;
import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.datepicker.model.CalendarFactory;
import com.selmelin.datepicker.time.TimePickerDialog;

public class DatePickerDialogFragment extends DialogFragment implements View.OnClickListener, DatePickerController{

    private View rootView;
    private ViewAnimator viewAnimator;
    private TextView dayText, yearText,typeText,timeText,weekText;

    private MonthListView monthList;
    private YearListView yearList;
    /**
     * -1 means no page has been shown yet, so the first showPage(0) passes its same-page check.
     */
    private int currentPage = -1;
    /**
     * -1 means unset; onCreateView then takes the color from PickerUtils.getThemeColor.
     */
    private int themeColor = -1;
    /**
     * When true, every date change confirms and dismisses at once, with no press of the confirm
     * button.
     */
    private boolean confirmOnPick = false;

    private boolean timeEnabled = false;
    private DateSelectListener listener;
    public void setListener(DateSelectListener listener){
        this.listener = listener;
    }

    private CalendarDate selectedDate;
    private CalendarDate minDate, maxDate;


    /**
     * Starts on today with the factory's solar bounds; setPickedDate then gives those bounds the
     * picked date's type.
     */
    public DatePickerDialogFragment() {
        CalendarDate now = CalendarDate.now();
        this.minDate = CalendarFactory.getInstance().getMinDate(CalendarType.Solar);
        this.maxDate = CalendarFactory.getInstance().getMaxDate(CalendarType.Solar);
        this.setPickedDate(now);
    }

    public void setPickedDate(CalendarDate date) {
        // Keeps a new CalendarDate built from the argument, not the caller's object.
        this.selectedDate = new CalendarDate(date);
        // The bounds take the selection's calendar type, so bounds and selection carry the same
        // type.
        this.maxDate.setType(date.getType());
        this.minDate.setType(date.getType());
        // Before onCreateView there are no views, so only the state is stored; afterwards the
        // month list receives the controller again and the headers are refreshed.
        if (rootView != null) {
            monthList.setController(this);
            onDateChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // Keeps the soft keyboard hidden in the host activity's window while this fragment is in
        // use.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // A later call returns the existing tree instead of inflating a second one, so the picked
        // page and listeners survive. The tree first leaves the dialog it was shown in before.
        if (this.rootView != null) {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            return this.rootView;
        }

        rootView = inflater.inflate(LayoutRes.date_picker_dialog, container, false);
        dayText = (TextView) rootView.findViewById(IdRes.date_pick_day);
        dayText.setOnClickListener(this);
        yearText = (TextView) rootView.findViewById(IdRes.date_pick_year);
        yearText.setOnClickListener(this);

        typeText = (TextView) rootView.findViewById(IdRes.tv_date_type);
        typeText.setOnClickListener(this);

        weekText = (TextView) rootView.findViewById(IdRes.tv_day_week);

        Activity activity = getActivity();

        // The pages are added in this order, so child 0 is the day page and child 1 is the year
        // page, matching the indices showPage uses.
        monthList = new MonthListView(activity);
        monthList.setController(this);
        yearList = new YearListView(activity,this);

        rootView.setBackgroundColor(ContextCompat.getColor(activity,ColorRes.date_picker_view_animator));
        viewAnimator = (ViewAnimator) rootView.findViewById(IdRes.animator);
        viewAnimator.addView(monthList);
        viewAnimator.addView(yearList);


        // Pages cross-fade: the incoming page fades in and the outgoing one fades out, each over
        // 300 ms.
        Animation animation = new AlphaAnimation(0f,1f);
        animation.setDuration(300);
        viewAnimator.setInAnimation(animation);

        animation = new AlphaAnimation(1f,0f);
        animation.setDuration(300);
        viewAnimator.setOutAnimation(animation);

        timeText = (TextView) rootView.findViewById(IdRes.date_pick_time);
        // The time header is clickable only when time is enabled; setTimeEnabled changes this
        // after the view exists.
        if(timeEnabled) {
            timeText.setOnClickListener(this);
        }

        Button button = (Button) rootView.findViewById(IdRes.bt_confirm);
        button.setOnClickListener(this);
        Button cancel = (Button) rootView.findViewById(IdRes.bt_cancel);
        cancel.setOnClickListener(this);
        // Enable or disable the cancel button as appropriate
        cancel.setVisibility(this.isCancelable() ? View.VISIBLE : View.GONE);

        // The theme color is looked up only when no color was set, and then kept for later
        // inflations.
        if (themeColor == -1) {
            themeColor = PickerUtils.getThemeColor(getActivity());
        }
        rootView.findViewById(IdRes.day_picker_selected_date_layout).setBackgroundColor(themeColor);
        button.setTextColor(themeColor);
        cancel.setTextColor(themeColor);

        // getDialog is null when the fragment is embedded as a plain view, so the footer with
        // confirm and cancel is hidden there.
        if (this.getDialog() == null) {
            rootView.findViewById(IdRes.picker_footer).setVisibility(View.GONE);
        }

        // Fills the headers from selectedDate, then opens on the day page.
        updateDateText();
        showPage(0);

        return rootView;
    }

    public void setTimeEnabled(boolean timeEnable){

        this.timeEnabled = timeEnable;
        // Without a view only the flag is stored; onCreateView reads it when it wires the time
        // header.
        if(timeText!=null) {
            timeText.setOnClickListener(timeEnable?this:null);
            timeText.setClickable(timeEnable);
            updateTimeText();
        }

    }

    /**
     * On configuration change, this clears the fragment's view and adds a content view inflated
     * anew inside it, opened on the day page.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup view = (ViewGroup) this.getView();
        if (view != null) {
            view.removeAllViewsInLayout();
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Clearing rootView stops onCreateView from returning the old tree, and resetting
            // currentPage lets its showPage(0) run again.
            rootView = null;
            currentPage = -1;
            view.addView(this.onCreateView(inflater, view, null));
        }
    }

    // Dialog without a title bar
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requesting no title has to happen before the dialog's content is set, which is why it is
        // done here on the fresh dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void showPage(final int currentPage) {
        // Calling this for the page already shown does nothing, so the tab pulse is not replayed.
        if (this.currentPage != currentPage) {

            //切换透明度
            if (currentPage == 0) {
                // The day page refreshes its selection, while the year page is handed selectedDate
                // so it can mark the picked year.
                monthList.refreshSelection();
                dayText.setSelected(true);
                yearText.setSelected(false);
                viewAnimator.setDisplayedChild(0);
            }else if(currentPage==1){
                yearList.setPickedDate(selectedDate);
                dayText.setSelected(false);
                yearText.setSelected(true);
                viewAnimator.setDisplayedChild(1);
            }

            this.currentPage = currentPage;
            animateTab(currentPage);
        }
    }

    private void animateTab(int currentPage){
        if (currentPage == 0) {
            // Pulses the active tab header after a 200 ms delay; each tab passes its own pair of
            // values to PickerUtils.
            ObjectAnimator animator = PickerUtils.getPulseAnimator(dayText, .9f,1.05f);
            animator.setStartDelay(200);
            animator.start();
        }else if (currentPage == 1) {
            ObjectAnimator animator = PickerUtils.getPulseAnimator(yearText, .85f,1.1f);
            animator.setStartDelay(200);
            animator.start();
        }

    }

    private void updateDateText() {

        // Month text and day text are joined without a separator.
        dayText.setText(selectedDate.getMonthText() + selectedDate.getDayText());
        yearText.setText(selectedDate.getYearText());

        typeText.setText(selectedDate.getTypeText());
        weekText.setText(selectedDate.getWeekText());

        updateTimeText();

    }

    private void updateTimeText(){

        // When time is disabled, or no date is set, the header shows a fixed 00:00.
        if(!this.timeEnabled||selectedDate==null){
            timeText.setText("00:00");
        }else {
            int hour = selectedDate.getHour();
            int minute = selectedDate.getMinute();
            // Zero-padded to two digits: hour 9 and minute 5 show as 09:05.
            timeText.setText(String.format("%02d:%02d",hour,minute));
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId()== IdRes.date_pick_year) {
            showPage(1);
        }else if(view.getId()== IdRes.date_pick_day) {
            showPage(0);
        }else if(view.getId() == IdRes.bt_confirm){
            // Reports selectedDate to the listener first, then closes the fragment.
            confirm();
            this.dismiss();
        }else if(view.getId() == IdRes.bt_cancel) {
            // Cancel only acts when the fragment is shown as a dialog.
            if(this.getDialog()!=null)
                this.getDialog().cancel();
        }else if(view.getId() == IdRes.tv_date_type){
            // Toggles solar and lunar on the selection itself; setPickedDate then rebuilds the
            // selection, retypes the bounds and refreshes the views. With confirmOnPick set, this
            // toggle also confirms and dismisses.
            CalendarType type =selectedDate.getType()==CalendarType.Solar?CalendarType.Lunar:CalendarType.Solar;
            selectedDate.setType(type);
            setPickedDate(selectedDate);
        }else if(view.getId() == IdRes.date_pick_time&&timeEnabled){

            TimePickerDialog dialog = new TimePickerDialog();
            // The time dialog opens on the selected hour and minute. Its seconds value is ignored,
            // and only the time text is redrawn.
            dialog.setTime(selectedDate.getHour(),selectedDate.getMinute());

            dialog.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePickerDialog dialog, int hour, int minute, int second) {
                    selectedDate.setHour(hour);
                    selectedDate.setMinute(minute);
                    updateTimeText();

                }
            });
            dialog.show(getFragmentManager(),"");
        }
    }

    @Override
    public void onYearSelected(int year) {
        // Only the year changes, keeping month and day; the view returns to the day page before
        // the headers are refreshed.
        selectedDate.setYear(year);
        showPage(0);
        updateDateText();
    }

    @Override
    public CalendarDate getSelectedDate() {
        // Hands out a new object built from the selection, not the field itself.
        return new CalendarDate(selectedDate);
    }

    @Override
    public void onDateSelected(int year, int month, int day, boolean leap) {
        selectedDate.setYear(year);
        selectedDate.setMonth(month);
        selectedDate.setDay(day);
        selectedDate.setLeap(leap);
        onDateChanged();
    }

    private void onDateChanged(){
        // Redraws the visible month grids so the highlight follows the new selection, then pulses
        // the current tab.
        monthList.invalidateViews();
        updateDateText();
        animateTab(currentPage);
        if(confirmOnPick) {
            confirm();
            dismiss();
        }
    }

    /**
     * The bound is used as given; unlike setPickedDate, it neither retypes it nor refreshes the
     * views.
     */
    public void setMinDate(CalendarDate minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(CalendarDate maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public CalendarDate getMaxDate() {
        return maxDate;
    }

    @Override
    public CalendarDate getMinDate() {
        return minDate;
    }

    @Override
    public boolean isDateSelectable(CalendarDate date) {
        return isInRange(date);
    }

    /**
     * Both ends are compared through isAfter, so a date is rejected only when it lies after
     * maxDate or before minDate in that sense.
     */
    private boolean isInRange(CalendarDate date){
        return !date.isAfter(maxDate)&&!minDate.isAfter(date);
    }

    private void confirm(){
        // With no listener set, confirming only leads to the dismiss that follows it.
        if(listener!=null){
            listener.onDateSet(this,selectedDate);
        }

    }

    /**
     * Callback that receives the fragment and the live selectedDate field itself, not a new
     * object.
     */
    public interface DateSelectListener{
        void onDateSet(DatePickerDialogFragment view, CalendarDate selectedDate);
    }
}
