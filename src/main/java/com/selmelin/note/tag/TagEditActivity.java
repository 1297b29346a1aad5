/*
 * Edits one tag's name and lists the notes that carry the tag. The tag comes from TransientStore
 * under "tag_info", and the activity finishes if there is none. A RecyclerView shows the name
 * editor at position 0 and one row per note after it. Pressing back saves a changed, non-empty
 * name through TagController. Tapping a note row stores that note under "moment" and opens
 * MomentInfoActivity.
 */
package com.selmelin.note.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TagController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.moment.MomentInfoActivity;
import com.selmelin.note.view.DividerDecoration;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.StringUtil;
import com.selmelin.util.ToastUtils;
import com.selmelin.util.ViewFinder;

import java.util.List;

public class TagEditActivity extends BaseActivity {
  private TagEntry tagInfo;
  private RecyclerView recyclerView;
  private List<Note> moments;
  /**
   * headerView and editText are created once by createHeaderView and then reused; onBackPressed
   * reads the new name from editText.
   */
  private View headerView;
  private EditText editText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tag_edit);

    Object object = TransientStore.remove("tag_info");
    setTitle(R.string.tag_edit);
    if (object instanceof TagEntry) {
      tagInfo = (TagEntry) object;
      recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      DividerDecoration dividerDecoration = new DividerDecoration(this, LinearLayoutManager.VERTICAL);
      dividerDecoration.excludePosition(0); // header
      recyclerView.addItemDecoration(dividerDecoration);

      // The list may be empty; getItemCount counts null as zero notes, so the header row still
      // appears.
      moments = NoteController.getInstance().findByTag(tagInfo);
      ItemAdapter adapter = new ItemAdapter();
      recyclerView.setAdapter(adapter);
    } else {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Saves only a name that is non-empty and differs from the stored one; a cleared field keeps
    // the old name.
    String latestName = editText.getText().toString();
    if (!TextUtils.isEmpty(latestName)
        && !StringUtil.equals(latestName, tagInfo.name)) {
      tagInfo.name = latestName;
      TagController.getInstance().save(tagInfo);
      ToastUtils.showText(AppContext.getString(R.string.content_saved, AppContext.getString(R.string.tag)));
    }
    finish();
    super.onBackPressed();
  }

  /**
   * Adapter over moments with one extra leading row: the item count is the number of notes plus
   * one, and adapter position p maps to moments index p-1. Example: 3 notes give 4 rows, and row 2
   * shows moments.get(1).
   */
  class ItemAdapter extends RecyclerView.Adapter {
    private int headerType = 0;
    private int itemType = 1;

    @Override
    public int getItemViewType(int position) {
      return position == 0 ? headerType : itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView;
      if (viewType == headerType) {
        itemView = createHeaderView(parent);
      } else {
        itemView = createItemView(parent);
      }
      RecyclerView.ViewHolder viewHolder = new ItemViewHolder(itemView);
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The header holder has nothing to bind, because its content is filled in when the header
      // view is created.
      if (position > 0) {
        ((ItemViewHolder)holder).bindData(position - 1);
      }
    }

    @Override
    public int getItemCount() {
      int count = moments==null ? 0 : moments.size();
      return count+1; // first item for header
    }

    private View createHeaderView(ViewGroup parent) {
      // A recreated header reuses this view, so the editor keeps typed text instead of resetting
      // to tagInfo.name.
      if (headerView==null) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        headerView = inflater.inflate(R.layout.tag_info_header, parent, false);
        editText = (EditText) headerView.findViewById(R.id.tag_edit);
        String name = tagInfo.name;
        editText.setText(name);
        editText.setSelection(name.length()); // move cursor to end
      }
      return headerView;
    }

    private View createItemView(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(R.layout.simple_list_item, parent, false);
      return itemView;
    }
  }

  /**
   * One holder type serves both kinds of row; only note rows call bindData, so only note rows get
   * click listeners.
   */
  class ItemViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener{

    private View itemView;
    /**
     * Index into moments, already shifted by one to skip the header.
     */
    private int position;
    ItemViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
    }

    void bindData(int position) {
      this.position = position;
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
      ViewFinder viewFinder = ViewFinder.of(itemView);
      TextView textView = (TextView) viewFinder.findViewById(R.id.tv_content);
      textView.setText(moments.get(position).getTitle());
    }

    @Override
    public void onClick(View v) {
      // Logs the index into moments, not the adapter position.
      Logger.debug(null, "onClick "+position);
      Context context = v.getContext();
      // The note is passed through TransientStore under "moment" before MomentInfoActivity starts.
      TransientStore.put("moment", moments.get(position));
      Intent intent = new Intent(context, MomentInfoActivity.class);
      ActivityLauncher.start(context, intent);
    }

    @Override
    public boolean onLongClick(View v) {
      return true;
    }
  }
}
