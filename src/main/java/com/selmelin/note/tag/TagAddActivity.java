/*
 * Lets the user pick tags with two TagLayouts: tag_layout holds the chosen tags plus a field for
 * typing new names, and all_tag_layout lists every stored tag with the chosen ones marked
 * SELECTED. The chosen list comes in and goes out through TransientStore under "tag_list".
 * Listeners on each layout keep the other in step, so removing a tag in one resets its mode in the
 * other. Done saves the tags whose id is -1 and stores the chosen list for the caller.
 */
package com.selmelin.note.tag;

import android.app.Activity;
import android.os.Bundle;

import com.selmelin.note.R;
import com.selmelin.note.controller.TagController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.TagEntry;
import com.selmelin.ui.BaseActivity;
import com.selmelin.ui.TitleBar;
import com.selmelin.ui.TitleMenuItem;
import com.selmelin.util.ToastUtils;

import java.util.List;

public class TagAddActivity extends BaseActivity {

  private TagLayout tagLayout;
  private TagLayout allTagLayout;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.tag_add);
    setContentView(R.layout.activity_tag_add);
    allTagLayout = (TagLayout) findViewById(R.id.all_tag_layout);
    // Made selectable but not editable, so the full list gets no typing field and responds only to
    // taps that toggle a tag.
    allTagLayout.setSelectable(true);

    tagLayout = (TagLayout) findViewById(R.id.tag_layout);
    tagLayout.setEditable(true);
    tagLayout.setSelectable(true);
    tagLayout.setOnTagChangedListener(new TagActionListener() {
      @Override
      public void onTagClick(TagEntry entry) {
        // tagLayout is set editable in onCreate and never switched back here, so taps take this
        // branch: the tag leaves the chosen list and is redrawn NORMAL in the full list.
        if (tagLayout.isEditable()) {
          entry.mode = TagMode.NORMAL;
          tagLayout.removeTag(entry);
          allTagLayout.updateTag(entry);
        } else {
          ToastUtils.showText("click tag:"+entry.name);
        }
      }

      @Override
      public void onTagAdded(TagEntry entry) {
        // TagLayout fires this for a newly typed name. A name absent from the full list stays
        // SELECTED in tagLayout, and a known one keeps its stored id and is marked in the full list.
        int index = allTagLayout.indexOfTag(entry);
        if (index == -1) {
          entry.mode = TagMode.SELECTED;
          tagLayout.updateTag(entry);
        } else {
          entry.id = allTagLayout.getTagList().get(index).id;
          allTagLayout.updateTag(entry);
        }
      }

      @Override
      public void onTagDeleted(TagEntry entry) {
        entry.mode = TagMode.NORMAL;
        allTagLayout.updateTag(entry);
      }
    });

    allTagLayout.setOnTagChangedListener(new TagActionListener() {
      @Override
      public void onTagClick(TagEntry entry) {
        if (entry.mode == TagMode.SELECTED) { // remove
          tagLayout.removeTag(entry);
          entry.mode = TagMode.NORMAL;
        } else { // select
          entry.mode = TagMode.SELECTED;
          tagLayout.addTag(entry);
        }
        // Redraws the entry in the full list with the mode just set; updateTag finds it by
        // TagEntry.equals.
        allTagLayout.updateTag(entry);
      }

      @Override
      public void onTagAdded(TagEntry entry) {

      }

      @Override
      public void onTagDeleted(TagEntry entry) {
        entry.mode = TagMode.NORMAL;
        allTagLayout.updateTag(entry);
      }
    });

    // Anything stored under "tag_list" that is not a List leaves the chosen layout with only its
    // typing field and marks no tag in the full list.
    Object object = TransientStore.remove("tag_list");
    List<TagEntry> list = null;
    if (object instanceof List) {
      list = (List<TagEntry>) object;
      tagLayout.setTagList(list);
    }

    List<TagEntry> allTags = TagController.getInstance().getTagList();
    // set selected tags
    for (TagEntry entry : allTags) {
      entry.mode = TagMode.NORMAL;
      if (list!=null && !list.isEmpty()) {
        // contains relies on TagEntry.equals, the same match that indexOfTag uses.
        if (list.contains(entry)) {
          entry.mode = TagMode.SELECTED;
        }
      }
    }
    allTagLayout.setTagList(allTags);
  }

  @Override
  public void onMenuBarAttached(TitleBar titleBar) {
    titleBar.setMenuList(R.menu.menu_action_done);
  }

  @Override
  public void onMenuItemClick(TitleMenuItem item) {
    if (item.getId() == R.id.action_done) {
      List<TagEntry> tagList = tagLayout.getTagList();
      // The result carries no data; the chosen list goes back through TransientStore instead.
      setResult(Activity.RESULT_OK, null);
      // save new tags
      for (TagEntry tag : tagList) {
        // Tags with id -1 are treated as new and saved; the others are left as stored.
        if (tag.id == -1L) {
          TagController.getInstance().save(tag);
        }
      }
      TransientStore.put("tag_list", tagList);
      finish();
    }
  }
}
