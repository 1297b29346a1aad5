/*
 * Supplies grid cells: the cell count, how to create one, and how to bind a position.
 */
package com.selmelin.note.calendar;

import android.view.ViewGroup;

public interface GridAdapter {

    GridCell createViewHolder(ViewGroup parent);

    void bindViewHolder(GridCell holder, int position);

    int getItemCount();
}
