/*
 * Stores lock records in the t_dynamiccipher_user table of dynamiccipher.db and wraps inserts,
 * updates, deletes and queries on it. The constructor opens one writable connection that every
 * method shares until closeDB closes it; after that a new manager is needed. Update, delete and
 * select match rows on lock_number. Methods that return a Cursor leave it open for the caller to
 * close, while query reads and closes its own.
 */
package com.cyratia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBHelperManager {
	private DBHelper helper;
	private SQLiteDatabase db;
	public DBHelperManager(Context context){
		helper = new DBHelper(context, "dynamiccipher.db",null, 1);
		db = helper.getWritableDatabase();
	}
	
	//add
	public void add(User user) {
		if(user != null){
			db.execSQL("INSERT INTO t_dynamiccipher_user(lock_number, lock_desp, logo_sn) VALUES(?,?,?)", 
				new Object[]{user.getnum(), user.getdesp(), user.getLogoSn()});
		}
	}
	
	//add
	public void add(List<User> list) {
		//采用事务处理，确保数据完整性
		db.beginTransaction(); //开始事务
		// If any insert throws, including the NullPointerException from a null list,
		// setTransactionSuccessful is skipped and endTransaction rolls back every row inserted so
		// far.
		try {
			for (User user : list) {
				// Null elements are skipped by the single add's null check, so they neither insert
				// a row nor abort the batch.
				add(user);
			}
			db.setTransactionSuccessful();	//设置事务处理成功,不设置会自动回滚不提交
			
		} finally {
			db.endTransaction();			//结束事务			
		}
	}
	
	//update
	public void update(User user) {
		// All three columns are rewritten on rows whose lock_number equals the user's; with no
		// matching row nothing changes and nothing is inserted.
		ContentValues cv = new ContentValues();
		cv.put("lock_number", user.getnum());
		cv.put("lock_desp", user.getdesp());
		cv.put("logo_sn", user.getLogoSn());
		// ?表示占位符
		db.update("t_dynamiccipher_user", cv, "lock_number = ?", new String[]{user.getnum()});
	}
	
	//delete
	public void delete(User user) {
		db.delete("t_dynamiccipher_user", "lock_number = ?", new String[]{user.getnum()});
	}
	
	//query
	public List<User> query() {
		List<User> list = new ArrayList<User>();
		Cursor c = queryAllCursor();
		while (c.moveToNext()) {
			User user = new User();
			// Only lock_number is copied, so the description and logo fields of each returned User
			// stay null.
			user.setnum(c.getString(c.getColumnIndex("lock_number")));
			list.add(user);
		}
		c.close();
		return list;
	}
	
	/**
	 * query all users, return cursor
	 * @return	Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_dynamiccipher_user", null); 
		return c;
	}
	
	/**
	 * query users whose lock number contains key, return cursor
	 * @param key
	 * @return Cursor
	 */
	public Cursor queryCursor(String key) {
		//数据库模糊查询 
		Cursor c = db.rawQuery("select * from t_dynamiccipher_user where lock_number like ?", new String[]{"%" + key + "%"});
		// The key is wrapped as %key%, so key 12 matches lock numbers such as 120 or A12B.
		return c;
	}
	
	/**
	 * 根据锁编号查询用户信息
	 * @param lock_snEx
	 * @return
	 */
	public Cursor select(String lock_snEx) {
		Cursor c = db.rawQuery("select * from t_dynamiccipher_user where lock_number=?", new String[]{lock_snEx});
		return c;
	}
	
	//delete
	public void deleteAll() {
		db.delete("t_dynamiccipher_user", null, null);
	}
	
	/**
	 * close database
	 */
	public void closeDB() {
		//释放所持有的数据库连接
		db.close();
	}	
}
