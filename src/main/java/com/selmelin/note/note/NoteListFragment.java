/*
 * Lists notes of type "note", newest update first, and keeps the list in step with other screens
 * through local broadcasts. The receiver is registered in onCreate and unregistered in onDestroy,
 * so it lives as long as the fragment, not its view. The view is built once and cached in
 * rootView, which is also when the notes are first loaded. "action_note_updated" reloads and
 * re-sorts the whole list, while "action_note_deleted" and a delete from this list's long-press
 * dialog both remove one row by create time. A tap hands the note to NoteInfoActivity through
 * TransientStore.
 */
package com.selmelin.note.note;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.selmelin.note.richtext.Highlighter;
import com.selmelin.note.view.DividerDecoration;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.BroadcastHelper;
import com.selmelin.util.DateUtils;
import com.selmelin.util.ViewFinder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NoteListFragment extends BaseFragment {

	private View rootView;
	private RecyclerView recyclerView;
	private NoteAdapter adapter;
	/**
	 * Null until the first loadNotes; getItemCount treats null as an empty list.
	 */
	private List<Note> notes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_note_updated");
		filter.addAction("action_note_deleted");
		BroadcastHelper.register(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastHelper.unregister(receiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		// The cached view is returned on later calls, so the notes are loaded only on first
		// creation and on update broadcasts, not each time the view is recreated.
		if (rootView == null) {
			View view = inflater.inflate(R.layout.fragment_note_list, container,
					false);
			final FragmentActivity activity = getActivity();
			this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
			LinearLayoutManager layoutManager =
					new LinearLayoutManager(activity);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			this.recyclerView.setLayoutManager(layoutManager);
			DividerDecoration dividerDecoration =
					new DividerDecoration(activity, LinearLayoutManager.VERTICAL);
			this.recyclerView.addItemDecoration(dividerDecoration);
			this.adapter = new NoteAdapter();
			this.recyclerView.setAdapter(adapter);
			loadNotes();
			this.rootView = view;
		}
		return rootView;
	}

	private void loadNotes() {
		// Replaces the whole list, so the adapter is told the full data set changed rather than
		// single rows.
		this.notes = NoteController.getInstance().findByType("note");
		sortNotes(this.notes);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void confirmDelete(final Note note) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		final DialogInterface.OnClickListener listener =
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
					                    int which) {
						// Deletes from storage and removes the row here without sending a
						// broadcast.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							NoteController.getInstance().delete(note);
							removeNote(note.getCreateTime());
						}
					}
				};
		String message = AppContext.getString(R.string.confirm_delete);
		// The whole message is passed as the part to highlight, so the colour set below can apply
		// to all of it.
		Highlighter highlighter = new Highlighter(message, message);
		highlighter.setColor(Color.RED);
		builder.setMessage(highlighter.getSpannable())
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, listener);
		builder.show();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("action_note_deleted".equals(action)) {
				// A missing extra gives -1, which removeNote only matches if some note has that
				// create time; an unmatched id changes nothing.
				long id = intent.getLongExtra("id", -1);
				removeNote(id);
			} else if ("action_note_updated".equals(action)) {
				loadNotes();
			}
		}
	};

	/**
	 * Finds the first note whose create time equals id by a linear scan and removes only that row,
	 * so the adapter can animate one removal instead of rebinding all rows.
	 */
	private void removeNote(long id) {
		int index = -1;
		final int len = notes.size();
		for (int i = 0; i < len; ++i) {
			Note item = notes.get(i);
			if (item.getCreateTime() == id) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			notes.remove(index);
			adapter.notifyItemRemoved(index);
		}
	}

	class NoteAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
		                                                  int viewType) {
			View rootView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_note, parent, false);
			NoteViewHolder itemHolder = new NoteViewHolder(rootView);
			return itemHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
		                             int position) {
			NoteViewHolder viewHolder = (NoteViewHolder) holder;
			viewHolder.bind(position);
		}

		@Override
		public int getItemCount() {
			return (notes == null ? 0 : notes.size());
		}
	}

	class NoteViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {

		private View itemView;
		private Note note;

		NoteViewHolder(View rootView) {
			super(rootView);
			this.itemView = rootView;
		}

		/**
		 * Keeps the bound note so the click handlers act on the note at this position; the
		 * listeners are set again on every bind, which is harmless since each holder is its own
		 * listener.
		 */
		void bind(int position) {
			note = notes.get(position);
			this.itemView.setOnClickListener(this);
			this.itemView.setOnLongClickListener(this);
			TextView textView = (TextView) ViewFinder.of(itemView).findViewById(
					R.id.tv_content);
			String date = DateUtils.formatDate(note.getUpdateTime(),
					"yyyy/MM/dd");
			// For example an update time on 2024/03/05 gives "2024/03/05 " followed by the display
			// title, with the date part passed to Highlighter for the head_text colour.
			String text = date + " " + note.getDisplayTitle();
			Highlighter highlighter = new Highlighter(text, date);
			highlighter.setColor(AppContext.getColor(R.color.head_text));
			textView.setText(highlighter.getSpannable());
		}

		@Override
		public void onClick(View v) {
			openDetail(note);
		}

		@Override
		public boolean onLongClick(View v) {
			confirmDelete(note);
			return true;
		}
	}

	private void openDetail(Note note) {
		// NoteInfoActivity takes the note out of the store in its onResume.
		TransientStore.put("note", note);
		ActivityLauncher.start(getContext(), NoteInfoActivity.class);
	}

	private void sortNotes(List<Note> list) {
		Collections.sort(list, new Comparator<Note>() {
			@Override
			public int compare(Note left, Note right) {
				// Arguments are swapped to sort by update time descending: with left at 100 and
				// right at 200 the result is positive, so right, the newer note, comes first.
				return Long.compare(right.getUpdateTime(), left.getUpdateTime());
			}
		});
	}

}
