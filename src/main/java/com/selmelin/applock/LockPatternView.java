/*
 * Turns touches on a 3x3 grid into an ordered list of cells and draws that list as connected dots.
 * onTouchEvent sends each down, move, up or cancel to detectAndAddHit, which maps a point to a
 * cell through hitIndex and appends it, plus any skipped middle cell, through addCell. addCell
 * keeps the pattern list and the drawn array in step, and clearPattern resets both. The listener
 * hears of each added cell, the start, the finished pattern and a cancel. onDraw colours the lines
 * and activated dots by the display mode.
 */
package com.selmelin.applock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots; dragging across them draws a pattern, reported to the PatternListener.
 */
public class LockPatternView extends View {

    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * Correct draws the pattern in the success colour, Wrong in the error colour.
     */
    public enum DisplayMode {
        Correct,
        Wrong
    }

    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Indexed row * 3 + column, so it matches the pattern list and lets a cell be refused if it is
     * already in it.
     */
    private final boolean[] drawn = new boolean[9];
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Set from the first hit until up or cancel. It decides whether onPatternStart fires and
     * whether onDraw adds the line to the finger.
     */
    private boolean patternInProgress;
    /**
     * The last touch position, stored after each handled event, is the loose end of the line to
     * the finger.
     */
    private float inProgressX;
    private float inProgressY;
    private PatternListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int regularColor;
    private final int successColor;
    private final int errorColor;
    private final float dotRadius;
    private final float activatedDotRadius;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        regularColor = context.getColor(AppResources.ColorRes.lock_pattern_regular);
        successColor = context.getColor(AppResources.ColorRes.lock_pattern_success);
        errorColor = context.getColor(AppResources.ColorRes.lock_pattern_error);
        Resources res = getResources();
        // The dimension is a dot size, so it is halved to give the radius drawCircle needs.
        dotRadius = res.getDimension(AppResources.DimenRes.lock_pattern_dot_size) / 2;
        activatedDotRadius = res.getDimension(AppResources.DimenRes.lock_pattern_dot_size_activated) / 2;
        paint.setStrokeWidth(res.getDimension(AppResources.DimenRes.lock_pattern_dot_line_width));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        Arrays.fill(drawn, false);
        // A new attempt after a Wrong result starts again in the success colour.
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    private float squareWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float squareHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + squareWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + squareHeight() * (row + 0.5f);
    }

    /**
     * Row or column under pos, or -1; only the middle 60% of each square counts as a hit.
     */
    private static int hitIndex(float pos, float start, float square) {
        float offset = pos - start;
        // floor rather than a cast keeps a point left of or above the grid negative. With a square
        // of 100 and a start of 0, a pos of 250 gives i = 2 and inside = 50, which is a hit; a pos
        // of 185 gives inside = 85, which is a miss; a pos of -10 gives i = -1, which is a miss.
        int i = (int) Math.floor(offset / square);
        float inside = offset - i * square;
        return i >= 0 && i < 3 && inside >= square * 0.2f && inside <= square * 0.8f ? i : -1;
    }

    /**
     * Adds the cell under (x, y) if it is not drawn yet, with a skipped cell in between first.
     */
    private Cell detectAndAddHit(float x, float y) {
        int row = hitIndex(y, getPaddingTop(), squareHeight());
        int column = hitIndex(x, getPaddingLeft(), squareWidth());
        if (row < 0 || column < 0 || drawn[row * 3 + column]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            // Both steps even means the move jumps over one cell along a row, column or diagonal.
            // From (0,0) to (2,2) the cell (1,1) is added first, and from (0,0) to (0,2) the cell
            // (0,1) is. A move such as (0,0) to (1,2) has an odd step and adds nothing extra.
            if (dRow % 2 == 0 && dColumn % 2 == 0 && !drawn[(last.row + dRow / 2) * 3 + last.column + dColumn / 2]) {
                addCell(new Cell(last.row + dRow / 2, last.column + dColumn / 2));
            }
        }
        Cell cell = new Cell(row, column);
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        drawn[cell.row * 3 + cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            // The listener gets the view's own list, which later adds and clearPattern keep
            // changing.
            listener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every down throws away the shown pattern, even one still on screen from the last
                // attempt.
                clearPattern();
                // A down that misses every cell leaves the pattern unstarted; a later move onto a
                // cell starts it in moveTo.
                if (detectAndAddHit(x, y) != null) {
                    patternInProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The points batched into one move event are replayed in order, so a fast swipe
                // still hits cells it passed between events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The finished pattern stays on screen until the next down or clearPattern.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (listener != null) {
                        // A copy, so the listener keeps the finished pattern even after the next
                        // clearPattern empties the list.
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports only when a pattern was under way.
                if (patternInProgress) {
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                break;
            default:
                // Unhandled actions return false, so the position is not updated and nothing is
                // redrawn.
                return false;
        }
        inProgressX = x;
        inProgressY = y;
        invalidate();
        return true;
    }

    private void moveTo(float x, float y) {
        // The hit is tried first, so every move can add a cell; onPatternStart fires only on the
        // first cell added.
        if (detectAndAddHit(x, y) != null && !patternInProgress) {
            patternInProgress = true;
            if (listener != null) {
                listener.onPatternStart();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One colour serves both the connecting lines and the activated dots.
        int patternColor = displayMode == DisplayMode.Wrong ? errorColor : successColor;
        paint.setColor(patternColor);
        // Starting at 1 draws one segment per pair of cells in a row, so a single cell gets no
        // line.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (patternInProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), inProgressX, inProgressY, paint);
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = drawn[row * 3 + column];
                paint.setColor(on ? patternColor : regularColor);
                float radius = on ? activatedDotRadius : dotRadius;
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
    }
}
