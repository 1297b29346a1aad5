/*
 * Lays out calendar cells supplied by a GridAdapter as absolutely positioned children of a
 * FrameLayout and paints divider lines between them. setGridInfo and setAdapter must be called
 * before layoutCells or drawing, since both read the column count, the sizes and the adapter. Cell
 * holders are kept in a list and reused across layouts. Touch events reach an optional
 * GestureDetector before normal dispatch.
 */
package com.selmelin.note.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selmelin.note.R;
import com.selmelin.note.calendar.GridAdapter;
import com.selmelin.note.calendar.GridCell;
import com.selmelin.util.AppContext;
import com.selmelin.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthGridView extends FrameLayout {
    /**
     * One drawable serves for every divider line; draw moves its bounds before each paint.
     */
    private Drawable dividerDrawable = DrawableUtils.createColorDrawable(AppContext.getColor(R.color.list_divider));
    private int dividerSize;
    private int columns;
    private int cellSize;
    private GridAdapter adapter;
    /**
     * Holders are cached by position, and the list grows as needed and never shrinks, so index i
     * keeps the same holder across layouts.
     */
    private List<GridCell> cells = new ArrayList<>(40);
    private GestureDetector gestureDetector;

    public MonthGridView(Context context) {
        this(context, null);
    }

    public MonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * divider is the line thickness in pixels and itemSize the square cell edge, both as used by
     * layoutCells.
     */
    public void setGridInfo(int divider, int columnCount, int itemSize) {
        this.dividerSize = divider;
        this.columns = columnCount;
        this.cellSize = itemSize;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Drawing derives its own cell size from the width, assuming seven cells and eight
        // dividers per row, rather than reading cellSize. Example: width 710 and divider 2 give
        // (710 - 16) / 7 = 99.
        int itemSize = (width - dividerSize * 8) / 7;

        int xo = 0;
        // Eight vertical lines, ix 0 through 7, each one divider plus one cell further right.
        for (int ix = 0; ix <= 7; ix++) {
            xo = ix * (dividerSize + itemSize);
            dividerDrawable.setBounds(xo, 0, xo + dividerSize, height);
            dividerDrawable.draw(canvas);
        }

        int yo = 0;
        // Example: 35 items in 7 columns give rows 6, and the loop below draws 7 horizontal lines,
        // iy 0 through 6.
        int rows = (adapter.getItemCount() / columns) + 1;
        for (int iy = 0; iy <= rows; iy++) {
            yo = iy * (dividerSize + itemSize);
            dividerDrawable.setBounds(0, yo, width, yo + dividerSize);
            dividerDrawable.draw(canvas);
        }
    }

    public void setAdapter(GridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Cell i goes to row i / columns and column i % columns. Holders are cached and reused across
     * calls. removeAllViews runs first so reused item views have no parent when they are added
     * again.
     */
    public void layoutCells() {
        int count = adapter.getItemCount();
        int row, column, xo, yo;
        GridCell cell;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            row = i / columns;
            column = i % columns;
            // Each cell sits after a leading divider. Example: column 2 with cellSize 99 and
            // divider 2 gets left margin 2 + 2 * 101 = 204.
            xo = dividerSize + column * (cellSize + dividerSize);
            yo = dividerSize + row * (cellSize + dividerSize);

            if (cells.size() <= i) {
                cell = adapter.createViewHolder(this);
                cells.add(cell);
            } else {
                cell = cells.get(i);
            }

            adapter.bindViewHolder(cell, i);
            View itemView = cell.getItemView();
            LayoutParams params = new LayoutParams(cellSize, cellSize);
            params.leftMargin = xo;
            params.topMargin = yo;
            addView(itemView, params);
        }
    }

    /**
     * The detector sees every event, but its result is ignored, so children still get the event
     * through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
