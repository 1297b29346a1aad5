/*
 * Opens one shared SQLite helper for the note_app.db file at schema version 1 and builds its three
 * tables for notes, tags and to-do items. onCreate and onUpgrade only log, so no table exists
 * until a caller runs createTables. Each statement there uses IF NOT EXISTS, so calling it again
 * on a built database changes nothing.
 */
package com.selmelin.note.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmelin.log.Logger;
import com.selmelin.util.AppContext;

public class NoteDatabaseHelper extends SQLiteOpenHelper {
    private static NoteDatabaseHelper instance;

    /**
     * Builds the one instance lazily from the application context under a class lock, so
     * concurrent first calls still create a single helper.
     */
    public static NoteDatabaseHelper getInstance() {
        synchronized (NoteDatabaseHelper.class) {
            if (instance == null) {
                instance = new NoteDatabaseHelper(AppContext.getContext());
            }
        }
        return instance;
    }

    private NoteDatabaseHelper(Context context) {
        super(context, "note_app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("DataBaseHelper", "onCreate database");
    }

    public void createTables() {
        Logger.debug("DataBaseHelper", "postCreate");
        // getWritableDatabase opens or creates the file, which runs onCreate on first use before
        // the tables below are made.
        SQLiteDatabase database = getWritableDatabase();

        // create note table
        database.execSQL("CREATE TABLE IF NOT EXISTS note(" +
                "create_time INTEGER PRIMARY KEY DEFAULT 0," +
                "update_time INTEGER," +
                "title TEXT NOT NULL," +
                "content TEXT," +
                "event_date TEXT," +
                "repeat_type INTEGER," +
                "poi_info TEXT," +
                "note_type TEXT," +
                "tag_list TEXT," +
                "attachment TEXT)");

        // create tag_info table
        database.execSQL("CREATE TABLE IF NOT EXISTS tag_info(" +
                "tag_id INTEGER PRIMARY KEY DEFAULT 1," +
                "content TEXT NOT NULL UNIQUE)");

        // create to_do table
        database.execSQL("CREATE TABLE IF NOT EXISTS to_do(" +
                "create_time INTEGER PRIMARY KEY DEFAULT 0," +
                "update_time INTEGER," +
                "title TEXT NOT NULL," +
                "remind_time TEXT," +
                "status TEXT NOT NULL," +
                "item_index INTEGER)");
    }

    /**
     * Only logs the two versions; no table is altered or rebuilt here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("DataBaseHelper", "onUpgrade " + oldVersion + " -> " + newVersion);
    }
}
