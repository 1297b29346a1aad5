/*
 * Draws a tag as single-line text inside a pill-shaped outline and can switch between a read-only
 * label and an editable field. setTagInfo applies the entry's text, mode, color and dash style.
 * setInputMode toggles focus, hint, cursor movement and key input. onSizeChanged rebuilds the
 * outline path, and onDraw strokes it under the text. The stroke paint is created only in
 * setTagInfo.
 */
package com.selmelin.note.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selmelin.note.R;
import com.selmelin.note.model.TagEntry;
import com.selmelin.util.AppContext;

public class TagView extends EditText {

    private TagEntry tagInfo;
    private RectF leftArcRect = new RectF();
    private RectF rightArcRect = new RectF();
    private Path outlinePath = new Path();
    private Paint strokePaint;
    /**
     * The field's original key listener, kept so setInputMode can restore typing after clearing it
     * with null.
     */
    private KeyListener keyListener;

    private int strokeWidth;
    private int textSize;
    private int horizontalPadding;
    private int verticalPadding;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured before anything clears it, because this is the only saved copy.
        keyListener = getKeyListener();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.START);
        setSingleLine();
        setBackground(null);

        // Sizes are converted to pixels once here and reused by setTagInfo and onSizeChanged.
        strokeWidth = AppContext.dpToPx(0.5f);
        textSize = AppContext.spToPx(13.0f);
        horizontalPadding = AppContext.dpToPx(12.0f);
        verticalPadding = AppContext.dpToPx(4.0f);
    }

    public void setTagInfo(TagEntry tag) {
        this.tagInfo = tag;
        // tagInfo is assigned first because setInputMode reads its label for the hint.
        setInputMode(tag.mode == TagMode.EDIT);
        setText(tag.name);
        // The size is already in pixels, so the pixel unit avoids scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // A new paint is made on each call so color and dash follow the latest mode. SELECTED gets
        // the primary color; the other modes get gray.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        int color = AppContext.getColor(R.color.primary);
        if (tag.mode != TagMode.SELECTED) {
            color = Color.GRAY;
        }
        strokePaint.setColor(color);
        setTextColor(color);

        // unselected tags get a dashed outline
        PathEffect effect = new DashPathEffect(new float[] { 12, 5 }, 0);
        if (tag.mode == TagMode.SELECTED) {
            effect = null;
        }
        // A null path effect draws a solid line.
        strokePaint.setPathEffect(effect);
    }

    public TagEntry getTagInfo() {
        return tagInfo;
    }

    public void setInputMode(boolean enabled) {
        setFocusable(enabled);
        setFocusableInTouchMode(enabled);

        // tagInfo must be set before this runs, since its label supplies the hint.
        setHint(enabled ? tagInfo.label : null);
        setMovementMethod(enabled ? ArrowKeyMovementMethod.getInstance() : null);

        if (enabled) {
            requestFocus();
        }
        requestLayout();
        // Removing the key listener makes the text read-only even if focus lands on it. Passing
        // the saved listener back turns typing on again.
        setKeyListener(enabled ? keyListener : null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painting the outline first keeps the text on top of it.
        canvas.drawPath(outlinePath, strokePaint);
        super.onDraw(canvas);
    }

    // builds a pill-shaped outline with half-circle ends
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the stroke width so the line is not clipped at the edges. right and bottom work
        // out to w - strokeWidth and h - strokeWidth.
        int left = strokeWidth;
        int top = strokeWidth;
        int right = w + strokeWidth - 2 * strokeWidth;
        int bottom = h + strokeWidth - 2 * strokeWidth;

        // The arc squares are as tall as the inset height, so each end is a half circle. Example
        // with strokeWidth 1, w 100, h 30: left 1, top 1, right 99, bottom 29, arcSize 28. The
        // left square spans x 1 to 29, the right square x 71 to 99, and offset is 14.
        int arcSize = bottom - top;
        leftArcRect.set(left, top, left + arcSize, top + arcSize);
        rightArcRect.set(right - arcSize, top, right, top + arcSize);

        outlinePath.reset();
        int offset = (int) (arcSize / 2f);
        // The path runs clockwise. In the example it draws the top edge from x 15 to 85, then the
        // right half circle from -90 to 90 degrees in two quarter sweeps, then the bottom edge
        // back to x 15. The left half circle goes from 90 through 180 to 270 degrees and ends at
        // the start point.
        outlinePath.moveTo(left + offset, top);
        outlinePath.lineTo(right - offset, top);
        outlinePath.arcTo(rightArcRect, -90, 90);
        outlinePath.arcTo(rightArcRect, 0, 90);
        outlinePath.lineTo(left + offset, bottom);
        outlinePath.arcTo(leftArcRect, -270, 90);
        outlinePath.arcTo(leftArcRect, -180, 90);
    }
}
