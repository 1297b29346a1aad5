/*
 * Keeps tags from the tag_info table in memory and writes changes back through the shared database
 * helper. Deleting a tag also strips its id from every note that carries it, by asking
 * NoteController for those notes and saving each one again. Saving a tag writes the row and then
 * queries it back by name to learn the id SQLite assigned. The result is copied into the caller's
 * entry and into the cache.
 */
package com.selmelin.note.controller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selmelin.log.Logger;
import com.selmelin.note.database.NoteDatabaseHelper;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.TagEntry;
import com.selmelin.note.tag.TagMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton cache of the tag_info table, loaded during construction; a tag's id field holds its
 * tag_id.
 */
public class TagController {
	private static TagController instance;

	public static TagController getInstance() {
		synchronized (TagController.class) {
			if (instance == null) {
				instance = new TagController();
			}
		}
		return instance;
	}

	private TagController() {
	}

	private List<TagEntry> tags;
	{
		tags = loadTags();
	}

	public List<TagEntry> getTagList() {
		return tags;
	}

	public void delete(long tagId) {
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getWritableDatabase();
		int count = db.delete("tag_info", "tag_id=?",
				new String[] { String.valueOf(tagId) });
		TagEntry delTag = null;
		if (count > 0) {
			// The loop keeps going after a match, so every cached entry with this id is removed;
			// delTag ends up as the last one removed, the one nearest the front.
			for (int i = tags.size() - 1; i >= 0; i--) {
				TagEntry temp = tags.get(i);
				if (tagId == temp.id) {
					delTag = tags.remove(i);
				}
			}
		}
		if (delTag != null) {
			NoteController noteController = NoteController.getInstance();
			List<Note> notesWithTag = 
					noteController.findByTag(delTag);
			for (Note note : notesWithTag) {
				List<Long> tagList = note.getTagList();
				// Boxing to Long selects List.remove(Object); passing the raw long would pick
				// remove(int index) instead.
				tagList.remove(Long.valueOf(tagId));
				note.setTagList(tagList);
				// Each changed note is written back through NoteController, which also refreshes
				// that note's update time.
				noteController.save(note);
			}
		}
	}

	public void deleteTag(TagEntry tag) {
		delete(tag.id);
	}

	public void save(TagEntry entry) {
		// Tags with a null or empty name are silently ignored.
		if (TextUtils.isEmpty(entry.name)) {
			return;
		}

		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getWritableDatabase();
		String content = entry.name;
		String sql = "";
		String extra;
		String[] placeHolder;
		// A positive id is an existing one to overwrite; otherwise SQLite assigns tag_id.
		if (entry.id > 0) {
			sql = "(tag_id,content)";
			extra = "(?,?)";
			placeHolder = new String[] { entry.id + "", content };
		} else {
			sql = "(content)";
			extra = "(?)";
			placeHolder = new String[] { content };
		}
		sql = "INSERT OR REPLACE INTO tag_info" + sql + " VALUES " + extra;
		Logger.debug("TagController", "execute sql " + sql);
		db.execSQL(sql, placeHolder);
		// The row is read back by content because a new tag has no id until SQLite assigns one.
		TagEntry saved = findByContent(entry.name);
		entry.id = saved.id;
		int index = tags.indexOf(saved);
		if (index == -1) {
			tags.add(saved);
		} else {
			tags.set(index, saved);
		}
	}

	private TagEntry findByContent(String content) {
		TagEntry tag = null;
		// Returns the first row whose content matches, or null when none does or the name is
		// empty.
		if (!TextUtils.isEmpty(content)) {
			SQLiteDatabase db = NoteDatabaseHelper.getInstance()
					.getReadableDatabase();
			Cursor cursor = db.query("tag_info", new String[] { "tag_id",
					"content" }, "content=?", new String[] { content }, null,
					null, null);
			if (cursor.moveToFirst()) {
				tag = toTag(cursor);
			}
			cursor.close();
		}
		return tag;
	}

	private List<TagEntry> loadTags() {
		List<TagEntry> tags = new ArrayList<TagEntry>();
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getReadableDatabase();
		String sql = "SELECT * FROM tag_info";
		Logger.debug("TagController", "execute sql " + sql);
		Cursor cursor = db.rawQuery(sql, null);

		while (cursor.moveToNext()) {
			tags.add(toTag(cursor));
		}
		db.close();
		cursor.close();
		return tags;
	}

	private static TagEntry toTag(Cursor cursor) {
		String tagName = cursor.getString(cursor.getColumnIndex("content"));
		// Tags loaded from the table always get TagMode.NORMAL.
		TagEntry tag = new TagEntry(tagName, TagMode.NORMAL, null);
		tag.id = cursor.getLong(cursor.getColumnIndex("tag_id"));
		return tag;
	}

	public List<TagEntry> findByIds(List<Long> idList) {
		List<TagEntry> result = new ArrayList<TagEntry>();
		for (TagEntry tag : tags) {
			// tag.id is boxed to Long so contains() compares it with the Long values in the list.
			if (idList.contains(tag.id)) {
				result.add(tag);
			}
		}
		return result;
	}
}
