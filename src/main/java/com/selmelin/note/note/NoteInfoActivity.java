/*
 * Shows one note read-only and offers edit, share as image, delete and a details dialog. Each
 * onResume takes the note placed under the "note" key of TransientStore, so returning from
 * NoteEditActivity after a save shows the saved copy, while returning without a save keeps the
 * note already shown. Editing hands the note back to the store before launching the editor.
 * Deleting removes it through NoteController, broadcasts "action_note_deleted" with the note's
 * create time as id, and closes the screen shortly after.
 */
package com.selmelin.note.note;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selmelin.note.R;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.richtext.RichEditor;
import com.selmelin.note.richtext.RichElement;
import com.selmelin.note.util.ImageFiles;
import com.selmelin.task.TaskExecutor;
import com.selmelin.task.TaskType;
import com.selmelin.ui.BaseActivity;
import com.selmelin.ui.TitleBar;
import com.selmelin.ui.TitleMenuItem;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;
import com.selmelin.util.BitmapSaver;
import com.selmelin.util.BroadcastHelper;
import com.selmelin.util.DateUtils;
import com.selmelin.util.ThreadUtils;

import java.util.List;

public class NoteInfoActivity extends BaseActivity {

	private RichEditor editor;
	/**
	 * Set only in onResume; the menu actions read it, so they rely on a note having been handed
	 * over.
	 */
	private Note note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.note);
		setContentView(R.layout.activity_note_info);
		this.editor = (RichEditor) findViewById(R.id.rich_editor);
		this.editor.setEditable(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Object noteObject = TransientStore.remove("note");
		// With no Note in the store the editor keeps what it showed before, which is what happens
		// after an edit that was not saved.
		if (noteObject instanceof Note) {
			this.note = (Note) noteObject;
			List<RichElement> richList = note.getRichItems();
			this.editor.setRichList(richList);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Put back for onResume, so a screen made anew, as on rotation, shows the same note.
		TransientStore.put("note", note);
	}

	@Override
	public void onMenuBarAttached(TitleBar menuBar) {
		menuBar.setMenuList(R.menu.menu_note_info);
	}

	@Override
	public void onMenuItemClick(TitleMenuItem item) {
		if (item.getId() == R.id.action_edit) {
			editNote();
		} else if (item.getId() == R.id.action_share) {
			shareNote();
		} else if (item.getId() == R.id.action_delete) {
			confirmDelete();
		} else if (item.getId() == R.id.action_detail) {
			showDetails();
		}
	}

	private void editNote() {
		// NoteEditActivity takes the note out of the store in its onCreate.
		TransientStore.put("note", note);
		ActivityLauncher.start(this, NoteEditActivity.class);
	}

	private void shareNote() {
		// The dialog cannot be cancelled, so it stays up until the background task dismisses it
		// after the image is saved.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(AppContext.getString(R.string.preparing));
		progressDialog.show();
		TaskExecutor.execute(TaskType.IO, new Runnable() {
			@Override
			public void run() {
				// Drawn from the editor's first child, which holds all rows: the editor clips them.
				int width = editor.getChildAt(0).getWidth();
				int height = editor.getChildAt(0).getHeight();
				// The image is written to a path from ImageFiles and then added to the gallery.
				String output = ImageFiles.createImagePath();
				Bitmap bitmap = BitmapSaver.capture(editor.getChildAt(0), width, height);
				BitmapSaver.save(bitmap, output);
				progressDialog.dismiss();
				ImageFiles.addToGallery(output);
			}
		});
	}

	private void confirmDelete() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final DialogInterface.OnClickListener listener =
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == AlertDialog.BUTTON_POSITIVE) {
							deleteNote();
						}
					}
				};
		builder.setMessage(R.string.confirm_delete)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, listener);
		builder.show();
	}

	/**
	 * The broadcast id is the create time, which is what NoteListFragment matches in removeNote to
	 * drop the row.
	 */
	private void deleteNote() {
		NoteController.getInstance().delete(note);
		// notify
		Intent intent = new Intent("action_note_deleted");
		intent.putExtra("id", note.getCreateTime());
		BroadcastHelper.send(intent);
		// Finishes after a 500 ms delay rather than at once.
		ThreadUtils.runDelayed(new Runnable() {
			@Override
			public void run() {
				NoteInfoActivity.this.finish();
			}
		}, 500);
	}

	/**
	 * Builds a two-line message of the labelled create and update times, separated by a blank
	 * line.
	 */
	private void showDetails() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		StringBuilder s = new StringBuilder(getString(R.string.create_time));
		s.append("\t").append(DateUtils.format(note.getCreateTime()));
		s.append("\n\n").append(getString(R.string.update_time))
				.append("\t").append(DateUtils.format(note.getUpdateTime()));
		builder.setMessage(s.toString());
		builder.setPositiveButton(android.R.string.ok, new DialogInterface
				.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

}
