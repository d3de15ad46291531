/*
 * Keeps time differences as long values in the diff column of t_timediff, one TimeDiff per row,
 * over a writable connection opened in the constructor and shared until closeDB. Writes bind the
 * long directly, while lookups pass it as decimal text in the where arguments. The list add
 * inserts in one transaction, so a failed insert keeps none of the batch.
 */
package com.cyratia.dc.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratia.database.DBTimeDiff;

import com.cyratia.database.TimeDiff;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：时间差的数据库操作
 * 
 */
public class DBTimeDiffManager {

	private DBTimeDiff helper;
	private SQLiteDatabase db;

	public DBTimeDiffManager(Context context) {
		helper = new DBTimeDiff(context, "timediff.db", null, 1);
		db = helper.getWritableDatabase();
	}

	/**
	 * add time difference
	 */
	public void add(TimeDiff timeDiff) {
		if (timeDiff != null) {
			db.execSQL("INSERT INTO t_timediff(diff) VALUES(?)", new Object[] { timeDiff.getDiff() });
		}
	}

	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}

	/**
	 * delete time difference
	 */
	public void delete(TimeDiff timeDiff) {
		// The long is turned into decimal text for the where argument, e.g. 3600 becomes "3600".
		db.delete("t_timediff", "diff = ?", new String[] { String.valueOf(timeDiff.getDiff()) });
	}

	/**
	 * delete all
	 */
	public void deleteAll() {
		db.delete("t_timediff", null, null);
	}

	/**
	 * query all time differences, return list
	 * 
	 * @return List<TimeDiff>
	 */
	public List<TimeDiff> query() {
		ArrayList<TimeDiff> timeDiffLists = new ArrayList<TimeDiff>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			TimeDiff timeDiff = new TimeDiff();
			// Read back with getLong to match the long value written by add.
			timeDiff.setDiff(cursor.getLong(cursor.getColumnIndex("diff")));
			timeDiffLists.add(timeDiff);
		}
		cursor.close();
		return timeDiffLists;
	}

	/**
	 * query all time differences, return cursor
	 * 
	 * @return Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_timediff", null);
		// Returned open; the caller must close it.
		return c;
	}

	public Cursor queryCursor(long number) {
		// The number is spliced into the SQL as its digits and matched as a substring, so 36 finds
		// both 3600 and 1360.
		Cursor cursor = db.rawQuery("select * from t_timediff where diff like '%" + number + "%'", null);
		return cursor;
	}

	/**
	 * query time difference by value
	 * 
	 * @return Cursor
	 */
	public Cursor select(long timeDiffKey) {
		// Exact match on the value, passed as decimal text.
		Cursor cursor = db.rawQuery("select * from t_timediff where diff=?", new String[] { String.valueOf(timeDiffKey) });
		return cursor;
	}

	/**
	 * update time difference
	 */
	public void update(TimeDiff timeDiff) {
		ContentValues cv = new ContentValues();
		cv.put("diff", timeDiff.getDiff());
		db.update("t_timediff", cv, "diff = ?", new String[] { String.valueOf(timeDiff.getDiff()) });
	}

	/**
	 * Add some time differences
	 * 
	 * @param timeDiffs list
	 */
	public void add(List<TimeDiff> timeDiffs) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (TimeDiff timeDiff : timeDiffs) {
				add(timeDiff);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}
}
