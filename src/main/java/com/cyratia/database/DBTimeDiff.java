package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The offset of the network time from the local time. */
public class DBTimeDiff extends SingleTableHelper {

    public DBTimeDiff(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, "CREATE TABLE IF NOT EXISTS t_timediff(_id INTEGER PRIMARY KEY AUTOINCREMENT, diff INTEGER)");
    }
}
