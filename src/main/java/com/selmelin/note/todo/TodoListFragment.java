/*
 * Shows the active to-dos, with reminded items first, and lets the user open, complete or delete
 * one. The list is loaded from the to-do controller when the view is first built. It is loaded
 * again whenever an "action_todo_updated" broadcast arrives, for example after the editor saves.
 * Completing or deleting saves through the controller and then removes only that row locally
 * instead of reloading. The receiver is registered in onCreate and unregistered in onDestroy, so
 * it lives as long as the fragment, not its view.
 */
package com.selmelin.note.todo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.controller.TodoController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.home.BaseFragment;
import com.selmelin.note.richtext.Highlighter;
import com.selmelin.note.view.DividerDecoration;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.BroadcastHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class TodoListFragment extends BaseFragment {
    /**
     * Cached so the view is inflated and the list set up only once, even when onCreateView is
     * called again.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Shared by the adapter, the holders and removeItem. It is replaced on each load and edited in
     * place on removal.
     */
    private List<TodoItem> items;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only for the updated action.
            if ("action_todo_updated".equals(intent.getAction())) {
                loadItems();
            }
        }
    };

    private void loadItems() {
        // Replaces items with the controller's current active list, then sorts it in place before
        // the full refresh.
        items = TodoController.getInstance().getActiveTodos();
        sortItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_todo_updated");
        filter.addAction("action_todo_deleted");
        // Registered here and unregistered in onDestroy, so each registration has a matching
        // unregistration over the fragment's lifetime.
        BroadcastHelper.register(receiver, filter);
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.unregister(receiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("TodoListFragment", "onCreateView");

        // On later calls the cached root is returned as it is, keeping the adapter and its data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_todo_list, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            setupList();
        }
        return rootView;
    }

    private void setupList() {
        Context context = getContext();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        TodoAdapter adapter = new TodoAdapter();
        this.adapter = adapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerDecoration decoration = new DividerDecoration(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        // Loaded last, after the adapter field is set, because loadItems notifies the adapter.
        loadItems();
    }

    private void removeItem(TodoItem item) {
        long itemId = item.getItemId();
        int position = -1;
        // Finds the row by item id. Example: for ids 7, 3, 9, an item with id 3 gives position 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == itemId) {
                position = i;
                break;
            }
        }
        // An item that is not in the list leaves both the list and the adapter untouched.
        // notifyItemRemoved animates just that row instead of redrawing everything.
        if (position != -1) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    // items with a remind date come first, ordered by remind time; the rest by creation time
    private void sortItems(List<TodoItem> todoItems) {
        // A missing or empty list has nothing to sort.
        if (todoItems == null || todoItems.isEmpty()) {
            return;
        }
        // Splitting first means the remind comparator never sees a null date.
        List<TodoItem> remindItems = new LinkedList<>();
        List<TodoItem> otherItems = new LinkedList<TodoItem>();

        for (TodoItem item : todoItems) {
            if (item.getRemindDate() != null) {
                remindItems.add(item);
            } else {
                otherItems.add(item);
            }
        }

        // Collections.sort is stable, so items with equal times keep their loaded order. Example:
        // A reminds at 10:00, B has no date and C reminds at 9:00; the result is C, A, B.
        Collections.sort(remindItems, new Comparator<TodoItem>() {
            @Override
            public int compare(TodoItem lhs, TodoItem rhs) {
                return Long.compare(lhs.getRemindDate().getTimeInMillis(),
                        rhs.getRemindDate().getTimeInMillis());
            }
        });
        Collections.sort(otherItems, new Comparator<TodoItem>() {
            @Override
            public int compare(TodoItem lhs, TodoItem rhs) {
                return Long.compare(lhs.getCreatedTime(), rhs.getCreatedTime());
            }
        });

        // Writes back into the same list so the caller's reference, the items field, sees the new
        // order.
        todoItems.clear();
        todoItems.addAll(remindItems);
        todoItems.addAll(otherItems);
    }

    class TodoAdapter extends RecyclerView.Adapter<TodoItemHolder> {

        TodoAdapter() {
            // Stable ids from getItemId let RecyclerView track rows when single items are removed,
            // so item ids should be unique.
            setHasStableIds(true);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public TodoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.list_item_todo, parent, false);
            return new TodoItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TodoItemHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getItemId();
        }
    }

    class TodoItemHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        View itemView;
        TodoItem item;

        TodoItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The listeners are set once per holder. They act on the item field, which bind
            // updates, so a click always uses the row's current item.
            this.itemView.setOnLongClickListener(this);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            openEditor();
        }

        void bind(int position) {
            // Looks up the item at this position in the shared list. The alert icon and the time
            // appear only when a remind date is set.
            item = items.get(position);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvContent.setText(item.getTitle());

            ImageView ivAlert = (ImageView) itemView.findViewById(R.id.iv_alert);
            CalendarDate remindDate = item.getRemindDate();
            ivAlert.setVisibility(remindDate == null ? View.GONE : View.VISIBLE);
            // Active rows tint the icon with the primary color.
            ivAlert.setColorFilter(AppContext.getColor(R.color.primary));

            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            if (remindDate == null) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(remindDate.getDateText() + " " + remindDate.getTimeText());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            showOptions();
            // Returning true consumes the long press so no click follows it.
            return true;
        }

        private void showOptions() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        markDone();
                    } else if (which == 1) {
                        confirmDelete();
                    }
                }
            };

            builder.setItems(R.array.todo_options, listener);
            builder.show();
        }

        private void openEditor() {
            TransientStore.put("to_do", item);
            ActivityLauncher.start(getContext(), TodoEditActivity.class);
        }

        private void markDone() {
            // Saves the item with status "done" and drops its row here without reloading. No
            // broadcast is sent.
            item.setStatus("done");
            TodoController.getInstance().save(item);
            removeItem(item);
        }

        private void confirmDelete() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only the positive button deletes. The row is then removed locally, and
                        // no broadcast is sent.
                        TodoController.getInstance().delete(item);
                        removeItem(item);
                    }
                }
            };
            String text = AppContext.getString(R.string.confirm_delete);
            // Highlights the whole message in red.
            Highlighter highlighter = new Highlighter(text, text);
            highlighter.setColor(Color.RED);
            builder.setMessage(highlighter.getSpannable())
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, listener);
            builder.show();
        }
    }
}
