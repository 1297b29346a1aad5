/*
 * Edits a note as a vertical column of text boxes and image blocks inside a scroll view.
 * setRichList turns RichElement objects into child views of contentLayout, each tagged with a
 * holder that keeps its element. getRichList walks the children in order and writes edited text
 * and alt captions back into those same objects. appendImage splits the focused text at the
 * cursor, backspace at the start of a box merges it with the view above, and images are sized
 * against the layout width once it is known. The editable flag is read by every holder and pushed
 * to all children by setEditable.
 */
package com.selmelin.note.richtext;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.selmelin.gesture.TapGestureListener;
import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.photo.PhotoViewActivity;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.BitmapSaver;
import com.selmelin.util.KeyboardUtil;
import com.selmelin.util.StringUtil;
import com.selmelin.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RichEditor extends ScrollView {
    /**
     * Children appear in document order, and each is expected to carry a TextHolder or ImageHolder
     * as its tag; every loop here finds the elements that way.
     */
    private LinearLayout contentLayout;
    /**
     * One transition is shared by the whole column. insertText and mergeWithPrevious detach it
     * around their change so those changes happen instantly, while image inserts and removeChild
     * leave it on and animate.
     */
    private LayoutTransition layoutTransition;

    private LayoutInflater inflater;
    private boolean editable;
    /**
     * Written by removeChild with the index of the child being removed, and read only in the
     * transition listener.
     */
    private int removedChildIndex;

    private GestureDetectorCompat gestureDetector;

    /**
     * Acts only on DEL key down, and returns false so the event still goes on to the view's own
     * handling after any merge.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                EditText editText = (EditText) v;
                mergeWithPrevious(editText);
            }
            return false;
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so this resize pass runs on just one global
            // layout.
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int n = contentLayout.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = contentLayout.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ImageHolder) {
                    ImageHolder holder = (ImageHolder) tag;
                    ImageView imageView = holder.imageView;
                    // An image inserted before contentLayout had a width was sized 0 by 0 by
                    // resizeImage; now that the width is known it is sized again.
                    if (imageView.getWidth() == 0) {
                        holder.resizeImage();
                        imageView.postInvalidate();
                    }
                }
            }
        }
    };

    /**
     * A tap that ViewUtils.isTouchInside reports as outside contentLayout, while editable, moves
     * focus to the last text box and shows the keyboard. Returning false leaves the tap
     * unconsumed.
     */
    private TapGestureListener gestureListener = new TapGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean insideChildren = ViewUtils.isTouchInside(e, contentLayout);
            if (!insideChildren && editable) {
                EditText lastText = getLastText();
                if (lastText != null) {
                    lastText.requestFocus();
                    KeyboardUtil.showKeyboard(getContext());
                }
            }
            return false;
        }
    };

    /**
     * Scans from the bottom and returns the edit field of the last text holder, or null when the
     * column has no text box.
     */
    private EditText getLastText() {
        int n = contentLayout.getChildCount();
        for (int i = n - 1; i >= 0; i--) {
            View child = contentLayout.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof TextHolder) {
                return ((TextHolder) tag).editText;
            }
        }
        return null;
    }

    /**
     * Installed only in read-only mode, where the scroll view itself is focusable. Each touch
     * takes focus for it, and returning false lets normal touch handling go on.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.requestFocusFromTouch();
            return false;
        }
    };

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * contentLayout must exist before setupTransitions, setEditable and setRichList, since all
     * three use it. The empty list leaves the column with one empty text box.
     */
    private void init() {
        Context context = getContext();

        inflater = LayoutInflater.from(context);
        contentLayout = new LinearLayout(context);
        setupTransitions();
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int paddingV = AppContext.dpToPx(6.0F);
        int paddingH = AppContext.dpToPx(16.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setPadding(paddingH, paddingV, paddingH, paddingV);
        addView(contentLayout, params);

        // Runs before any child exists, so it only sets the flag and the focus rules that later
        // holders read in bind.
        setEditable(true);
        setRichList(new ArrayList<RichElement>());

        gestureDetector = new GestureDetectorCompat(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector before normal dispatch, so taps are seen even when a
        // child consumes them.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only when the cursor is at position 0. A RelativeLayout child above is removed. An
     * EditText above takes this box's text appended to its own, with the cursor at the join: "ab"
     * above and "cd" here give "abcd" with the cursor at 2. For the first child, getChildAt(-1)
     * gives null and nothing happens.
     */
    private void mergeWithPrevious(EditText textView) {
        int selectStart = textView.getSelectionStart();
        if (selectStart != 0) return;
        int childIndex = contentLayout.indexOfChild(textView);
        View preView = contentLayout.getChildAt(childIndex - 1);
        if (preView != null) {
            if (preView instanceof RelativeLayout) {
                removeChild(preView);
            } else if (preView instanceof EditText) {
                String currentStr = textView.getText().toString();
                EditText preEdit = (EditText) preView;
                String preStr = preEdit.getText().toString();
                // Detaching the transition makes the emptied box vanish at once instead of
                // animating out.
                contentLayout.setLayoutTransition(null);
                contentLayout.removeView(textView);
                contentLayout.setLayoutTransition(layoutTransition);
                preEdit.setText(preStr + currentStr);
                preEdit.setSelection(preStr.length(), preStr.length());
                preEdit.requestFocus();
            }
        }
    }

    /**
     * Returns elements in column order, each being the holder's own element with edits written
     * back. An empty text at the first or last position is dropped, which undoes the padding
     * setRichList adds: children "", image, "" give just the image. An empty text in the middle is
     * kept.
     */
    public List<RichElement> getRichList() {
        List<RichElement> list = new ArrayList<>();
        int childCount = contentLayout.getChildCount();
        int lastIdx = childCount - 1;
        for (int i = 0; i <= lastIdx; i++) {
            View child = contentLayout.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ElementHolder) {
                RichElement element = ((ElementHolder) tag).getElement();
                // empty text at the first or last position is skipped
                if (element instanceof RichText && (i == 0 || i == lastIdx)) {
                    RichText text = (RichText) element;
                    if (TextUtils.isEmpty(text.getText())) {
                        continue;
                    }
                }
                list.add(element);
            }
        }
        return list;
    }

    /**
     * In editable mode, descendants are offered focus before the scroll view, which is not
     * focusable. In read-only mode the scroll view is focusable, takes focus before its children
     * and gets touchListener. The flag is then pushed to each text box and each image's alt field.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        setDescendantFocusability(editable ? ViewGroup.FOCUS_AFTER_DESCENDANTS
                : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setFocusable(!editable);
        setFocusableInTouchMode(!editable);
        setOnTouchListener(editable ? null : touchListener);

        int n = contentLayout.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = contentLayout.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ImageHolder) {
                RichEditText altEdit = ((ImageHolder) tag).altEdit;
                altEdit.setEditable(editable);
            } else if (tag instanceof TextHolder) {
                RichEditText editText = ((TextHolder) tag).editText;
                editText.setEditable(editable);
            }
        }
    }

    /**
     * Rebuilds the column from scratch and changes the given list in place, so the list must be
     * mutable. An empty text is inserted at the front when the list is empty or starts with an
     * image, and appended when it ends with an image, so there is always a box to type in before
     * or after an image. For example, an image alone becomes "", image, "", and an empty list
     * becomes one "".
     */
    public void setRichList(List<RichElement> list) {
        contentLayout.removeAllViews();
        if (list.isEmpty() || list.get(0) instanceof RichImage) {
            list.add(0, new RichText(""));
        }
        int lastIdx = list.size() - 1;
        if (list.isEmpty() || list.get(lastIdx) instanceof RichImage) {
            list.add(new RichText(""));
        }
        for (RichElement element : list) {
            if (element instanceof RichImage) {
                // Images go through appendImage, which places them at the bottom unless an
                // EditText child of contentLayout has focus.
                appendImage((RichImage) element);
            } else if (element instanceof RichText) {
                appendText((RichText) element);
            }
        }
    }

    /**
     * While a transition is running the call is ignored, so repeated delete taps during the 300 ms
     * animation do nothing; otherwise the removal animates.
     */
    private void removeChild(final View child) {
        if (!layoutTransition.isRunning()) {
            removedChildIndex = contentLayout.indexOfChild(child);
            contentLayout.removeView(child);
        }
    }

    private TextHolder createTextHolder(RichText element) {
        // Inflated without attaching so the caller picks the position; the holder sets itself as
        // the view's tag.
        View layout = inflater.inflate(R.layout.rich_editor_text, contentLayout, false);
        TextHolder holder = new TextHolder(layout, element);
        return holder;
    }

    private ImageHolder createImageHolder(RichImage element) {
        View layout = inflater.inflate(R.layout.rich_editor_image, contentLayout, false);
        ImageHolder holder = new ImageHolder(layout, element);
        return holder;
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(contentLayout);
    }

    /**
     * Adds at the bottom with no animation, through insertText.
     */
    public void appendText(RichText element) {
        int position = contentLayout.getChildCount();
        insertText(position, element);
    }

    /**
     * With no EditText focused, the image goes at the bottom. Otherwise the text before the cursor
     * is trimmed into currentText, and if that is empty the image goes above the focused box. If
     * not, the trimmed text after the cursor moves into a new box below and the image is inserted
     * between: "hello world" with the cursor at 5 gives "hello", image, "world". If the focused
     * box is the last child, an empty box is still added after the image even when nothing follows
     * the cursor: "abc|" gives "abc", image, "".
     */
    public void appendImage(RichImage image) {
        View focusChild = contentLayout.getFocusedChild();
        if (!(focusChild instanceof EditText)) {
            int position = contentLayout.getChildCount();
            insertImage(position, image);
            return;
        }
        EditText editText = (EditText) focusChild;
        String allText = editText.getText().toString();
        int selectionStart = editText.getSelectionStart();
        String currentText = allText.substring(0, selectionStart).trim();
        int childIndex = contentLayout.indexOfChild(editText);
        if (allText.length() == 0 || currentText.length() == 0) {
            insertImage(childIndex, image);
        } else {
            // split the focused text at the cursor and put the image in between
            String lastText = allText.substring(selectionStart).trim();
            if (lastText.length() > 0) {
                // When nothing follows the cursor the box is not rewritten, so its text, spaces
                // included, stays as it was.
                editText.setText(currentText);
            }
            int lastIndex = contentLayout.getChildCount() - 1;
            if (lastIndex == childIndex || lastText.length() > 0) {
                RichText richText = new RichText(lastText);
                insertText(childIndex + 1, richText);
            }
            // Inserted at the same index as the new text box, so it lands between the focused box
            // and that box.
            insertImage(childIndex + 1, image);
            int len = currentText.length();
            // The cursor goes to the end of the kept text before the keyboard is hidden.
            editText.setSelection(len, len);
        }
        hideKeyboard();
    }

    /**
     * bind runs before the view is added, and the transition is detached for the add so the new
     * box appears without animation.
     */
    private void insertText(int position, RichText element) {
        TextHolder holder = createTextHolder(element);
        holder.bind();
        contentLayout.setLayoutTransition(null);
        contentLayout.addView(holder.view, position);
        contentLayout.setLayoutTransition(layoutTransition);
    }

    private void setupTransitions() {
        layoutTransition = new LayoutTransition();
        contentLayout.setLayoutTransition(layoutTransition);

        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container,
                                      View view, int transitionType) {
                if (!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                    if (removedChildIndex != -1) {
                    }
                }
            }

        });
        // Every transition type on contentLayout lasts 300 ms.
        layoutTransition.setDuration(300);
    }

    /**
     * The transition stays attached, so the image animates in. resizeImage runs before layout, so
     * if contentLayout has no width yet the image stays 0 by 0 until layoutListener sizes it.
     */
    private void insertImage(int position, RichImage element) {
        ImageHolder holder = createImageHolder(element);
        holder.bind();
        holder.resizeImage();
        contentLayout.addView(holder.view, position);
    }

    /**
     * Hides each image options panel that is showing and returns true if any was open, so the
     * caller can treat the back press as handled. False means nothing changed.
     */
    public boolean onBackPressed() {
        boolean ret = false;
        int n = contentLayout.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = contentLayout.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ImageHolder) {
                ImageHolder holder = (ImageHolder) tag;
                if (holder.optionsPanel.getVisibility() == View.VISIBLE) {
                    holder.optionsPanel.setVisibility(View.GONE);
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * The tag type getRichList looks for; each holder returns the element it edits.
     */
    interface ElementHolder {
        RichElement getElement();
    }

    /**
     * Binds one RichText to one inflated text layout, which gets the holder as its tag and
     * keyListener for backspace merging.
     */
    class TextHolder implements ElementHolder {
        View view;
        RichEditText editText;
        private RichText richText;

        TextHolder(View view, RichText richText) {
            this.view = view;
            this.richText = richText;
            this.view.setTag(this);
            this.view.setOnKeyListener(keyListener);
            editText = (RichEditText) this.view.findViewById(R.id.edit_text);
        }

        /**
         * Puts the cursor after the text, using 0 for a null text, and applies the editor's
         * current editable flag.
         */
        public void bind() {
            String text = this.richText.getText();
            editText.setText(text);
            int selection = text == null ? 0 : text.length();
            editText.setSelection(selection);
            editText.setEditable(editable);
        }

        /**
         * Writes the typed text back into the same RichText object and returns it, so callers see
         * their elements updated in place.
         */
        @Override
        public RichElement getElement() {
            String inputText = editText.getText().toString();
            String richText = this.richText.getText();
            if (!StringUtil.equals(inputText, richText)) {
                this.richText.setText(inputText);
            }
            return this.richText;
        }
    }

    /**
     * Binds one RichImage to an image block with an options panel (delete, preview, alt) and an
     * alt caption field. Clicks on all of these are routed by view id in onClick.
     */
    class ImageHolder implements View.OnClickListener, View.OnFocusChangeListener, ElementHolder {
        View view;
        View deleteButton;
        View previewButton;
        View altButton;
        View optionsPanel;
        RichImage image;
        ImageView imageView;
        RichEditText altEdit;

        ImageHolder(View view, RichImage image) {
            this.view = view;
            this.image = image;
            this.view.setTag(this);
            optionsPanel = this.view.findViewById(R.id.ll_options);
            deleteButton = this.view.findViewById(R.id.image_delete);
            deleteButton.setOnClickListener(this);
            previewButton = this.view.findViewById(R.id.image_preview);
            previewButton.setOnClickListener(this);
            altButton = this.view.findViewById(R.id.image_alt);
            altButton.setOnClickListener(this);
            imageView = (ImageView) this.view.findViewById(R.id.image_view);
            imageView.setOnClickListener(this);
            altEdit = (RichEditText) this.view.findViewById(R.id.edit_alt);
            altEdit.setOnFocusChangeListener(this);
        }

        /**
         * The bitmap is loaded from the image path through BitmapSaver. With no caption the alt
         * field is hidden; otherwise it shows the caption with the cursor at its end.
         */
        public void bind() {
            String path = image.getPath();
            Bitmap bitmap = BitmapSaver.loadBitmap(path);
            imageView.setImageBitmap(bitmap);
            String alt = image.getAlt();
            altEdit.setEditable(editable);
            if (TextUtils.isEmpty(alt)) {
                altEdit.setVisibility(View.GONE);
            } else {
                altEdit.setText(alt);
                altEdit.setSelection(alt.length());
            }
        }

        /**
         * Writes the alt field's text back into the same RichImage and returns it.
         */
        @Override
        public RichElement getElement() {
            String inputTxt = altEdit.getText().toString();
            String alt = image.getAlt();
            if (!StringUtil.equals(inputTxt, alt)) {
                image.setAlt(inputTxt);
            }
            return image;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image_delete) {
                RichEditor.this.removeChild(view);
            } else if (v.getId() == R.id.image_preview) {
                openPreview();
            } else if (v.getId() == R.id.image_alt) {
                altEdit.setVisibility(View.VISIBLE);
                altEdit.requestFocus();
                KeyboardUtil.showKeyboard(altEdit.getContext());
                optionsPanel.setVisibility(View.GONE);
            } else if (v.getId() == R.id.image_view) {
                if (editable) {
                    int visible = optionsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    optionsPanel.setVisibility(visible);
                } else {
                    openPreview();
                }
            }
        }

        /**
         * The space for the image is contentLayout's width less its own padding and the padding of
         * the image's parent. This is 0 or less before contentLayout is laid out.
         */
        private int getMaxWidth() {
            View parent = (View) imageView.getParent();
            int containerWidth = RichEditor.this.contentLayout.getWidth()
                    - RichEditor.this.contentLayout.getPaddingLeft() - RichEditor.this.contentLayout.getPaddingRight()
                    - parent.getPaddingLeft() - parent.getPaddingRight();
            return containerWidth;
        }

        /**
         * The width is clamped between 240dp and getMaxWidth, and the height keeps the bitmap's
         * aspect ratio in integer pixels. With maxWidth at 1000 px and 240dp at 720 px, a 400x300
         * bitmap becomes 720x540 (enlarged to the minimum) and a 2000x1000 one becomes 1000x500.
         * When maxWidth is 0 or less the view is set to 0 by 0. Nothing changes unless the
         * drawable is a BitmapDrawable holding a bitmap.
         */
        void resizeImage() {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int maxWidth = getMaxWidth();
                    int minWidth = AppContext.dpToPx(240.0F);
                    int desiredWidth;
                    int desiredHeight;
                    if (maxWidth <= 0) {
                        desiredWidth = 0;
                        desiredHeight = 0;
                    } else {
                        desiredWidth = Math.min(Math.max(width, minWidth), maxWidth);
                        desiredHeight = desiredWidth * height / width;
                    }
                    Logger.debug("RichEditor", "layout image width [" + desiredWidth + "," + desiredHeight + "]");
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = desiredWidth;
                    layoutParams.height = desiredHeight;
                    imageView.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * Starts PhotoViewActivity with the path under "path", the key that activity reads, then
         * hides the panel.
         */
        private void openPreview() {
            Context context = RichEditor.this.getContext();
            Intent intent = new Intent(context, PhotoViewActivity.class);
            intent.putExtra("path", image.getPath());
            ActivityLauncher.start(context, intent);
            optionsPanel.setVisibility(View.GONE);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.edit_alt) {
                // An alt field that loses focus while empty is hidden again, matching what bind
                // does when there is no caption.
                if (!hasFocus) {
                    String inputTxt = altEdit.getText().toString();
                    if (TextUtils.isEmpty(inputTxt)) {
                        altEdit.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
