/*
 * Display states a tag view switches between: normal, editing, selected.
 */
package com.selmelin.note.tag;

public enum TagMode {
    NORMAL, EDIT, SELECTED
}
