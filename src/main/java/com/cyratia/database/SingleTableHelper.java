/*
 * Gives each subclass a SQLiteOpenHelper that creates exactly one table from the CREATE statement
 * passed to its constructor.
 */
package com.cyratia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A database of one table, created from its SQL on first use.
 */
public class SingleTableHelper extends SQLiteOpenHelper {
    private final String createSql;

    public SingleTableHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String createSql) {
        super(context, name, factory, version);
        this.createSql = createSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file is new; the statement's IF
        // NOT EXISTS also keeps a rerun from failing.
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
