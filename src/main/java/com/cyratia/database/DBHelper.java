package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The tokens of the older version: number, encrypted key and logo number. */
public class DBHelper extends SingleTableHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, "CREATE TABLE IF NOT EXISTS t_dynamiccipher_user(_id INTEGER PRIMARY KEY AUTOINCREMENT, lock_number TEXT, lock_desp TEXT, logo_sn TEXT)");
    }
}
