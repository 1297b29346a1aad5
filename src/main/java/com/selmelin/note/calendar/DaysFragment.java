package com.selmelin.note.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.datepicker.model.CalendarFactory;
import com.selmelin.datepicker.model.DayInfo;
import com.selmelin.datepicker.model.DayStatus;
import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TodoController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.date.MonthGridView;
import com.selmelin.note.util.DateRepeatUtils;
import com.selmelin.note.home.BaseFragment;
import com.selmelin.note.moment.MomentInfoActivity;
import com.selmelin.note.note.NoteInfoActivity;
import com.selmelin.note.richtext.Highlighter;
import com.selmelin.note.todo.TodoEditActivity;
import com.selmelin.note.todo.TodoItem;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.webview.H5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DaysFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private HashMap<String, List<EventItem>> eventsByDate;
    private LinearLayout eventsContainer;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView monthTitle;
    private TextView todayButton;

    private List<CalendarDate> monthDates;
    /**
     * Count of empty cells before the first day, taken from the first date's day of week; grid
     * position p shows monthDates[p - leadingBlanks].
     */
    protected int leadingBlanks;

    /**
     * The one highlighted cell. It is reset to null on each month change, so the first selection
     * in the new month is not compared against a cell from the old month.
     */
    private GridCell selectedCell;
    /**
     * Reloaded on every month change, so the selection rule in bindDate uses the current date even
     * after the day has changed.
     */
    private CalendarDate today;
    /**
     * Shown month from 1 to 12, paired with year; the goTo methods keep it in range by carrying
     * over into year.
     */
    private int month;

    // initialize one time
    private int cellWidth = 0;
    private int year;
    private LinearLayout weekHeader;
    private GestureDetector gestureDetector;
    /**
     * Pixel gap between cells and around the grid edge; a row of 7 cells has 8 gaps.
     */
    private static int gridGap = 2;
    private static int weekDayCount = 7;
    private MonthGridView monthGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so views, listeners and the event load are set
        // up only the first time.
        if (rootView == null) {
            View root = inflater.inflate(R.layout.fragment_days, container, false);
            eventsByDate = new HashMap<>();
            weekHeader = (LinearLayout) root.findViewById(R.id.ll_week_header);
            eventsContainer = (LinearLayout) root.findViewById(R.id.ll_events);
            prevButton = (ImageView) root.findViewById(R.id.bt_prev);
            prevButton.setOnClickListener(this);
            prevButton.setColorFilter(AppContext.getColor(R.color.primary));
            nextButton = (ImageView) root.findViewById(R.id.bt_next);
            nextButton.setOnClickListener(this);
            nextButton.setColorFilter(AppContext.getColor(R.color.primary));
            monthTitle = (TextView) root.findViewById(R.id.tv_month);
            monthTitle.setOnClickListener(this);
            todayButton = (TextView) root.findViewById(R.id.tv_today);
            todayButton.setOnClickListener(this);
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    Logger.debug("BaseFragment", "velocityX " + velocityX + " velocityY " + velocityY);
                    // A fling counts only when horizontal speed is above 200 and beats vertical
                    // speed. A leftward swipe, which has negative velocity, moves forward a month
                    // and a rightward swipe moves back.
                    if (velocityX < -200 && Math.abs(velocityX) > Math.abs(velocityY)) {
                        goToNextMonth();
                    } else if (velocityX > 200 && Math.abs(velocityX) > Math.abs(velocityY)) {
                        goToPrevMonth();
                    }
                    // Every fling is reported as handled, including ones that change nothing.
                    return true;
                }
            });

            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the load runs only after the first layout, when the grid
                    // container has a measured width to size cells from.
                    weekHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    loadEvents();
                }
            };
            weekHeader.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            rootView = root;
        }

        return rootView;
    }


    private void loadEvents() {
        List<Object> list = new ArrayList<>();
        list.addAll(NoteController.getInstance().getNotes());
        list.addAll(TodoController.getInstance().getTodos());

        for (Object e : list) {
            EventItem eventItem = new EventItem(e);
            String dateKey = eventItem.dateKey;
            List<EventItem> eventItems = eventsByDate.get(dateKey);
            if (eventItems == null) {
                eventItems = new ArrayList<>();
                eventsByDate.put(dateKey, eventItems);
            }
            eventItems.add(eventItem);
        }
        View gridContainer = rootView.findViewById(R.id.rl_date_grid);
        // Example: a 730 px container leaves 730 - 2 * 8 = 714 px for cells, so cellWidth = 714 /
        // 7 = 102; integer division drops any remainder.
        cellWidth = (gridContainer.getMeasuredWidth() - (gridGap) * (weekDayCount + 1)) / weekDayCount;
        buildWeekHeader();
        buildMonthGrid();
    }

    /**
     * Needs cellWidth already set. goToToday must come after the grid is created, because
     * refreshMonth sets the grid's layout params and lays out its cells.
     */
    private void buildMonthGrid() {
        // Month grid
        monthGrid = new MonthGridView(getContext());
        monthGrid.setGridInfo(gridGap, weekDayCount, cellWidth);
        monthGrid.setAdapter(new MonthAdapter());
        monthGrid.setBackgroundColor(Color.WHITE);
        // Added to the same container whose measured width was used to size the cells.
        RelativeLayout gridContainer = (RelativeLayout) rootView.findViewById(R.id.rl_date_grid);
        gridContainer.addView(monthGrid);
        monthGrid.setGestureDetector(gestureDetector);
        goToToday();
    }


    class EventItem {
        public Object object;
        public String title;
        public String dateKey;
        public Drawable icon;

        public EventItem(Object o) {
            object = o;
            icon = AppContext.getDrawable(R.drawable.ic_red_circle);
            parseObject(object);
        }

        private void parseObject(Object o) {
            if (o instanceof Note) {
                Note n = (Note) o;
                if ("note".equals(n.getNoteType())) {
                    title = n.getDisplayTitle();
                    // Items of type note are filed under the day they were created.
                    dateKey = new CalendarDate(n.getCreateTime()).getDateKey();
                    icon = AppContext.getDrawable(R.drawable.ic_note);
                } else {
                    title = n.getTitle();
                    icon = AppContext.getDrawable(R.drawable.ic_moment);
                    CalendarDate eventDate = n.getEventDate();
                    RepeatType type = n.getRepeatType();
                    // Other notes go under their event date. Repeating ones go under the next
                    // occurrence from DateRepeatUtils, so each appears on a single day.
                    if (type == RepeatType.none) {
                        dateKey = new CalendarDate(eventDate).getDateKey();
                    } else {
                        dateKey = DateRepeatUtils.nextDate(eventDate, type).getDateKey();
                    }
                }
            } else if (o instanceof TodoItem) {
                icon = AppContext.getDrawable(R.drawable.ic_check);
                TodoItem t = (TodoItem) o;
                title = t.getTitle();
                dateKey = t.getRemindDate() == null ? null : t.getRemindDate().getDateKey();
            } else if (o instanceof String) {
                title = (String) o;
            }
        }

        public void open() {
            Context context = getContext();
            if (object instanceof Note) {
                Note n = (Note) object;
                if (n.getNoteType().equals("note")) {
                    TransientStore.put("note", n);
                    ActivityLauncher.start(context, NoteInfoActivity.class);
                } else {
                    TransientStore.put("moment", n);
                    ActivityLauncher.start(context, MomentInfoActivity.class);
                }
            } else if (object instanceof TodoItem) {
                TransientStore.put("to_do", (TodoItem) object);
                ActivityLauncher.start(context, TodoEditActivity.class);
            } else if (object instanceof String) {
                String keyword = (String) object;
                String url = "http://baike.baidu.com/item/" + keyword;
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", url);
                ActivityLauncher.start(context, intent);
            }
        }
    }


    /**
     * Maps grid positions to the month. The first leadingBlanks positions are hidden spacers and
     * the rest map to days.
     */
    class MonthAdapter implements GridAdapter {

        @Override
        public GridCell createViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(AppContext.getContext())
                    .inflate(R.layout.month_grid_item, parent, false);
            return new MonthCell(view);
        }

        @Override
        public void bindViewHolder(GridCell holder, int position) {
            // INVISIBLE rather than GONE keeps each blank cell's space, so day 1 lands in its
            // weekday column. Example: with 3 blanks, position 5 binds monthDates[2], the third
            // day.
            if (position < leadingBlanks) {
                holder.getItemView().setVisibility(View.INVISIBLE);
            } else {
                holder.getItemView().setVisibility(View.VISIBLE);
                holder.bindDate(monthDates.get(position - leadingBlanks));
            }
        }

        @Override
        public int getItemCount() {
            // Gives 0 cells before any month is loaded; otherwise blanks plus days, for example 3
            // + 31 = 34.
            return monthDates == null ? 0 : (leadingBlanks + monthDates.size());
        }
    }


    /**
     * Cell for one day showing the solar day, lunar or festival text, a holiday or workday mark,
     * and a dot when the day has items.
     */
    class MonthCell implements View.OnClickListener, GridCell {
        private View itemView;
        private TextView solarText;
        private TextView lunarText;
        private ImageView holidayIcon;
        private ImageView dotIcon;
        private CalendarDate date;

        MonthCell(View v) {
            itemView = v;
            itemView.setOnClickListener(this);

            solarText = (TextView) v.findViewById(R.id.tv_solar);
            lunarText = (TextView) v.findViewById(R.id.tv_lunar);
            dotIcon = (ImageView) v.findViewById(R.id.iv_dot);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onClick(View v) {
            setSelected(true);
        }

        @Override
        public void setSelected(boolean selected) {
            // Selecting the date that is already selected returns early, so the list is not
            // rebuilt. Otherwise the old cell is unselected first, which keeps a single highlight.
            if (selected) {
                if (selectedCell != null) {
                    if (date.getDateKey().equals(selectedCell.getDate().getDateKey())) {
                        return;
                    }
                    selectedCell.setSelected(false);
                }
                selectedCell = this;

                itemView.setBackgroundColor(AppContext.getColor(R.color.primary));
                solarText.setTextColor(Color.WHITE);
                lunarText.setTextColor(AppContext.getColor(R.color.grid_lunar_selected));
                dotIcon.setColorFilter(Color.WHITE);

                // A day with no entry gives null, which showEvents treats as empty and hides the
                // list.
                List<EventItem> events = eventsByDate.get(date.getDateKey());
                showEvents(events);

            } else {
                itemView.setBackgroundColor(Color.WHITE);
                solarText.setTextColor(AppContext.getColor(R.color.primary));
                lunarText.setTextColor(AppContext.getColor(R.color.grid_lunar));
                dotIcon.clearColorFilter();
            }
        }

        @Override
        public CalendarDate getDate() {
            return date;
        }

        @Override
        public void bindDate(CalendarDate d) {
            this.date = d;

            // Colours are reset first because this holder may have been highlighted for an earlier
            // date.
            itemView.setBackgroundColor(Color.WHITE);
            solarText.setTextColor(AppContext.getColor(R.color.primary));
            lunarText.setTextColor(AppContext.getColor(R.color.grid_lunar));
            dotIcon.clearColorFilter();

            solarText.setText(String.valueOf(d.getSolar().getDay()));

            String lunar;
            boolean hl = false;
            // Text priority: festival, then alternate festival (both highlighted), then the lunar
            // month name on lunar day 1, otherwise the lunar day name.
            if (date.dayInfo.festival != null) {
                lunar = date.dayInfo.festival;
                hl = true;
            } else if (date.dayInfo.altFestival != null) {
                lunar = date.dayInfo.altFestival;
                hl = true;
            } else if (date.getLunar().getDay() == 1) {
                lunar = date.getLunar().getMonthName();
            } else {
                lunar = date.getLunar().getDayName();
            }
            if (hl) {
                Highlighter h = new Highlighter(lunar);
                // The search text is the whole label, so the entire label gets the highlight
                // colour.
                h.highlight(lunar, AppContext.getColor(R.color.days_grid_hl));
                lunarText.setText(h.getSpannable());
            } else {
                lunarText.setText(lunar);
            }

            // holidays are always marked, make-up workdays only on weekends
            holidayIcon = (ImageView) itemView.findViewById(R.id.iv_holiday);
            int dayOfWeek = date.getDayOfWeek();
            // Day-of-week values 0 and 6 are treated as the weekend.
            boolean weekend = dayOfWeek == 0 || dayOfWeek == 6;
            DayStatus status = date.dayInfo.dayStatus;
            if (status == DayStatus.holiday) {
                holidayIcon.setImageResource(R.drawable.ic_holiday);
            } else if (status == DayStatus.workday && weekend) {
                holidayIcon.setImageResource(R.drawable.ic_workday);
            } else {
                holidayIcon.setImageDrawable(null);
            }


            String cd = date.getDateKey();
            // Any key present gives a dot, including a day whose only entries are calendar labels
            // added by refreshMonth.
            if (eventsByDate.containsKey(cd)) {
                dotIcon.setVisibility(View.VISIBLE);
            } else {
                dotIcon.setVisibility(View.GONE);
            }

            // When the shown month is not the current one, day 1 is selected so its list appears.
            // In the current month, today's cell is selected instead.
            if ((today.getMonth() != month || today.getYear() != year)
                    && date.getDay() == 1) {
                setSelected(true);
            }
            if (cd.equals(today.getDateKey())) {
                setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (prevButton == view) {
            goToPrevMonth();
        } else if (nextButton == view) {
            goToNextMonth();
        } else if (todayButton == view) {
            goToToday();
        }
    }

    private void goToToday() {
        today = CalendarDate.today();
        year = today.getYear();
        month = today.getMonth();
        refreshMonth();
    }

    private void goToNextMonth() {
        today = CalendarDate.today();
        // Example: month 12 becomes 13, which rolls over to 1 in the next year.
        month++;
        if (month > 12) {
            year++;
            month = 1;
        }
        refreshMonth();
    }

    private void goToPrevMonth() {
        today = CalendarDate.today();
        // Example: month 1 becomes 0, which rolls back to 12 in the previous year.
        month--;
        if (month == 0) {
            year--;
            month = 12;
        }
        refreshMonth();
    }

    /**
     * Steps run in this order: clear the selection, load dates and blanks, add labels, resize the
     * grid, set the title, hide the list, then lay out the cells. Binding during that layout may
     * select a day and show its list again.
     */
    private void refreshMonth() {
        selectedCell = null;
        monthDates = CalendarFactory.getInstance().getMonthDates(year, month);
        // A value of 0 means the first day sits in the first column with no blanks.
        leadingBlanks = monthDates.get(0).getDayOfWeek();

        // set events
        String mk = year + "-" + month;
        // The year-month key marks months whose labels are already filed, so returning to a month
        // does not add them twice.
        if (!eventsByDate.containsKey(mk)) {
            List<EventItem> events;
            eventsByDate.put(mk, null);
            for (CalendarDate d : monthDates) {
                DayInfo info = d.dayInfo;
                if (info.otherLabel != null || info.extraLabel != null || info.altFestival != null || info.festival != null) {
                    String dateKey = d.getDateKey();
                    events = eventsByDate.get(dateKey);
                    if (events == null) {
                        events = new ArrayList<>();
                        eventsByDate.put(dateKey, events);
                    }
                    if (info.otherLabel != null) {
                        events.add(0, new EventItem(info.otherLabel));
                    }
                    if (info.extraLabel != null) {
                        events.add(0, new EventItem(info.extraLabel));
                    }
                    if (info.altFestival != null) {
                        events.add(0, new EventItem(info.altFestival));
                    }
                    if (info.festival != null) {
                        events.add(0, new EventItem(info.festival));
                    }
                }
            }
        }

        // set grid layout
        int width = cellWidth * weekDayCount + (weekDayCount + 1) * gridGap;
        // For example, 3 blanks plus 31 days gives 34 cells, which rounds up to 5 rows. The height
        // is then 5 cells plus 6 gaps.
        int cellCount = monthDates.get(0).getDayOfWeek() + monthDates.size();
        // Rows are cellCount / 7 rounded up. With cellWidth 102 and 5 rows, the height is 5 * 102
        // + 6 * 2 = 522.
        int height = cellWidth * (cellCount / weekDayCount + (cellCount % weekDayCount > 0 ? 1 : 0))
                + (cellCount / weekDayCount + (cellCount % weekDayCount > 0 ? 1 : 0) + 1) * gridGap;

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, height);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centred below the week header, whose width buildWeekHeader sets to this same grid width.
        rp.addRule(RelativeLayout.BELOW, R.id.ll_week_header);
        monthGrid.setLayoutParams(rp);

        String ym = AppContext.getString(R.string.year_month, year, month);
        monthTitle.setText(ym);

        // Clears the list for the new month; a cell selected during layout shows its own list
        // afterwards.
        showEvents(null);

        // update data
        monthGrid.layoutCells();
    }

    /**
     * Sets the header to the grid width so its seven equal-weight labels line up with the columns.
     * It reads the first seven entries of the week_header array.
     */
    private void buildWeekHeader() {
        RelativeLayout.LayoutParams params;
        int width = cellWidth * weekDayCount + (weekDayCount + 1) * gridGap;
        params = (RelativeLayout.LayoutParams) weekHeader.getLayoutParams();
        params.width = width;
        weekHeader.setLayoutParams(params);

        String[] header = getResources().getStringArray(R.array.week_header);
        int height = AppContext.dpToPx(36.0F);
        for (int i = 0; i < weekDayCount; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(header[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            tv.setTextColor(AppContext.getColor(R.color.primary));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height);
            lp.weight = 1;
            weekHeader.addView(tv, lp);
        }
    }

    /**
     * Rebuilds the list with item i at child index 2i and a divider before it at 2i - 1. Example:
     * three items give item, divider, item, divider, item.
     */
    private void showEvents(List<EventItem> events) {
        int size = events == null ? 0 : events.size();
        int visibility = size == 0 ? View.GONE : View.VISIBLE;
        eventsContainer.setVisibility(visibility);
        eventsContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            EventItem eventItem = events.get(i);
            View view = createEventView(eventItem, eventsContainer);
            if (i > 0) {
                View dividerView = createDividerView();
                eventsContainer.addView(dividerView, i * 2 - 1);
            }
            eventsContainer.addView(view, i * 2);
        }
    }

    /**
     * The root is passed only to supply layout params; the divider is not attached here.
     */
    public View createDividerView() {
        ViewGroup viewGroup = (ViewGroup) rootView;
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.divider_view, viewGroup, false);
    }

    /**
     * Each row opens its item on tap, and its icon is tinted with the primary colour whatever the
     * item type.
     */
    public View createEventView(final EventItem item, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_event_item, viewGroup, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.open();
            }
        });
        String body = item.title;
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(body);

        ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
        iconView.setImageDrawable(item.icon);

        iconView.setColorFilter(AppContext.getColor(R.color.primary));

        return view;
    }
}
