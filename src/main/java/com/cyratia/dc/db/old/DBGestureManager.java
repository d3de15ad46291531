package com.cyratia.dc.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratia.database.DBGesture;

import com.cyratia.dc.bean.old.Gesture;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：手势密码的数据库操作
 * 
 */
public class DBGestureManager {

	private DBGesture helper;
	private SQLiteDatabase db;

	/**
	 * Opens the database for writing at construction; the handle stays open until closeDB is
	 * called.
	 */
	public DBGestureManager(Context context) {
		helper = new DBGesture(context, "gesture.db", null, 1);
		db = helper.getWritableDatabase();
	}

	/**
	 * add gesture
	 */
	public void add(Gesture gesture) {
		// A null gesture is silently skipped, which also lets the list overload pass over null
		// entries.
		if (gesture != null) {
			db.execSQL("INSERT INTO t_gesture(gesture) VALUES(?)", new Object[] { gesture.getGesture() });
		}
	}

	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}

	/**
	 * delete gesture
	 */
	public void delete(Gesture gesture) {
		// Deletes every row whose value matches, not just one, since duplicates are not prevented
		// by add.
		db.delete("t_gesture", "gesture = ?", new String[] { gesture.getGesture() });
	}

	/**
	 * delete all
	 */
	public void deleteAll() {
		db.delete("t_gesture", null, null);
	}

	/**
	 * query all gestures, return list
	 * 
	 * @return List<Gesture>
	 */
	public List<Gesture> query() {
		ArrayList<Gesture> gestureLists = new ArrayList<Gesture>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			Gesture gesture = new Gesture();
			gesture.setGesture(cursor.getString(cursor.getColumnIndex("gesture")));
			gestureLists.add(gesture);
		}
		cursor.close();
		return gestureLists;
	}

	/**
	 * query all gestures, return cursor
	 * 
	 * @return Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_gesture", null);
		return c;
	}

	public Cursor queryCursor(String number) {
		// Matches any row containing the text anywhere; "%" and "_" in the argument act as
		// wildcards.
		Cursor cursor = db.rawQuery("select * from t_gesture where gesture like ?", new String[] { "%" + number + "%" });
		return cursor;
	}

	/**
	 * query gesture by value
	 * 
	 * @return Cursor
	 */
	public Cursor select(String gestureKey) {
		Cursor cursor = db.rawQuery("select * from t_gesture where gesture=?", new String[] { gestureKey });
		return cursor;
	}

	/**
	 * update gesture
	 */
	public void update(Gesture gesture) {
		ContentValues cv = new ContentValues();
		cv.put("gesture", gesture.getGesture());
		// The table holds the one gesture, so every row takes the new value.
		db.update("t_gesture", cv, null, null);
	}

	/**
	 * Add some gestures
	 * 
	 * @param gestures list
	 */
	public void add(List<Gesture> gestures) {
		// All inserts commit together; an exception from any insert skips
		// setTransactionSuccessful, so endTransaction rolls back every row.
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (Gesture gesture : gestures) {
				add(gesture);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}
}
