/*
 * Drives the note screens end to end. Covered flows: adding a note from the notes tab and saving
 * it on back; inserting a picked image, which asks for storage permissions, goes through a
 * chooser, resolves the returned uri to a file, copies it into app storage, splits the text row
 * and opens in the photo viewer; the read-only info screen with edit, details and delete; keeping
 * the opened note when its screen is made again; backspace joining rows; and sharing a note as a
 * PNG in Pictures that is passed to the media scanner. Helpers save notes with increasing create
 * times, open the notes tab and popup rows, and confirm dialogs. tearDown resets shared state
 * after every test.
 */
package com.selmelin.note.note;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.model.Note;
import com.selmelin.note.photo.PhotoViewActivity;
import com.selmelin.note.richtext.RichEditor;
import com.selmelin.note.richtext.RichImage;
import com.selmelin.photoview.PhotoView;
import com.selmelin.tabpager.TabPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the start command draws in NATIVE mode, where decoding a picture needs java.io opened
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class NoteScreensTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * A fixed starting time that grows by one on each save, so every note gets its own create
     * time, and this holds across the tests in this class.
     */
    private static long created = 1600000000000L;

    private static Note saveNote(String content) {
        Note note = new Note();
        note.setCreateTime(created++);
        note.setTitle("note");
        note.setNoteType("note");
        note.setContent(content);
        NoteController.getInstance().save(note);
        return note;
    }

    private static HomeActivity startNotesTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabPager) home.findViewById(R.id.tp_home)).setTabIndex(1);
        TestSupport.idle();
        return home;
    }

    private static ViewGroup menus(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.ll_menus);
    }

    /** Opens the title bar's "more" popup and taps the row with this title. */
    private static void popupItem(Activity activity, String title) {
        ViewGroup menus = menus(activity);
        menus.getChildAt(menus.getChildCount() - 1).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) TestSupport.findText(content, title).getParent()).performClick();
        TestSupport.idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // First checks that the started intent targets the expected activity, then builds that
        // activity from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int position) {
        // Each row's item view is a single TextView. Asking for the view holder by position works
        // only for rows that are laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static String day(long millis) {
        // The same year/month/day format the list puts before each note's first line.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(millis));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    @Test
    public void addSavesTypedTextOnBackAndListsItNewestFirst() {
        Note old = saveNote("<p>older</p>");
        // The older note's update time is moved back one day, so the new note lists first and the
        // two rows show different dates.
        old.setUpdateTime(old.getUpdateTime() - 86400000L);
        HomeActivity home = startNotesTab();
        menus(home).getChildAt(2).performClick();
        NoteEditActivity edit = start(NoteEditActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.edit_text)).setText("Shopping\nmilk");
        edit.onBackPressed();
        TestSupport.idle();

        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(2, NoteController.getInstance().findByType("note").size());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_list);
        // Each row is the update date followed by the note's first line.
        assertEquals(day(System.currentTimeMillis()) + " Shopping", rowText(list, 0));
        assertEquals(day(old.getUpdateTime()) + " older", rowText(list, 1));

        menus(home).getChildAt(2).performClick();
        NoteEditActivity empty = start(NoteEditActivity.class, shadowOf(home).getNextStartedActivity());
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        // The toast count stays at 1: an empty note saves nothing and shows no toast, and the
        // store still holds two notes.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, NoteController.getInstance().findByType("note").size());
    }

    @Test
    public void pickedImageIsCopiedSplitsTheTextAndOpensInPhotoView() throws Exception {
        // A 40 by 30 PNG in the cache directory plays the gallery file that the content resolver
        // points to.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoteEditActivity edit = start(NoteEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoteEditActivity.class).putExtra("new_edit", true));
        EditText text = (EditText) edit.findViewById(R.id.edit_text);
        text.setText("hello world");
        text.requestFocus();
        // Puts the caret at 5, after hello. The image is inserted there, and the rows read hello,
        // image and world.
        text.setSelection(5);
        menus(edit).getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(edit);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Grant results of 0 equal PERMISSION_GRANTED, so the activity goes on to start the
        // chooser.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        TestSupport.idle();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(10086, chooser.requestCode);
        // The chooser wraps a pick intent for any image type.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri uri = Uri.parse("content://gallery.test/images/7");
        RoboCursor cursor = new RoboCursor();
        // The activity looks up the returned uri's DATA column for a file path, and this cursor
        // supplies the one row it reads.
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picked.getPath()}});
        shadowOf(edit.getContentResolver()).setCursor(uri, cursor);
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));

        RichEditor editor = (RichEditor) edit.findViewById(R.id.rich_editor);
        ViewGroup rows = (ViewGroup) editor.getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertEquals("hello", ((EditText) rows.getChildAt(0)).getText().toString());
        assertEquals("world", ((EditText) rows.getChildAt(2)).getText().toString());
        String copy = ((RichImage) editor.getRichList().get(1)).getPath();
        // The image is copied under the app's files/image directory, and the copy has the same
        // size as the picked file.
        assertTrue(copy, copy.startsWith(edit.getFilesDir() + "/image/"));
        assertEquals(picked.length(), new File(copy).length());

        View imageRow = rows.getChildAt(1);
        imageRow.findViewById(R.id.image_view).performClick();
        // Tapping the image shows its options row. The preview button starts the viewer with the
        // copy's path.
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.ll_options).getVisibility());
        imageRow.findViewById(R.id.image_preview).performClick();
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(copy, preview.getStringExtra("path"));
        PhotoViewActivity photo = start(PhotoViewActivity.class, preview);
        PhotoView photoView = (PhotoView) photo.findViewById(R.id.photo_view);
        // The viewer decodes the image off the main thread. This loop polls up to 200 times, 50 ms
        // apart, about 10 s, idling each time until a bitmap drawable appears.
        for (int i = 0; i < 200 && !(photoView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photoView.getDrawable()).getBitmap() != null); i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        assertTrue(((BitmapDrawable) photoView.getDrawable()).getBitmap() != null);
    }

    @Test
    public void openedNoteIsReadOnlyAndIsEditedDetailedAndDeleted() {
        saveNote("<p>first</p>");
        Note second = saveNote("<p>second</p>");
        // Adding 1000 ms to the second note's update time puts it first in the list.
        second.setUpdateTime(second.getUpdateTime() + 1000);
        HomeActivity home = startNotesTab();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<NoteInfoActivity> controller =
                Robolectric.buildActivity(NoteInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        NoteInfoActivity info = controller.get();
        EditText text = (EditText) info.findViewById(R.id.edit_text);
        assertEquals("second", text.getText().toString());
        // A null key listener means the text cannot be typed into, so the info screen is
        // read-only.
        assertNull(text.getKeyListener());

        menus(info).getChildAt(0).performClick();
        NoteEditActivity edit = start(NoteEditActivity.class, shadowOf(info).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.edit_text)).setText("second, changed");
        edit.onBackPressed();
        // Resuming the info screen reloads the note. The list row also shows the new first line
        // with today's date.
        controller.pause().resume();
        TestSupport.idle();
        assertEquals("second, changed", ((EditText) info.findViewById(R.id.edit_text)).getText().toString());
        assertEquals(day(System.currentTimeMillis()) + " second, changed", rowText(list, 0));

        popupItem(info, "Details");
        // Index 1 of the note list is the second note saved. The details dialog shows the created
        // and updated times to the minute, each after a tab, with a blank line between them.
        Note saved = NoteController.getInstance().findByType("note").get(1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals("Created\t" + format.format(new Date(second.getCreateTime())) + "\n\nUpdated\t"
                        + format.format(new Date(saved.getUpdateTime())),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        popupItem(info, "Delete");
        confirm();
        assertEquals(1, NoteController.getInstance().findByType("note").size());
        assertEquals(1, list.getAdapter().getItemCount());
        // The info screen finishes after a delay, and idling 500 ms lets that run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(info.isFinishing());

        // A long press on the remaining row asks for confirmation too, and after it the list and
        // the store are empty.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        assertEquals(0, NoteController.getInstance().findByType("note").size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anOpenedNoteStaysWhenItsScreenIsMadeAnew() {
        // TransientStore hands the note to the info screen without intent extras. The screen is
        // then made again, and it must still show the note and be able to delete it.
        TransientStore.put("note", saveNote("<p>kept</p>"));
        ActivityController<NoteInfoActivity> controller = Robolectric.buildActivity(NoteInfoActivity.class).setup();
        controller.recreate();
        NoteInfoActivity info = controller.get();
        assertEquals("kept", ((EditText) info.findViewById(R.id.edit_text)).getText().toString());
        popupItem(info, "Delete");
        confirm();
        assertEquals(0, NoteController.getInstance().findByType("note").size());
    }

    @Test
    public void keyboardBackspaceAtARowStartJoinsItToTheRowAbove() {
        TransientStore.put("note", saveNote("<p>ab</p>\n<p>cd</p>\n<p>ef</p>"));
        // keys from the keyboard reach a window that has the focus
        NoteEditActivity edit = Robolectric.buildActivity(NoteEditActivity.class).setup().windowFocusChanged(true).get();
        ViewGroup rows = (ViewGroup) ((RichEditor) edit.findViewById(R.id.rich_editor)).getChildAt(0);
        EditText last = (EditText) rows.getChildAt(2);
        last.requestFocus();
        last.setSelection(0);
        // Deleting one character before the caret at position 0 acts as a backspace at the row
        // start. The editor joins the row to the one above, so three rows become two, cd and ef
        // become cdef, and the caret lands at 2, the end of the old upper text.
        last.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        TestSupport.idle();

        assertEquals(2, rows.getChildCount());
        EditText joined = (EditText) rows.getChildAt(1);
        assertEquals("cdef", joined.getText().toString());
        assertTrue(joined.hasFocus());
        assertEquals(2, joined.getSelectionStart());
    }

    @Test
    public void shareWritesAPngToPicturesAndAddsItToTheGallery() throws Exception {
        TransientStore.put("note", saveNote("<p>share me</p>"));
        NoteInfoActivity info = Robolectric.buildActivity(NoteInfoActivity.class).setup().get();
        popupItem(info, "Share as picture");
        // A progress dialog shows while the picture is written. The loop waits up to about 10 s,
        // 200 times 50 ms, for the media scanner to receive a path.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Set<String> paths = ShadowMediaScannerConnection.getSavedPaths();
        for (int i = 0; i < 200 && paths.isEmpty(); i++) {
            Thread.sleep(50);
            TestSupport.idle();
            paths = ShadowMediaScannerConnection.getSavedPaths();
        }
        TestSupport.idle();
        assertEquals(1, paths.size());
        File png = new File(paths.iterator().next());
        // The file is in the public Pictures directory, is a non-empty .png, and is scanned as
        // image/png. The progress dialog is closed afterwards.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), png.getParentFile());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/png"));
        assertFalse(progress.isShowing());
    }
}
