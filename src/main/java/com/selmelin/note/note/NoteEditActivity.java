/*
 * Lets the user edit a note's rich content and, on back, saves it only if it changed. onCreate
 * takes the note handed over under the "note" key of TransientStore and edits a copy in
 * editingNote, keeping originalNote for comparison. The image menu item asks for storage
 * permissions, opens a picker, then copies the chosen file into app storage and appends it to the
 * editor. On back, isNoteChanged pulls the editor's content into editingNote; a changed note is
 * saved, put back in TransientStore for the info screen and broadcast as "action_note_updated".
 */
package com.selmelin.note.note;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.richtext.RichEditor;
import com.selmelin.note.richtext.RichElement;
import com.selmelin.note.richtext.RichImage;
import com.selmelin.ui.BaseActivity;
import com.selmelin.ui.PermissionRequester;
import com.selmelin.ui.TitleBar;
import com.selmelin.ui.TitleMenuItem;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.BroadcastHelper;
import com.selmelin.util.FileUtils;
import com.selmelin.util.KeyboardUtil;
import com.selmelin.util.StorageUtils;
import com.selmelin.util.ToastUtils;

import java.util.List;

public class NoteEditActivity extends BaseActivity {

	/**
	 * Stays null for a new note (the "new_edit" extra is true) or when no Note was handed over, so
	 * any non-empty content then counts as a change.
	 */
	protected Note originalNote;
	protected Note editingNote;
	private RichEditor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeEnabled(false);
		setTitle(R.string.edit_note);
		setContentView(R.layout.activity_rich_editor);
		this.editor = (RichEditor) findViewById(R.id.rich_editor);
		// Removed rather than read, so the store no longer holds this note once the screen has
		// taken it.
		Object note = TransientStore.remove("note");
		if (getIntent().getBooleanExtra("new_edit", false) == false
				&& note instanceof Note) {
			this.originalNote = (Note) note;
		}
		// Edits go to a copy so originalNote keeps the state that isNoteChanged compares against.
		editingNote = new Note(originalNote);
		List<RichElement> richList = editingNote.getRichItems();
		this.editor.setRichList(richList);
	}

	@Override
	public void onMenuBarAttached(TitleBar menuBar) {
		menuBar.setMenuList(R.menu.menu_note_edit);
	}

	@Override
	public void onMenuItemClick(TitleMenuItem item) {
		// The keyboard is hidden before any menu action, so it is not left covering the picker or
		// a permission prompt.
		this.editor.hideKeyboard();
		if (item.getId() == R.id.action_image) {
			String[] permissions = new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			};
			// The picker is opened only from this callback, so it waits on PermissionRequester
			// handling the read and write storage permissions.
			PermissionRequester.requestPermissions(permissions, new Runnable() {
				@Override
				public void run() {
					openImagePicker();
				}
			});
		}
	}

	private void openImagePicker() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		Intent chooser = Intent.createChooser(intent,
				AppContext.getString(R.string.choose_image_title));
		// The same request code is matched in onActivityResult and getImagePath; changing it in
		// one place only would stop images being inserted.
		ActivityLauncher.start(this, chooser, 10086);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so a dismissed picker leaves the note
		// unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10086) {
				insertImage(requestCode, data);
			} else if (requestCode == 10087) {
				logImageUri(data);
			}
		}
	}

	private void logImageUri(Intent data) {
		Uri uri = data.getData();
		Logger.debug("NoteEditActivity", "uri " + uri.toString());
		String path = StorageUtils.getFilePath(this, uri);
		Logger.debug("NoteEditActivity", "realPath " + path);
	}

	/**
	 * Looks the picked content Uri up in the MediaStore DATA column to get a file path; returns
	 * null for another request code, a null cursor or an empty result.
	 */
	private String getImagePath(int requestCode, Intent data) {
		String imagePath = null;
		if (requestCode == 10086) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = {MediaStore.Images.Media.DATA};

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					imagePath = cursor.getString(columnIndex);
				}
				cursor.close();
			}
		}
		return imagePath;
	}

	/**
	 * A null path ends here without any message, so the note stays unchanged.
	 */
	private void insertImage(int requestCode, Intent data) {
		String imagePath = getImagePath(requestCode, data);
		Logger.debug("NoteEditActivity", "imagePath " + imagePath);
		if (imagePath != null) {
			// new image path
			String newFile = getFilesDir() + "/image/" +
					System.currentTimeMillis() + ".png";
			// copy file
			boolean success = FileUtils.copyFile(imagePath, newFile);
			if (success) {
				RichImage image = new RichImage(newFile);
				this.editor.appendImage(image);
			} else {
				ToastUtils.showText("copy file failed.");
			}
		}
	}

	protected boolean saveNote() {
		boolean isChanged = isNoteChanged();
		if (!isChanged) {
			return false;
		} else {
			// need to save changed note
			NoteController.getInstance().save(editingNote);
			TransientStore.put("note", editingNote);
			// notify
			final Intent intent = new Intent("action_note_updated");
			BroadcastHelper.send(intent);
			return true;
		}
	}

	/**
	 * Has side effects: it writes the editor content, the title "note" and the type "note" into
	 * editingNote before comparing, so saveNote can save editingNote straight away.
	 */
	protected boolean isNoteChanged() {
		// check if note is changed
		List<RichElement> elements = editor.getRichList();
		this.editingNote.setRichItems(elements);
		String content = editingNote.getContent();
		// Empty content is never treated as a change, so a note emptied of its content is not
		// saved.
		if (TextUtils.isEmpty(content)) {
			Logger.warn("NoteEditActivity", "invalid note content.");
			return false;
		}
		editingNote.setTitle("note");
		editingNote.setNoteType("note");
		if (editingNote.equals(originalNote)) {
			Logger.debug("NoteEditActivity", "content not changed.");
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void finish() {
		KeyboardUtil.hideKeyboard(editor);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Saving runs only when the editor does not handle back itself and returns false; the
		// toast appears only when saveNote actually saved.
		if (!editor.onBackPressed()) {
			boolean isSaved = saveNote();
			if (isSaved) {
				ToastUtils.showText(AppContext.getString(
						R.string.content_saved,
						AppContext.getString(R.string.note)));
			}
			super.onBackPressed();
		}
	}

}
