package com.selmelin.note.model;

import com.selmelin.note.tag.TagMode;
import com.selmelin.util.StringUtil;

/**
 * id stays -1 until it is assigned.
 */
public class TagEntry {
    public String name;
    public String label;
    public long id = -1;
    public TagMode mode;

    public TagEntry(String name, TagMode mode, String label) {
        this.name = name;
        this.mode = mode;
        this.label = label;
    }

    /**
     * Two entries with the same name are equal, both-null names included, whatever their label,
     * id and mode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TagEntry) {
            TagEntry item = (TagEntry) obj;
            return StringUtil.equals(item.name, name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
