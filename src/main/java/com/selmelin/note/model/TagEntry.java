package com.selmelin.note.model;

import com.selmelin.note.tag.TagMode;
import com.selmelin.util.StringUtil;

/**
 * order stays -1 until it is assigned.
 */
public class TagEntry {
    public String name;
    public String label;
    public long order = -1;
    public TagMode tag;

    public TagEntry(String n, TagMode t, String l) {
        this.name = n;
        this.tag = t;
        this.label = l;
    }

    /**
     * Two entries with the same name are equal, both-null names included, whatever their label,
     * order and tag.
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
