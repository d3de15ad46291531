/*
 * Opens a SQLite database with one table, t_logosn: an autoincrementing _id and a text column
 * logosn, which SingleTableHelper creates when the database is first opened.
 */
package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The company logo numbers. */
public class DBLogoSn extends SingleTableHelper {

    public DBLogoSn(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, "CREATE TABLE IF NOT EXISTS t_logosn(_id INTEGER PRIMARY KEY AUTOINCREMENT, logosn TEXT)");
    }
}
