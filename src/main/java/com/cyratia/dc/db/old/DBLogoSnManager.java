package com.cyratia.dc.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratia.database.DBLogoSn;

import com.cyratia.dc.bean.old.LogoSn;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：logo SN数据库操作
 * 
 */
public class DBLogoSnManager {

	private DBLogoSn helper;
	private SQLiteDatabase db;

	/**
	 * Opens the database for writing at construction; the handle stays open until closeDB is
	 * called.
	 */
	public DBLogoSnManager(Context context) {
		helper = new DBLogoSn(context, "logosn.db", null, 1);
		db = helper.getWritableDatabase();
	}

	/**
	 * add logo SN
	 */
	public void add(LogoSn logoSn) {
		// A null entry is skipped rather than inserted.
		if (logoSn != null) {
			db.execSQL("INSERT INTO t_logosn(logosn) VALUES(?)", new Object[] { logoSn.getLogoSn() });
		}
	}

	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}

	/**
	 * delete logo SN
	 */
	public void delete(LogoSn logoSn) {
		// Removes every row holding this value, duplicates included.
		db.delete("t_logosn", "logosn = ?", new String[] { logoSn.getLogoSn() });
	}

	/**
	 * delete all
	 */
	public void deleteAll() {
		db.delete("t_logosn", null, null);
	}

	/**
	 * query all logo SNs, return list
	 * 
	 * @return List<LogoSn>
	 */
	public List<LogoSn> query() {
		ArrayList<LogoSn> gestureLists = new ArrayList<LogoSn>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			LogoSn logoSn = new LogoSn();
			logoSn.setLogoSn(cursor.getString(cursor.getColumnIndex("logosn")));
			gestureLists.add(logoSn);
		}
		cursor.close();
		return gestureLists;
	}

	/**
	 * query all logo SNs, return cursor
	 * 
	 * @return Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_logosn", null);
		return c;
	}

	public Cursor queryCursor(String number) {
		// Substring match; "%" and "_" in the argument act as wildcards.
		Cursor cursor = db.rawQuery("select * from t_logosn where logosn like ?", new String[] { "%" + number + "%" });
		return cursor;
	}

	/**
	 * query logo SN by value
	 * 
	 * @return Cursor
	 */
	public Cursor select(String logoSnKey) {
		Cursor cursor = db.rawQuery("select * from t_logosn where logosn=?", new String[] { logoSnKey });
		return cursor;
	}

	/**
	 * update logo SN
	 */
	public void update(LogoSn logoSn) {
		ContentValues cv = new ContentValues();
		cv.put("logosn", logoSn.getLogoSn());
		// The column is matched and set to the same value, so matching rows keep it.
		db.update("t_logosn", cv, "logosn = ?", new String[] { logoSn.getLogoSn() });
	}

	/**
	 * Add some logo SNs
	 * 
	 * @param logoSns list
	 */
	public void add(List<LogoSn> logoSns) {
		// All inserts commit together; any failure rolls back the whole list.
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (LogoSn logoSn : logoSns) {
				add(logoSn);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}
}
