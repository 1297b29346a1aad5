/*
 * One Robolectric test of ActivityStack, a shared singleton, so the reset after the test matters.
 * Pushed activities stack with the latest on top, a destroyed one leaves from any position, and
 * the toast shown last is cancelled only when the final page goes.
 */
package com.selmelin.ui;

import android.app.Activity;
import android.widget.Toast;

import com.selmelin.note.TestSupport;
import com.selmelin.util.ToastUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void lastCreatedIsOnTopAndTheLastLeavingDismissesTheToast() {
        ActivityStack stack = ActivityStack.getInstance();
        assertNull(stack.getTopActivity());
        Activity a = Robolectric.buildActivity(Activity.class).get();
        Activity b = Robolectric.buildActivity(Activity.class).get();
        Activity c = Robolectric.buildActivity(Activity.class).get();
        stack.push(a);
        stack.push(b);
        stack.push(c);
        assertEquals(3, stack.getPageCount());
        assertSame(c, stack.getTopActivity());

        // b sits in the middle, so removing it leaves c on top.
        stack.onActivityDestroyed(b);
        assertSame(c, stack.getTopActivity());
        ToastUtils.showText("bye");
        Toast toast = ShadowToast.getLatestToast();
        stack.onActivityDestroyed(c);
        assertSame(a, stack.getTopActivity());
        // With a still open, the toast is left showing.
        assertFalse(shadowOf(toast).isCancelled());
        // Removing the last page empties the stack and cancels the toast.
        stack.onActivityDestroyed(a);
        assertNull(stack.getTopActivity());
        assertEquals(0, stack.getPageCount());
        assertTrue(shadowOf(toast).isCancelled());
    }
}
