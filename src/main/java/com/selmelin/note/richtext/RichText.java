/*
 * Text element of a note: one mutable string that RichEditor writes edits back into.
 */
package com.selmelin.note.richtext;

public class RichText implements RichElement {
    private String text;

    public RichText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
