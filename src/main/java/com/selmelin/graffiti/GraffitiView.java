/*
 * Records finger drags as strokes and renders them onto an off-screen bitmap that the activity can
 * read back. Each touch-down pushes a Stroke holding a live Path, colour, width and erase flag
 * onto the undo stack, and later move and up events extend that same Path. Undo and redo move
 * strokes between two stacks, and every draw replays the whole undo stack onto a freshly whitened
 * layer. Colour and mode apply only to strokes started after they are set.
 */
package com.selmelin.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selmelin.log.Logger;
import com.selmelin.util.AppContext;

import java.util.LinkedList;

public class GraffitiView extends View {

    private float strokeWidth;
    private float lastX;
    private float lastY;
    private Paint pathPaint;
    private Paint bitmapPaint;
    private Rect bounds;
    private int viewWidth;
    private int viewHeight;
    private LinkedList<Stroke> undoStack;
    private LinkedList<Stroke> redoStack;
    private Path currentPath;
    private Bitmap pathLayer;
    private int color;
    /**
     * CLEAR mode lets erase strokes zero the layer pixels they cover.
     */
    private PorterDuffXfermode clearXfermode;
    private float eraserWidth;
    private boolean pathMode;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Empties the undo stack, which is all drawPaths replays, so the canvas goes blank on the next
     * draw.
     */
    public void clear() {
        undoStack.clear();
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        pathPaint.setColor(color);
        invalidate();
    }

    /**
     * Moves the newest stroke to the redo stack; returns false when there is nothing to undo.
     */
    public boolean undo() {
        if(undoStack.isEmpty()) {
            return false;
        }
        Stroke path = undoStack.removeLast();
        redoStack.addLast(path);
        invalidate();
        return true;
    }

    public boolean redo() {
        if(redoStack.isEmpty()) {
            return false;
        }
        Stroke path = redoStack.removeLast();
        undoStack.addLast(path);
        invalidate();
        return true;
    }

    private void init() {
        undoStack = new LinkedList<>();
        redoStack = new LinkedList<>();
        bounds = new Rect();
        clearXfermode  = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        pathMode = true;

        strokeWidth = AppContext.dpToPx(2.0F);
        // The eraser is four times the pen width, so a 2 dp pen gives an 8 dp eraser.
        eraserWidth = strokeWidth * 4;

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(strokeWidth);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps, round joins and a corner effect of radius 10 soften the joins between the
        // curve segments built in handleTouch.
        pathPaint.setPathEffect(new CornerPathEffect(10));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public void setPathMode(boolean pathMode) {
        this.pathMode = pathMode;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingleft = getPaddingLeft ();
        int paddingtop = getPaddingTop ();
        int paddingright = getPaddingRight ();
        int paddingbottom = getPaddingBottom ();
        // bounds is the view minus its padding; it filters touches and is the target rectangle for
        // the layer.
        viewWidth = right - left - paddingleft - paddingright;
        viewHeight = bottom - top - paddingtop - paddingbottom;
        bounds.set(paddingleft, paddingtop, viewWidth + paddingleft, viewHeight + paddingtop);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Always reports the event consumed, so the view keeps getting the rest of the gesture.
        super.dispatchTouchEvent(event);
        handleTouch(event);
        return true;
    }

    private void handleTouch(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();
        // A touch outside the padded area ends the current stroke, and later moves add nothing
        // until a new down.
        if (!bounds.contains((int) x, (int) y)) {
            currentPath = null;
            return;
        }
        // bounds is exactly viewWidth wide, so scale is 1 and x, y become offsets from the padded
        // top-left, the layer's own coordinates.
        float scale = (float)bounds.width() / viewWidth;
        x = (x - bounds.left) / scale;
        y = (y - bounds.top) / scale;

        Logger.debug("GraffitiView", "action " + action + " x " + x + " y " + y);
        if(action == MotionEvent.ACTION_DOWN) {
            currentPath = new Path();
            currentPath.moveTo(x, y);
            lastX = x;
            lastY = y;
            float width = pathMode? strokeWidth : eraserWidth;
            // The stroke is pushed at once and shares currentPath, so later segments show without
            // a new push; a new stroke also empties redo.
            Stroke stroke = new Stroke(currentPath, !pathMode, color, width);
            undoStack.add(stroke);
            redoStack.clear();
        } else if(action == MotionEvent.ACTION_MOVE) {
            // Moves under 4 px on both axes are skipped. Otherwise a curve runs to the midpoint
            // with the last point as control, so last (10,10) and now (20,10) give
            // quadTo(10,10,15,10).
            boolean bigEnough = Math.abs(x - lastX) >= 4 || Math.abs(y - lastY) >= 4;
            if(currentPath != null && bigEnough) {
                float newX = (lastX + x) / 2;
                float newY = (lastY + y) / 2;
                currentPath.quadTo(lastX, lastY, newX, newY);
                lastX = x;
                lastY = y;
                invalidate();
            }
        } else if(action == MotionEvent.ACTION_UP) {
            if(currentPath != null) {
                currentPath.lineTo(x, y);
                invalidate();
            }
        } else if(action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // A second finger going down or up ends the current stroke.
            currentPath = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPaths(canvas);
    }

    private void drawPaths(Canvas canvas) {
        // The layer is made once, at the first draw, from the size onLayout measured.
        if(pathLayer == null) {
            pathLayer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas transCanvas = new Canvas(pathLayer);
        transCanvas.setBitmap(pathLayer);
        // Each frame starts from opaque white and replays all strokes in order, so an undone
        // stroke vanishes simply by being left out.
        transCanvas.drawARGB(255, 255, 255, 255);
        Xfermode defaultMode = pathPaint.getXfermode();
        for(Stroke stroke : undoStack) {
            pathPaint.setStrokeWidth(stroke.width);
            if(stroke.erase) {
                pathPaint.setColor(Color.TRANSPARENT);
                pathPaint.setXfermode(clearXfermode);
            } else {
                pathPaint.setColor(stroke.color);
            }
            transCanvas.drawPath(stroke.path, pathPaint);
            // Reset after every stroke so that CLEAR from an erase stroke doesn't carry into the
            // next one.
            pathPaint.setXfermode(defaultMode);
        }
        canvas.drawBitmap(pathLayer, null, bounds, bitmapPaint);
    }

    public boolean isEmpty() {
        return undoStack.isEmpty();
    }

    public Bitmap getPathLayer() {
        return pathLayer;
    }
}
