/*
 * Holds one tab's id, title and icon as parsed from the tab config XML.
 */
package com.selmelin.tabpager;

import android.graphics.drawable.Drawable;

public class TabItem {

    // tab id
    public int id;

    public String title;
    public Drawable icon;
}
