/*
 * Keeps switch-state strings in the pwdState column of t_pwdswitchstate inside pwdswitchstate.db.
 * The constructor opens one writable connection that every method uses until closeDB, so callers
 * open a fresh manager after closing one. add never replaces existing rows; ActivityGesture keeps
 * a single row by calling deleteAll before add. Methods that return a Cursor leave closing it to
 * the caller.
 */
package com.cyratia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBPwdSwitchStateManager{
	private DBPwdSwitchState helper;
	private SQLiteDatabase db;
	
	public DBPwdSwitchStateManager(Context context){
		helper = new DBPwdSwitchState(context, "pwdswitchstate.db",null, 1);
		db = helper.getWritableDatabase();
	}
	
	//add
	public void add(PwdState pwdState) {
		if(pwdState != null){
			db.execSQL("INSERT INTO t_pwdswitchstate(pwdState) VALUES(?)", new Object[]{pwdState.getState()});
		}
	}
	
	//add
	public void add(List<PwdState> list) {
		//采用事务处理，确保数据完整性
		db.beginTransaction(); //开始事务
		// One transaction covers the whole list: an exception from any insert skips
		// setTransactionSuccessful, and endTransaction then rolls back the rows already added.
		try {
			for (PwdState pwdState : list) {
				add(pwdState);
			}
			db.setTransactionSuccessful();	//设置事务处理成功,不设置会自动回滚不提交
			
		} finally {
			db.endTransaction();			//结束事务			
		}
	}
	
	//update
	public void update(PwdState pwdState) {
		ContentValues cv = new ContentValues();
		cv.put("pwdState", pwdState.getState());
		db.update("t_pwdswitchstate", cv, "pwdState = ?", new String[]{pwdState.getState()});
	}
	
	//delete
	public void delete(PwdState pwdState) {
		// Removes every row holding exactly this state string, so duplicate rows go together.
		db.delete("t_pwdswitchstate", "pwdState = ?", new String[]{pwdState.getState()});
	}
	
	//query
	public List<PwdState> query() {
		List<PwdState> list = new ArrayList<PwdState>();
		Cursor c = queryAllCursor();
		while(c.moveToNext()){
			PwdState pwdState = new PwdState();
			// The column is looked up by name, so the result does not depend on the table's column
			// order.
			pwdState.setState(c.getString(c.getColumnIndex("pwdState")));
			list.add(pwdState);
		}
		c.close();
		return list;
	}
	
	/**
	 * query all switch states, return cursor
	 * @return	Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_pwdswitchstate", null); 
		return c;
	}
	
	/**
	 * query switch states containing key, return cursor
	 * @param key
	 * @return Cursor
	 */
	public Cursor queryCursor(String key) {
		//数据库模糊查询 
		Cursor c = db.rawQuery("select * from t_pwdswitchstate where pwdState like ?", new String[]{"%" + key + "%"});
		// A key of on becomes the pattern %on%, which matches on but not off.
		return c;
	}
	
	/**
	 * 根据开关状态查询记录
	 * @param stateEx
	 * @return
	 */
	public Cursor select(String stateEx) {
		Cursor c = db.rawQuery("select * from t_pwdswitchstate where pwdState=?", new String[]{stateEx});
		return c;
	}
	
	//delete
	public void deleteAll() {
		// Clears every row; ActivityGesture calls this before add so that one row remains.
		db.delete("t_pwdswitchstate", null, null);
	}
	
	/**
	 * close database
	 */
	public void closeDB() {
		//释放所持有的数据库连接
		db.close();
	}
		
}
