/*
 * Lists completed to-dos. Each row shows the title and, when one is set, the remind date and time.
 * Items are fetched from the to-do controller once, when the list is set up in onCreate. They are
 * then sorted by a single time key per item before the adapter is told to redraw. The adapter and
 * holder read the activity's doneItems field and use each item's id as a stable row id.
 */
package com.selmelin.note.todo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.controller.TodoController;
import com.selmelin.note.view.DividerDecoration;
import com.selmelin.ui.BaseActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DoneListActivity extends BaseActivity {

    /**
     * Kept so loadItems can notify the adapter after replacing doneItems.
     */
    private RecyclerView.Adapter adapter;
    private List<TodoItem> doneItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_list);

        setTitle(R.string.to_do_history);
        setupList();
    }

    private void loadItems() {
        doneItems = TodoController.getInstance().getDoneTodos();
        // Sorted in place, so the adapter sees the new order through the same field.
        sortByRemindTime(doneItems);
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DoneAdapter adapter = new DoneAdapter();
        this.adapter = adapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerDecoration decoration = new DividerDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        // Called last so the adapter is attached before loadItems notifies it.
        loadItems();
    }

    // items without a remind date are ordered by their creation time
    private void sortByRemindTime(List<TodoItem> todoItems) {
        Collections.sort(todoItems, new Comparator<TodoItem>() {
            @Override
            public int compare(TodoItem lhs, TodoItem rhs) {
                // Items with and without a remind date share one timeline. Example: an item
                // reminding at 5000 ms sorts after an undated item created at 3000 ms.
                // Long.compare avoids the overflow that subtracting two longs could cause.
                return Long.compare(sortKey(lhs), sortKey(rhs));
            }

            private long sortKey(TodoItem item) {
                CalendarDate date = item.getRemindDate();
                return date == null ? item.getCreatedTime()
                        : date.getTimeInMillis();
            }
        });
    }

    class DoneAdapter extends RecyclerView.Adapter<DoneItemHolder> {

        DoneAdapter() {
            // Stable ids let RecyclerView match rows to items across refreshes. getItemId supplies
            // them from the item ids, so ids should be unique within the list.
            setHasStableIds(true);
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single row type, so every row uses the same layout.
            return 0;
        }

        @Override
        public DoneItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.list_item_todo, parent, false);
            return new DoneItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DoneItemHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return doneItems == null ? 0 : doneItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Positions stay within doneItems because getItemCount bounds them.
            return doneItems.get(position).getItemId();
        }
    }

    class DoneItemHolder extends RecyclerView.ViewHolder {
        View itemView;
        TodoItem item;

        DoneItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        void bind(int position) {
            // The item is looked up in the shared list at bind time, so the holder shows whatever
            // sits at that position after the latest load.
            item = doneItems.get(position);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvContent.setText(item.getTitle());

            ImageView ivAlert = (ImageView) itemView.findViewById(R.id.iv_alert);
            CalendarDate remindDate = item.getRemindDate();
            ivAlert.setVisibility(remindDate == null ? View.GONE : View.VISIBLE);
            // Done rows tint the alert icon with a fixed color, whereas the active list uses the
            // primary color.
            ivAlert.setColorFilter(0xff707070);

            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            // Without a remind date, both the icon and the time text are hidden, so the row shows
            // only the title.
            if (remindDate == null) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(remindDate.getDateText() + " " + remindDate.getTimeText());
            }
        }
    }
}
