/*
 * Keeps password-switch state strings in the pwdState column of t_pwdswitchstate, one PwdState per
 * row. A single writable connection opened in the constructor serves every method until closeDB.
 * Rows are found by exact value for delete and select, and by substring for queryCursor. The list
 * add inserts in one transaction, so a failed insert keeps none of the batch.
 */
package com.cyratia.dc.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratia.database.DBPwdSwitchState;

import com.cyratia.database.PwdState;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：密码开关状态数据库操作 
 * 
 */
public class DBPwdSwitchStateManager {

	private DBPwdSwitchState helper;
	private SQLiteDatabase db;

	public DBPwdSwitchStateManager(Context context) {
		helper = new DBPwdSwitchState(context, "pwdswitchstate.db", null, 1);
		db = helper.getWritableDatabase();
	}

	/**
	 * add state
	 */
	public void add(PwdState pwdState) {
		if (pwdState != null) {
			// Null states are skipped, so a list containing nulls inserts only the rest.
			db.execSQL("INSERT INTO t_pwdswitchstate(pwdState) VALUES(?)", new Object[] { pwdState.getState() });
		}
	}

	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}

	/**
	 * delete state
	 */
	public void delete(PwdState pwdState) {
		// Deletes every row holding this value, so duplicates all go at once.
		db.delete("t_pwdswitchstate", "pwdState = ?", new String[] { pwdState.getState() });
	}

	/**
	 * delete all
	 */
	public void deleteAll() {
		db.delete("t_pwdswitchstate", null, null);
	}

	/**
	 * query all states, return list
	 * 
	 * @return List<PwdState>
	 */
	public List<PwdState> query() {
		ArrayList<PwdState> gestureLists = new ArrayList<PwdState>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			PwdState pwdState = new PwdState();
			// Each row becomes a fresh PwdState; an empty table gives an empty list, never null.
			pwdState.setState(cursor.getString(cursor.getColumnIndex("pwdState")));
			gestureLists.add(pwdState);
		}
		cursor.close();
		return gestureLists;
	}

	/**
	 * query all states, return cursor
	 * 
	 * @return Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_pwdswitchstate", null);
		// Returned open; the caller closes it.
		return c;
	}

	public Cursor queryCursor(String number) {
		// The argument is wrapped in % wildcards, so "on" matches both "on" and "none".
		Cursor cursor = db.rawQuery("select * from t_pwdswitchstate where pwdState like ?", new String[] { "%" + number + "%" });
		return cursor;
	}

	/**
	 * query state by value
	 * 
	 * @return Cursor
	 */
	public Cursor select(String pwdStateKey) {
		Cursor cursor = db.rawQuery("select * from t_pwdswitchstate where pwdState=?", new String[] { pwdStateKey });
		return cursor;
	}

	/**
	 * update state
	 */
	public void update(PwdState pwdState) {
		ContentValues cv = new ContentValues();
		cv.put("pwdState", pwdState.getState());
		db.update("t_pwdswitchstate", cv, "pwdState = ?", new String[] { pwdState.getState() });
	}

	/**
	 * Add some states
	 * 
	 * @param pwdStates list
	 */
	public void add(List<PwdState> pwdStates) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (PwdState pwdState : pwdStates) {
				add(pwdState);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}
}
