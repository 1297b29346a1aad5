package com.selmelin.note.tag;

import com.selmelin.note.model.TagEntry;

/**
 * Callbacks for editing, deleting or selecting a single tag.
 */
public interface TagActionListener {
    void onTagEdit(TagEntry tagInfo);
    void onTagDelete(TagEntry tagInfo);
    void onTagSelected(TagEntry tagInfo);
}
