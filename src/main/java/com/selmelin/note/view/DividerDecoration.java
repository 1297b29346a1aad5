/*
 * Draws a drawable divider between the items of a RecyclerView laid out in one direction, and
 * reserves room for it. getItemOffsets adds a gap after each item except the last adapter item and
 * any excluded position. onDraw paints the divider into the space after each attached child except
 * the last one on screen, using the same orientation. The drawable is loaded once in the
 * constructor and reused for every divider.
 */
package com.selmelin.note.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmelin.note.R;

import java.util.HashSet;
import java.util.Set;

public class DividerDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;
    private int orientation;
    /**
     * Adapter positions that get no gap; duplicates collapse in the set, and only getItemOffsets
     * reads it.
     */
    private Set<Integer> excludedPositions;

    public DividerDecoration(Context context, int orientation){
        divider = context.getResources().getDrawable(R.drawable.list_divider);
        setOrientation(orientation);
        excludedPositions = new HashSet<>();
    }

    public void excludePosition(int position){
        excludedPositions.add(position);
    }

    /**
     * Accepts only the two LinearLayoutManager constants and throws IllegalArgumentException on
     * anything else, so the if/else branches in onDraw and getItemOffsets never see a third value.
     */
    public void setOrientation(int orientation){
        if(orientation != LinearLayoutManager.HORIZONTAL &&
            orientation != LinearLayoutManager.VERTICAL)
                throw new IllegalArgumentException("invalid orientation");

        this.orientation = orientation;
    }

    /**
     * ItemDecoration.onDraw runs before the item views are drawn, so dividers sit beneath them.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if(orientation == LinearLayoutManager.VERTICAL)
            drawVertical(canvas, parent);
        else
            drawHorizontal(canvas, parent);
    }

    /**
     * Spans each divider across the list's width inside its horizontal padding and places it just
     * below each child's bottom margin. The loop stops before the last attached child, so n
     * visible children get n-1 dividers. With a child bottom of 200, a bottom margin of 8 and a
     * divider 2 px tall, the bounds run from y 208 to 210.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent){
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount - 1; i++){
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Mirrors drawVertical: the divider spans the height inside the vertical padding, starts right
     * after each child's right margin, and takes its width from the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent){
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount - 1; i++){
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Reserves the divider's thickness below the item (vertical) or to its right (horizontal),
     * which is the space the draw methods paint into.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.NO_POSITION is negative and is returned for a view whose adapter position
        // is unknown, such as one being removed; the check below gives it no gap.
        int position = parent.getChildAdapterPosition(view);
        // With 5 items lastPosition is 4, so positions 0 to 3 get a gap.
        int lastPosition = parent.getAdapter().getItemCount() - 1;

        // Negative positions and the last adapter item get zero offsets. An empty adapter makes
        // lastPosition -1, so every position returns here.
        if(position < 0 || position >= lastPosition)
            return;

        if(excludedPositions.contains(position))
            return;

        if(orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
}
