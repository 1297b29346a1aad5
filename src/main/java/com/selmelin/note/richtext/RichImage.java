/*
 * Image element of a note, holding the picture's file path and an optional alt caption; either may
 * be null when read from XML without them.
 */
package com.selmelin.note.richtext;

public class RichImage implements RichElement {
    private String path;
    private String alt;

    public RichImage(String path) {
        setPath(path);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getAlt() {
        return alt;
    }
}
