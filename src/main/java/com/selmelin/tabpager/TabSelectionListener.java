/*
 * Receives the selected tab index and whether the selection changed.
 */
package com.selmelin.tabpager;

public interface TabSelectionListener {
    void onTabSelected(int index, boolean changed);
}
