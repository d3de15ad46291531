/*
 * Stores lock entries, each a User with lock number, description and logo SN, in table
 * t_dynamiccipher_user of a writable SQLite database. The constructor opens one connection that
 * every method reuses until closeDB, so closeDB must be the last call. Delete, select and update
 * match rows by lock_number, and the list read copies each cursor row into a new User.
 */
package com.cyratia.dc.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratia.database.DBHelper;

import com.cyratia.dc.bean.old.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：管理数据库，提供外部操作 USE
 *
 */
public class DBHelperManager {

	private DBHelper helper;
	private SQLiteDatabase db;

	public DBHelperManager(Context context) {
		helper = new DBHelper(context, "dynamiccipher.db", null, 1);
		db = helper.getWritableDatabase();
	}

	/**
	 * add user
	 */
	public void add(User user) {
		if (user != null) {
			// Arguments bind to the placeholders by position, so num, desp and logoSn must stay in
			// the order of the column list.
			db.execSQL("INSERT INTO t_dynamiccipher_user(lock_number, lock_desp, logo_sn) VALUES(?,?,?)", new Object[] { user.getnum(), user.getdesp(), user.getLogoSn() });
		}
	}

	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}

	/**
	 * delete user
	 */
	public void delete(User user) {
		// Removes every row with this lock number, duplicates included.
		db.delete("t_dynamiccipher_user", "lock_number = ?", new String[] { user.getnum() });
	}

	/**
	 * delete all
	 */
	public void deleteAll() {
		db.delete("t_dynamiccipher_user", null, null);
	}

	/**
	 * query all users, return list
	 * 
	 * @return List<User>
	 */
	public List<User> queryAll() {
		ArrayList<User> lists = new ArrayList<User>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			User user = new User();
			user.setnum(cursor.getString(cursor.getColumnIndex("lock_number")));
			user.setLogoSn(cursor.getString(cursor.getColumnIndex("logo_sn")));
			user.setdesp(cursor.getString(cursor.getColumnIndex("lock_desp")));
			lists.add(user);
		}
		cursor.close();
		return lists;
	}

	/**
	 * query all users, return cursor
	 * 
	 * @return Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_dynamiccipher_user", null);
		// The cursor is returned open, and the caller must close it.
		return c;
	}

	public Cursor queryCursor(String number) {
		// Substring match: 12 finds both 0123 and 512.
		Cursor cursor = db.rawQuery("select * from t_dynamiccipher_user where lock_number like ?", new String[] { "%" + number + "%" });
		return cursor;
	}

	/**
	 * query user by lock number
	 * 
	 * @return Cursor
	 */
	public Cursor select(String desp) {
		Cursor cursor = db.rawQuery("select * from t_dynamiccipher_user where lock_number=?", new String[] { desp });
		return cursor;
	}

	/**
	 * update user
	 */
	public void update(User user) {
		ContentValues cv = new ContentValues();
		cv.put("lock_number", user.getnum());
		cv.put("lock_desp", user.getdesp());
		cv.put("logo_sn", user.getLogoSn());

		// lock_number is both written and used as the key, so this rewrites the description and
		// logo SN of matching rows and never changes a lock number.
		db.update("t_dynamiccipher_user", cv, "lock_number = ?", new String[] { user.getnum() });
	}

	/**
	 * Add some user 
	 * 
	 * @param users list
	 */
	public void add(List<User> users) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			// A null element is skipped by add(User); an exception from any insert skips
			// setTransactionSuccessful, so endTransaction rolls back the whole batch.
			for (User user : users) {
				add(user);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}
}
