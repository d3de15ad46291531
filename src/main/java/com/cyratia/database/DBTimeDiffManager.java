/*
 * Stores time-difference values in the diff column of t_timediff inside timediff.db. The
 * constructor opens one writable connection that every method shares until closeDB, after which a
 * new manager is needed. Values go in and come out as longs, and update, delete and select compare
 * them through their decimal text form. Methods that return a Cursor leave it open for the caller
 * to close.
 */
package com.cyratia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBTimeDiffManager {
	private DBTimeDiff helper;
	private SQLiteDatabase db;
	
	public DBTimeDiffManager(Context context){
		helper = new DBTimeDiff(context, "timediff.db",null, 1);
		db = helper.getWritableDatabase();
	}
	
	//add
	public void add(TimeDiff timediff) {
		if(timediff != null){
			db.execSQL("INSERT INTO t_timediff(diff) VALUES(?)", new Object[]{timediff.getDiff()});
		}
	}
	
	//add
	public void add(List<TimeDiff> list) {
		//采用事务处理，确保数据完整性
		db.beginTransaction(); //开始事务
		// A single transaction covers the list, so an exception from any insert rolls back the
		// rows added before it.
		try {
			for (TimeDiff timediff : list) {
				add(timediff);
			}
			db.setTransactionSuccessful();	//设置事务处理成功,不设置会自动回滚不提交
			
		} finally {
			db.endTransaction();			//结束事务			
		}
	}
	
	//update
	public void update(TimeDiff timediff) {
		ContentValues cv = new ContentValues();
		cv.put("diff", timediff.getDiff());
		db.update("t_timediff", cv, "diff = ?", new String[]{String.valueOf(timediff.getDiff())});
	}
	
	//delete
	public void delete(TimeDiff timediff) {
		db.delete("t_timediff", "diff = ?", new String[]{String.valueOf(timediff.getDiff())});
	}
	
	//query
	public List<TimeDiff> query() {
		List<TimeDiff> list = new ArrayList<TimeDiff>();
		Cursor c = queryAllCursor();
		while(c.moveToNext()){
			TimeDiff timediff = new TimeDiff();
			// The column is read with getLong, so each returned TimeDiff holds a long value.
			timediff.setDiff(c.getLong(c.getColumnIndex("diff")));
			list.add(timediff);
		}
		c.close();
		return list;
	}
	
	/**
	 * query all time differences, return cursor
	 * @return	Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_timediff", null); 
		return c;
	}
	
	/**
	 * query time differences containing key, return cursor
	 * @param key
	 * @return Cursor
	 */
	public Cursor queryCursor(long key) {
		//数据库模糊查询 
		Cursor c = db.rawQuery("select * from t_timediff where diff like '%"+key+"%'", null);
		// The key is written into the SQL as a literal, so key 15 builds like '%15%' and matches
		// 15, 150 and -2150; a long can contribute only digits and a minus sign.
		return c;
	}
	
	/**
	 * 根据时间差查询记录
	 * @param diffEx
	 * @return
	 */
	public Cursor select(long diffEx) {
		Cursor c = db.rawQuery("select * from t_timediff where diff=?", new String[]{String.valueOf(diffEx)});
		return c;
	}
	
	//delete
	public void deleteAll() {
		// Clears every stored difference.
		db.delete("t_timediff", null, null);
	}
	
	/**
	 * close database
	 */
	public void closeDB() {
		//释放所持有的数据库连接
		db.close();
	}
}
