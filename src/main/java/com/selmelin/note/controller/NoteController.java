/*
 * Keeps an in-memory list of notes that mirrors the SQLite "note" table, using each note's create
 * time as its identity key. The list is filled once from the database when the singleton is built,
 * sorted newest update first. Every save or delete writes to the database first and then patches
 * the list, so later reads are served from memory without another query.
 */
package com.selmelin.note.controller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmelin.log.Logger;
import com.selmelin.note.database.NoteDatabaseHelper;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.model.TagEntry;
import com.selmelin.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteController {
	private static NoteController instance;

	public static NoteController getInstance() {
		synchronized (NoteController.class) {
			if (instance == null) {
				instance = new NoteController();
			}
		}
		return instance;
	}

	private NoteController() {
	}

	/**
	 * Filled by the field initializer as part of construction, so the first getInstance() call
	 * performs the full table read.
	 */
	private List<Note> notes = loadNotes();

	public void delete(Note note) {
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getWritableDatabase();
		int count = db.delete("note", "create_time=?",
				new String[] { String.valueOf(note.getCreateTime()) });
		// The cached list is touched only when a row was really deleted, so a note that was never
		// stored leaves the list unchanged.
		if (count > 0) {
			int index = indexOf(note.getCreateTime());
			if (index != -1) {
				notes.remove(index);
			}
		}
	}

	/**
	 * Scans from the end, so a note appended by save() is found first; returns -1 when no cached
	 * note has that create time.
	 */
	private int indexOf(long createTime) {
		for (int i = notes.size() - 1; i >= 0; i--) {
			if (notes.get(i).getCreateTime() == createTime) {
				return i;
			}
		}
		return -1;
	}

	public void save(Note note) {
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getWritableDatabase();
		String sql = "insert or replace into note" + "(create_time,"
				+ "update_time," + "title," + "content," + "event_date,"
				+ "repeat_type," + "tag_list," + "poi_info," + "note_type,"
				+ "attachment)" + " values " + "(?,?,?,?,?,?,?,?,?,?)";
		Logger.debug("NoteController", "execute sql " + sql);
		// The update time is stamped before the values are read, so both the row and the cached
		// note get the same timestamp.
		note.setUpdateTime(System.currentTimeMillis());
		String eventDateString = note.getEventDateText();
		String tagListString = note.getTagListText();
		String createTimeString = String.valueOf(note.getCreateTime());
		String updateTimeTtring = String.valueOf(note.getUpdateTime());
		String title = note.getTitle();
		String content = note.getContent();
		RepeatType repeatType = note.getRepeatType();
		String poiString = "";
		String noteType = note.getNoteType();
		
		// The repeat type is stored as its enum ordinal, so reordering RepeatType constants would
		// change the meaning of rows already stored.
		db.execSQL(sql, new String[] { createTimeString, updateTimeTtring,
				title, content, eventDateString,
				"" + repeatType.ordinal(), tagListString, poiString, noteType, null});
		// Matching on create time means saving an existing note replaces its list slot, while a
		// new note is appended at the end, not at the newest-first position that loadNotes gives.
		int index = indexOf(note.getCreateTime());
		if (index == -1) {
			notes.add(note);
		} else {
			notes.set(index, note);
		}
	}

	public List<Note> findByTag(TagEntry tag) {
		List<Note> results = new ArrayList<Note>();
		// Linear scan over the cache; the database is not queried.
		for (Note note : notes) {
			List<Long> noteTagList = note.getTagList();
			// tag.id is boxed to Long to match the note's id list.
			if (noteTagList.indexOf(tag.id) >= 0) {
				results.add(note);
			}
		}
		return results;
	}

	public List<Note> findByType(String type) {
		List<Note> results = new ArrayList<Note>();
		for (Note note : notes) {
			if (StringUtil.equals(note.getNoteType(), type)) {
				results.add(note);
			}
		}
		return results;
	}

	public List<Note> getNotes() {
		if (notes == null) {
			notes = loadNotes();
		}
		return notes;
	}

	/**
	 * Reads every row into a fresh list, ordered by update_time descending.
	 */
	private List<Note> loadNotes() {
		List<Note> notes = new ArrayList<Note>();
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getReadableDatabase();
		String sql = "SELECT * FROM note ORDER BY update_time DESC;";
		Logger.debug("NoteController", "execute sql " + sql);
		Cursor cursor = db.rawQuery(sql, null);

		while (cursor.moveToNext()) {
			notes.add(toNote(cursor));
		}
		db.close();
		cursor.close();
		return notes;
	}

	/**
	 * Columns are looked up by name, so their order in the table does not matter; poi_info and
	 * attachment are not read back.
	 */
	private static Note toNote(Cursor cursor) {
		Note note = new Note();
		note.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
		note.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
		note.setNoteType(cursor.getString(cursor.getColumnIndex("note_type")));
		note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		note.setContent(cursor.getString(cursor.getColumnIndex("content")));
		note.setEventDateText(cursor.getString(cursor
				.getColumnIndex("event_date")));
		note.setTagListText(cursor.getString(cursor.getColumnIndex("tag_list")));
		note.setRepeatType(RepeatType.enumFor(cursor.getInt(cursor
				.getColumnIndex("repeat_type"))));
		return note;
	}

}
