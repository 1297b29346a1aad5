/*
 * Colors parts of a fixed string. setKey finds the first occurrence of a key and stores its start
 * and end, and setColor puts a foreground color span over that range. highlight does both steps
 * and returns this so calls can chain, and every span lands on the one SpannableString that
 * getSpannable returns.
 */
package com.selmelin.note.richtext;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class Highlighter {
    private String text;
    private SpannableString spannable;
    private int start;
    private int end;

    public Highlighter(String str) {
        text = str;
        spannable = new SpannableString(text);
    }

    public Highlighter(String str, String key) {
        text = str;
        spannable = new SpannableString(text);
        setKey(key);
    }

    public void setKey(String key) {
        start = text.indexOf(key);
        end = start + key.length();
    }

    public Highlighter highlight(String key, int color) {
        setKey(key);
        setColor(color);
        return this;
    }

    public Highlighter setColor(int color) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return this;
    }

    public SpannableString getSpannable() {
        return spannable;
    }
}
