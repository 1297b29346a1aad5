/*
 * Keeps a cached list of to-do items that mirrors the SQLite to_do table, keyed by the item id
 * stored in its create_time column. The list is loaded when the singleton is built. save and
 * delete write to the database and then patch the list. The active and done views first move any
 * active item whose remind time has passed to "done" and save it. They then filter the list by
 * status, so which view an item appears in depends on the current clock.
 */
package com.selmelin.note.controller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.log.Logger;
import com.selmelin.note.database.NoteDatabaseHelper;
import com.selmelin.note.todo.TodoItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TodoController {
	private static TodoController instance;

	public static TodoController getInstance() {
		synchronized (NoteController.class) {
			if (instance == null) {
				instance = new TodoController();
			}
		}
		return instance;
	}

	private TodoController() {
	}

	private List<TodoItem> todos;
	{
		todos = loadTodos();
	}

	/**
	 * Only items with a remind date and status "active" qualify; for example, an active item whose
	 * remind time was an hour ago becomes "done" and is persisted.
	 */
	private void updateExpired(List<TodoItem> todos) {
		long now = System.currentTimeMillis();
		List<TodoItem> toUpdate = new ArrayList<TodoItem>();
		for (TodoItem todo : todos) {
			CalendarDate remindDate = todo.getRemindDate();
			if (remindDate == null) {
				continue;
			}
			if ("active".equals(todo.getStatus())) {
				if (remindDate.getTimeInMillis() < now) {
					// 事项已过期
					todo.setStatus("done");
					toUpdate.add(todo);
				}
			}
		}
		// Saving after the scan keeps writes to the cached list out of the loop that iterates it.
		for (TodoItem todo : toUpdate) {
			save(todo);
		}
	}

	public void delete(TodoItem todo) {
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getWritableDatabase();
		int count = db.delete("to_do", "create_time=?",
				new String[] { String.valueOf(todo.getItemId()) });
		if (count > 0) {
			int index = indexOf(todo.getItemId());
			if (index != -1) {
				todos.remove(index);
			}
		}
	}

	private int indexOf(long createTime) {
		for (int i = todos.size() - 1; i >= 0; i--) {
			if (todos.get(i).getItemId() == createTime) {
				return i;
			}
		}
		return -1;
	}

	public void save(TodoItem todo) {
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getWritableDatabase();
		String sql = "insert or replace into to_do" + "(create_time,"
				+ "update_time," + "title," + "remind_time," + "status,"
				+ "item_index)" + " values " + "(?,?,?,?,?,?)";
		Logger.debug("TodoController", "execute sql " + sql);

		CalendarDate remindDate = todo.getRemindDate();
		String remindString = remindDate == null ? "" : remindDate.toString();
		// An id of 0 marks an unsaved item; it gets the current time in milliseconds as its
		// permanent key, which is also written as create_time.
		if (todo.getItemId() == 0) {
			todo.setItemId(System.currentTimeMillis());
		}
		String createTimeString = String.valueOf(todo.getItemId());
		// createdTime is reset to now on every save and stored in the update_time column, which
		// loadTodos sorts by.
		todo.setCreatedTime(System.currentTimeMillis());
		String updateTimeTtring = String.valueOf(todo.getCreatedTime());
		String title = todo.getTitle();
		String status = todo.getStatus();
		// Priority is persisted in the item_index column.
		int itemIndex = todo.getPriority();

		db.execSQL(sql, new String[] { createTimeString, updateTimeTtring,
				title, remindString, status, String.valueOf(itemIndex) });

		int index = indexOf(todo.getItemId());
		if (index == -1) {
			todos.add(todo);
		} else {
			todos.set(index, todo);
		}
	}

	public List<TodoItem> getTodos() {
		if (todos == null) {
			loadTodos();
		}
		return todos;
	}

	private List<TodoItem> loadTodos() {
		List<TodoItem> todos = new ArrayList<TodoItem>();
		SQLiteDatabase db = NoteDatabaseHelper.getInstance()
				.getReadableDatabase();
		String sql = "SELECT * FROM to_do ORDER BY update_time DESC;";
		Logger.debug("TodoController", "execute sql " + sql);
		Cursor cursor = db.rawQuery(sql, null);

		while (cursor.moveToNext()) {
			todos.add(toTodo(cursor));
		}
		db.close();
		cursor.close();
		return todos;
	}

	private TodoItem toTodo(Cursor cursor) {
		TodoItem todo = new TodoItem();
		todo.setItemId(cursor.getLong(cursor.getColumnIndex("create_time")));

		todo.setCreatedTime(cursor.getLong(cursor.getColumnIndex("update_time")));

		todo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		todo.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		todo.setPriority(cursor.getInt(cursor.getColumnIndex("item_index")));
		String remindDate = cursor.getString(cursor
				.getColumnIndex("remind_time"));
		// A missing remind time is saved as an empty string, so it comes back as no remind date
		// rather than a parsed value.
		if (!TextUtils.isEmpty(remindDate)) {
			todo.setRemindDate(new CalendarDate(remindDate));
		}
		return todo;
	}

	/**
	 * Returns a new list on each call; expired items are saved as "done" first, so they are
	 * excluded here.
	 */
	public List<TodoItem> getActiveTodos() {
		updateExpired(todos);
		List<TodoItem> result = new LinkedList<TodoItem>();
		for (TodoItem todo : todos) {
			if ("active".equals(todo.getStatus())) {
				result.add(todo);
			}
		}
		return result;
	}

	public List<TodoItem> getDoneTodos() {
		updateExpired(todos);
		List<TodoItem> result = new LinkedList<TodoItem>();
		for (TodoItem todo : todos) {
			if ("done".equals(todo.getStatus())) {
				result.add(todo);
			}
		}
		return result;
	}

}
