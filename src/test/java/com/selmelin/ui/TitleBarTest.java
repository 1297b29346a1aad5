/*
 * Robolectric test of the title bar that NoteInfoActivity builds from its menu XML, with a note
 * holding HTML content passed in through TransientStore. Bar icons and the overflow popup come
 * from the same items, so hiding an item through findMenuItem hides its view in either place.
 * Clicks in either place reach the page: edit starts NoteEditActivity, and Details opens a dialog.
 */
package com.selmelin.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.note.NoteEditActivity;
import com.selmelin.note.note.NoteInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void menuXmlFillsBarAndPopupAndClicksReachThePage() {
        Note note = new Note();
        note.setContent("<p>hello</p>");
        TransientStore.put("note", note);
        NoteInfoActivity activity = Robolectric.buildActivity(NoteInfoActivity.class).setup().get();
        ViewGroup menus = (ViewGroup) activity.findViewById(R.id.ll_menus);
        // edit (orderInCategory 1) on the bar, then "more" for share, details and delete
        assertEquals(2, menus.getChildCount());
        ImageView edit = (ImageView) menus.getChildAt(0);
        // Bar icons carry a colour filter.
        assertNotNull(edit.getColorFilter());
        edit.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), started.getComponent().getClassName());

        // setVisible acts on the view already on the bar and turns it GONE.
        activity.findMenuItem(R.id.action_edit).setVisible(false);
        assertEquals(View.GONE, edit.getVisibility());
        activity.findMenuItem(R.id.action_share).setVisible(false);
        // The second child is the "more" button. Share was hidden before the popup opened, so its
        // row is GONE while Delete is still listed.
        menus.getChildAt(1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View popupView = popup.getContentView();
        // Popup rows are the parents of their text views, so visibility and clicks are checked on
        // the parent.
        assertEquals(View.GONE, ((View) TestSupport.findText(popupView, "Share as picture").getParent()).getVisibility());
        assertNotNull(TestSupport.findText(popupView, "Delete"));

        ((View) TestSupport.findText(popupView, "Details").getParent()).performClick();
        // The click's effects run once the looper idles: the popup closes and a dialog opens whose
        // message starts with the "Created" label and a tab.
        TestSupport.idle();
        assertFalse(popup.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Created\t"));
    }
}
