/*
 * Per-DAO hooks the database layer calls for each registered name: create or drop a table, upgrade
 * the schema, and build a DAO for a session.
 */
package com.obrirex.database;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.AbstractDao;
import com.common.android.library_greendao.internal.DaoConfig;

public interface DaoFactory {
    void createTable(SQLiteDatabase db, boolean ifNotExists);

    void dropTable(SQLiteDatabase db, boolean ifExists);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    AbstractDao createDao(DaoConfig config, DaoSession session);
}
