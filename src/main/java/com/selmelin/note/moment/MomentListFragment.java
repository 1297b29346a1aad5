/*
 * Lists all notes of type "days" as moments in a RecyclerView, upcoming ones first. A tap opens
 * the detail screen and a long press asks to delete. The list is reloaded from NoteController and
 * re-sorted on every resume, so edits made on other screens show up when the tab returns. The
 * adapter and view holders read the fragment's moments field directly, and a deletion removes the
 * moment from both that list and the store.
 */
package com.selmelin.note.moment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.home.BaseFragment;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.richtext.Highlighter;
import com.selmelin.note.util.DateRepeatUtils;
import com.selmelin.note.util.ReminderHelper;
import com.selmelin.note.view.DividerDecoration;
import com.selmelin.util.AppContext;
import com.selmelin.util.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MomentListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private MomentAdapter adapter;

    private View rootView;

    private List<Note> moments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the RecyclerView and adapter
        // are built once per fragment instance rather than each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_moment_list, container, false);
            FragmentActivity activity = getActivity();

            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerDecoration(activity, LinearLayoutManager.VERTICAL));

            adapter = new MomentAdapter();
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // findByType is called again on each resume. Its result is replaced by the sorted list,
        // which deleteMoment later changes in place.
        moments = NoteController.getInstance().findByType("days");
        moments = sortMoments(moments);
        adapter.notifyDataSetChanged();
    }

    private void confirmDelete(final Note note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMoment(note);
            }
        };
        String message = AppContext.getString(R.string.confirm_delete);
        // The whole message is both the text and the highlight, so all of it shows in red.
        Highlighter highlighter = new Highlighter(message, message);
        highlighter.setColor(Color.RED);
        builder.setMessage(highlighter.getSpannable())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, listener);
        builder.show();
    }

    private void deleteMoment(Note moment) {
        NoteController.getInstance().delete(moment);
        // The position is found by equality before removal, so notifyItemRemoved animates the
        // matching row.
        int index = moments.indexOf(moment);
        moments.remove(index);
        adapter.notifyItemRemoved(index);

        // Save schedules reminders only for repeating moments, so only those need cancelling here.
        if (moment.getRepeatType() != RepeatType.none) {
            ReminderHelper.cancelReminder(moment);
        }
    }

    private void openMoment(Note moment) {
        // MomentInfoActivity removes this entry in onCreate, so it is read only once.
        TransientStore.put("moment", moment);
        startActivity(new Intent(getContext(), MomentInfoActivity.class));
    }

    /**
     * Splits dated moments into upcoming (0 or more days remaining) and past, sorts each by
     * distance from today, and puts upcoming before past. For example, remaining values 5, -1, 0
     * and -10 come out as 0, 5, -1, -10. Dateless moments are left out of the result, so they
     * never reach the screen.
     */
    private List<Note> sortMoments(List<Note> moments) {
        List<Note> pastList = new ArrayList<>();
        List<Note> upcomingList = new ArrayList<>();

        for (Note moment : moments) {
            // Moments without an event date are skipped.
            if (moment.getEventDate() != null) {
                if (moment.getDaysRemaining() >= 0L) {
                    upcomingList.add(moment);
                } else {
                    pastList.add(moment);
                }
            }
        }

        Comparator<Note> comparator = new Comparator<Note>() {
            @Override
            public int compare(Note d1, Note d2) {
                // Returning -1, 0 or 1 directly avoids casting a long difference to int.
                long first = Math.abs(d1.getDaysRemaining());
                long second = Math.abs(d2.getDaysRemaining());
                return first < second ? -1 : (first == second ? 0 : 1);
            }
        };
        Collections.sort(pastList, comparator);
        Collections.sort(upcomingList, comparator);
        upcomingList.addAll(pastList);
        return upcomingList;
    }

    class MomentAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_item_moment, parent, false);
            MomentViewHolder viewHolder = new MomentViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MomentViewHolder viewHolder = (MomentViewHolder) holder;
            viewHolder.bind(position);
        }

        @Override
        public int getItemCount() {
            // Zero until the first onResume fills moments.
            return moments == null ? 0 : moments.size();
        }
    }

    class MomentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private View itemView;

        private Note moment;

        MomentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        void bind(int position) {
            // Holders are recycled, so the moment and listeners are reset on every bind, and the
            // click handlers act on the moment bound last.
            this.moment = moments.get(position);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            ViewFinder viewFinder = ViewFinder.of(itemView);
            TextView titleView = (TextView) viewFinder.findViewById(R.id.tv_title);
            titleView.setText(moment.getTitle());

            TextView reminderView = (TextView) viewFinder.findViewById(R.id.tv_reminder);
            if (moment.getEventDate() != null) {
                reminderView.setVisibility(View.VISIBLE);
                long days = moment.getDaysRemaining();
                reminderView.setText(DateRepeatUtils.describeDays(days));
                reminderView.setTextColor(DateRepeatUtils.colorForDays(days));
            } else {
                reminderView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            openMoment(moment);
        }

        @Override
        public boolean onLongClick(View v) {
            confirmDelete(moment);
            // Returning true consumes the long press, so it does not also fire a click.
            return true;
        }
    }

}
