/*
 * An EditText whose editing can be switched off by removing its key listener, and switched back on
 * by restoring the listener it started with. Its input connection is wrapped so that deleting one
 * character before the cursor arrives as DEL key events. This lets key listeners see a backspace
 * even from input methods that delete through the connection.
 */
package com.selmelin.note.richtext;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class RichEditText extends EditText {
    /**
     * Captured in init, before any setEditable call, so it is the view's default listener.
     */
    private KeyListener keyListener;
    private boolean editable;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        keyListener = getKeyListener();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (editable) {
            setKeyListener(keyListener);
        } else {
            setKeyListener(null);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection conn = super.onCreateInputConnection(outAttrs);
        if (conn != null) {
            return new DeleteKeyConnection(conn, true);
        }
        return conn;
    }

    static class DeleteKeyConnection extends InputConnectionWrapper {

        DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // a single backspace is sent as DEL key down/up events
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if the down event was accepted, and true comes back
                // only when both were. Deletes of any other size go straight to the wrapped
                // connection.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
