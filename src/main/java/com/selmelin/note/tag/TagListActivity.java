/*
 * Shows every tag in a vertical list; tapping a row opens the tag editor, and a long press asks
 * before deleting the tag. The list is fetched from the tag controller on each resume, so changes
 * made elsewhere appear when the user returns. The adapter and holders read the activity's shared
 * tags field directly instead of keeping their own copy. A tapped tag reaches the editor through
 * the transient store under the "tag_info" key, not through the intent.
 */
package com.selmelin.note.tag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.controller.TagController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.view.DividerDecoration;
import com.selmelin.log.Logger;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.ViewFinder;

import java.util.List;

public class TagListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced as a whole by loadTags. It stays null until the first resume, and getItemCount
     * treats null as an empty list.
     */
    private List<TagEntry> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);

        setTitle(R.string.tag_all);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter is attached before any data exists, so it reports zero rows until onResume
        // fills tags.
        TagAdapter adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from the editor.
        loadTags();
    }

    private void loadTags() {
        tags = TagController.getInstance().getTagList();
        // A full refresh is used because the whole list object has been replaced.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void confirmDelete(final TagEntry entry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button deletes. The list is then fetched again so the
                    // removed row disappears. Cancel has no listener and just closes the dialog.
                    TagController.getInstance().deleteTag(entry);
                    loadTags();
                }
            }
        };
        builder.setMessage(R.string.tag_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, listener);
        builder.show();
    }

    class TagHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener{
        private View itemView;
        private int position;

        TagHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Stores the adapter position so the click handlers can later look up the tag in the same
         * shared list. The listeners are set again on every bind, replacing the earlier ones.
         */
        void bind(int position) {
            this.position = position;
            TagEntry tag = tags.get(position);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            TextView tvTag = (TextView) ViewFinder.of(itemView).findViewById(R.id.tv_content);
            tvTag.setText(tag.name);
        }

        @Override
        public void onClick(View v) {
            Logger.debug(null, "onClick " + position);

            // The editor reads the tag from this key, so the put must happen before the activity
            // starts.
            TransientStore.put("tag_info", tags.get(position));

            Context context = v.getContext();
            Intent intent = new Intent(context, TagEditActivity.class);
            ActivityLauncher.start(context, intent);
        }

        @Override
        public boolean onLongClick(View v) {
            confirmDelete(tags.get(position));
            // Returning true consumes the long press so a plain click does not also fire.
            return true;
        }
    }

    class TagAdapter extends RecyclerView.Adapter  {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.simple_list_item, parent, false);
            TagHolder holder = new TagHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TagHolder)holder).bind(position);
        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }
    }
}
