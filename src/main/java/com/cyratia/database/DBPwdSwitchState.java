/*
 * Opens a SQLite database with one table, t_pwdswitchstate, holding an autoincrementing _id and a
 * text column pwdState; SingleTableHelper creates it the first time the database is opened.
 */
package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Whether the gesture lock is on. */
public class DBPwdSwitchState extends SingleTableHelper {

    public DBPwdSwitchState(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, "CREATE TABLE IF NOT EXISTS t_pwdswitchstate(_id INTEGER PRIMARY KEY AUTOINCREMENT, pwdState TEXT)");
    }
}
