/*
 * Contract each DAO entry implements so the master can create, drop and upgrade its table, and the
 * session can build its DAO instance.
 */
package com.obrirex.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.AbstractDao;
import com.common.android.library_greendao.internal.DaoConfig;

public interface GreenDaoInterface {
	void createTable(SQLiteDatabase db, boolean ifNotExists);

	void dropTable(SQLiteDatabase db, boolean ifExists);

	AbstractDao createDao(DaoConfig daoConfig, GreenDaoSession daoSession);
	
	void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion);
}
