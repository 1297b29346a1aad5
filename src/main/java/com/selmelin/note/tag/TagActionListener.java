package com.selmelin.note.tag;

import com.selmelin.note.model.TagEntry;

/**
 * Callbacks for clicking, adding or deleting a single tag.
 */
public interface TagActionListener {
    void onTagClick(TagEntry tagInfo);
    void onTagAdded(TagEntry tagInfo);
    void onTagDeleted(TagEntry tagInfo);
}
