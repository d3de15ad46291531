/*
 * Opens a SQLite database with one table, t_serveraddress: an autoincrementing _id and a text
 * column serveraddress, created by SingleTableHelper on the database's first open.
 */
package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The server addresses. */
public class DBServerAddress extends SingleTableHelper {

    public DBServerAddress(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, "CREATE TABLE IF NOT EXISTS t_serveraddress(_id INTEGER PRIMARY KEY AUTOINCREMENT, serveraddress TEXT)");
    }
}
