/*
 * Opens a SQLite database with one table, t_gesture: an autoincrementing _id and a text column
 * named gesture, created through SingleTableHelper when first opened.
 */
package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The stored gesture patterns. */
public class DBGesture extends SingleTableHelper {

    public DBGesture(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, "CREATE TABLE IF NOT EXISTS t_gesture(_id INTEGER PRIMARY KEY AUTOINCREMENT, gesture TEXT)");
    }
}
