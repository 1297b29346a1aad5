/*
 * A flow layout that draws each TagEntry as a TagView and keeps the list tags aligned with its
 * children, so index i in tags is child i. When editable, an EDIT entry with a text field stays
 * last. Typing a name and pressing Enter, next or done adds a SELECTED entry, and delete on an
 * empty field removes the entry just before the EDIT one. onMeasure and onLayout use the same
 * wrapping rule, so the measured height matches where children are placed. Clicks, additions and
 * deletions are reported to a single TagActionListener.
 */
package com.selmelin.note.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.model.TagEntry;
import com.selmelin.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of tag views; when editable, the edit tag is the last child.
 */
public class TagLayout extends ViewGroup
    implements View.OnClickListener, View.OnKeyListener, TextView.OnEditorActionListener{
  /**
   * Must stay parallel to the child views: each add and remove below changes both at the same
   * index.
   */
  private List<TagEntry> tags = new ArrayList<>();
  /**
   * Gap between tags on a line; verticalSpacing is the gap between lines.
   */
  private int horizontalSpacing = AppContext.dpToPx(8);
  private int verticalSpacing = AppContext.dpToPx(4);
  private boolean editable = false;
  private boolean selectable = false;

  private TagActionListener changeListener;

  public void setOnTagChangedListener(TagActionListener changeListener) {
    this.changeListener = changeListener;
  }

  public TagLayout(Context context) {
    this(context, null);
  }

  public TagLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Acts only on a change, so repeated calls add no second typing field; turning editing off
   * removes the last entry in tags.
   */
  public void setEditable(boolean editable) {
    if (this.editable != editable) {
      this.editable = editable;
      toggleEditTag(editable);
    }
  }

  public void setSelectable(boolean selectable) {
    if (this.selectable != selectable) {
      this.selectable = selectable;

      // Updates clickability on every child except the EDIT entry, whose field takes key and
      // editor input instead.
      for (int i=getChildCount()-1; i>=0; i--) { // reverse order
        TagView tagView = (TagView) getChildAt(i);
        if (tagView.getTagInfo().mode != TagMode.EDIT) { // EDIT disable click
          tagView.setOnClickListener((editable || selectable) ? this : null);
          tagView.setClickable(editable || selectable);
        }
      }
    }
  }

  private void toggleEditTag(boolean show) {
    if (show) {
      String name = AppContext.getString(R.string.tag_add);
      addTag(new TagEntry(null, TagMode.EDIT, name));
    } else {
      removeTag(tags.get(tags.size()-1));
    }
  }

  public boolean isEditable() {
    return editable;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // Children are measured with the parent's specs first, so their sizes are known for the
    // wrapping pass below.
    measureChildren(widthMeasureSpec, heightMeasureSpec);

    int maxWidth = 0;
    int totalHeight = 0;
    int lineNum = 0;
    int lineWidth = 0;
    int lineHeight = 0;
    int childCount = getChildCount();
    for (int i = 0; i <childCount; i++) {
      View child = getChildAt(i);
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      if (child.getVisibility()==GONE) {
        // do nothing
      } else {
        // Lines wrap within the width less the horizontal padding, as in onLayout. Example: 100
        // inside the padding, spacing 8, children 40 wide: 40 fits (48), then 48+40=88 fits (96),
        // then 96+40 > 100 starts a second line.
        if (lineWidth + width > widthSize - getPaddingLeft() - getPaddingRight()) { // check overflow
          // Starting a new line adds the finished line's height plus one verticalSpacing.
          totalHeight += lineHeight + verticalSpacing;

          lineWidth = width; // start a new line
          lineHeight = height;
          lineNum++;
        } else { // acceptable
          lineWidth = lineWidth + width;
          lineHeight = Math.max(lineHeight, height);
        }
        lineWidth += horizontalSpacing; // prepare width for next element
      }
    }
    totalHeight += lineHeight+ (getPaddingTop()+getPaddingBottom());
    // With a single line, the width is the content plus padding, and lineWidth still includes the
    // trailing horizontalSpacing added after the last child. With several lines, the whole
    // available width is used.
    maxWidth = (lineNum==0 ? lineWidth + (getPaddingLeft()+getPaddingRight()) : widthSize);

    // unless the size is exact, use the measured content size
    widthSize = widthMode==MeasureSpec.EXACTLY ? widthSize : maxWidth;
    heightSize = heightMode==MeasureSpec.EXACTLY ? heightSize : totalHeight;
    setMeasuredDimension(widthSize, heightSize);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int paddingLeft = getPaddingLeft();
    // Right limit in the view's own coordinates, that is, the view width less the right padding.
    int maxRight = r - l - getPaddingRight();
    int top = getPaddingTop();
    int childCount = getChildCount();
    int left = paddingLeft;
    int lineHeight = 0; // max height of the current line
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      if (child.getVisibility() != GONE) { // ignore GONE views
        // Same test as in onMeasure, shifted by paddingLeft: left is paddingLeft plus the width
        // already used on the line.
        if (left + width > maxRight) { // should line change
          top += lineHeight + verticalSpacing; // next line
          left = paddingLeft;
          lineHeight = height;
        } else {
          lineHeight = Math.max(lineHeight, height);
        }
        child.layout(left, top, left + width, top + height);

        // next element starts after this one plus the separator
        left += horizontalSpacing + width;
      }
    }
  }

  /**
   * Replaces the entry that equals tagEntry, in both the list and its view, and reapplies
   * clickability; an entry that is not present is ignored.
   */
  public void updateTag(TagEntry tagEntry) {
    int index = indexOfTag(tagEntry);
    if ( index != -1) {
      TagView tagView = (TagView) getChildAt(index);
      tagView.setTagInfo(tagEntry);
      tagView.setOnClickListener((editable || selectable) ? this : null);
      tagView.setClickable(editable || selectable);
      tags.set(index, tagEntry);
    }
  }

  /**
   * Linear search by TagEntry.equals that returns the first match or -1; callers use -1 both to
   * mean absent and to avoid duplicates.
   */
  public int indexOfTag(TagEntry tagEntry) {
    int result = -1;
    for (int i=0; i<tags.size(); i++) {
      if (tagEntry.equals(tags.get(i))) {
        result = i;
        break;
      }
    }
    return result;
  }

  public void removeTag(TagEntry tagEntry) {
    int index = indexOfTag(tagEntry);
    if (index != -1) {
      removeViewAt(index);
      tags.remove(index);
    }
  }

  public void addTag(TagEntry tagEntry) {
    int index = getChildCount();
    // Example: with tags A, B and EDIT there are three children, so a new C is inserted at index
    // 2, ahead of EDIT.
    if (index > 0 && tagEntry.mode != TagMode.EDIT && tags.get(index - 1).mode == TagMode.EDIT) {
      // keep the edit tag as the last one
      index = index-1;
    }

    TagView tagView = new TagView(getContext());
    tagView.setTagInfo(tagEntry);
    // The EDIT view receives key and editor actions instead of clicks.
    if (tagEntry.mode == TagMode.EDIT) {
      tagView.setOnEditorActionListener(this);
      tagView.setOnKeyListener(this);
    } else {
      tagView.setOnClickListener((editable || selectable) ? this : null);
      tagView.setClickable(editable || selectable);
    }

    addView(tagView, index);
    tags.add(index, tagEntry);
  }

  /**
   * Rebuilds from scratch; when editable, a fresh EDIT entry is appended after the given entries.
   */
  public void setTagList(List<TagEntry> list) {
    tags.clear();
    removeAllViews();
    for (TagEntry entry : list) {
      addTag(entry);
    }
    if (editable) {
      toggleEditTag(editable);
    }
  }
  /**
   * Returns a new list without the EDIT entry, holding the same entry objects the layout uses.
   */
  public List<TagEntry> getTagList() {
    List<TagEntry> result = new ArrayList<>();
    for (TagEntry entry : tags) {
      if (entry.mode != TagMode.EDIT) {
        result.add(entry);
      }
    }
    return result;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Accepts the next or done IME actions, or an Enter key-down from a hardware keyboard.
    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      String name = v.getText().toString();
      Logger.debug("TagView", "onEditionAction done "+name);
      // An empty field falls through to return false, which leaves the event to the system.
      if (!TextUtils.isEmpty(name)) {
        v.setText("");
        TagEntry tagEntry = new TagEntry(name, TagMode.SELECTED, null);
        // A name that equals an existing entry clears the field but adds nothing and fires no
        // callback.
        if (indexOfTag(tagEntry) == -1) { // not exist, then add new
          addTag(tagEntry);
          if (changeListener != null) {
            changeListener.onTagAdded(tagEntry);
          }
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    if (v instanceof TagView) {
      TagView tagView = (TagView) v;
      TagEntry tagInfo = tagView.getTagInfo();
      if (changeListener != null) {
        changeListener.onTagClick(tagInfo);
      }
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction()==KeyEvent.ACTION_DOWN) {
      TagView tagView = (TagView) v;
      // Deletes only when the field is empty and at least one entry precedes the EDIT entry;
      // size-2 is that preceding entry. Example: with A, B and EDIT, B at index 1 is removed.
      if (TextUtils.isEmpty(tagView.getText()) && tags.size()>1) { // last one is the edit tag
        int index = tags.size()-2;
        removeViewAt(index);
        TagEntry deleteTag = tags.remove(index);
        if (changeListener != null) {
          changeListener.onTagDeleted(deleteTag);
        }
        return true;
      }
    }
    return false;
  }
}
