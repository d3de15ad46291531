/*
 * Persists server address strings in the serveraddress column of t_serveraddress, mapping each row
 * to a ServerAddress. The constructor opens one writable connection that all methods share, so
 * closeDB has to come after every other call. Exact-value matching drives delete, select and
 * update, substring matching drives queryCursor, and the list add wraps its inserts in a
 * transaction.
 */
package com.cyratia.dc.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratia.database.DBServerAddress;

import com.cyratia.dc.bean.old.ServerAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：服务器地址数据库操作
 * 
 */
public class DBServerAddressManager {

	private DBServerAddress helper;
	private SQLiteDatabase db;

	public DBServerAddressManager(Context context) {
		helper = new DBServerAddress(context, "serveraddress.db", null, 1);
		db = helper.getWritableDatabase();
	}

	/**
	 * add server address
	 */
	public void add(ServerAddress serverAddress) {
		// A null argument inserts nothing, which also lets the list add pass over null elements.
		if (serverAddress != null) {
			db.execSQL("INSERT INTO t_serveraddress(serveraddress) VALUES(?)", new Object[] { serverAddress.getServerAddress() });
		}
	}

	/**
	 * close database
	 */
	public void closeDB() {
		db.close();
	}

	/**
	 * delete server address
	 */
	public void delete(ServerAddress serverAddress) {
		// Every row equal to the address is removed, duplicates included.
		db.delete("t_serveraddress", "serveraddress = ?", new String[] { serverAddress.getServerAddress() });
	}

	/**
	 * delete all
	 */
	public void deleteAll() {
		db.delete("t_serveraddress", null, null);
	}

	/**
	 * query all server addresses, return list
	 * 
	 * @return List<ServerAddress>
	 */
	public List<ServerAddress> query() {
		ArrayList<ServerAddress> addressLists = new ArrayList<ServerAddress>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			ServerAddress serverAddress = new ServerAddress();
			// Columns are looked up by name, so the table's column order does not matter; an empty
			// table returns an empty list.
			serverAddress.setServerAddress(cursor.getString(cursor.getColumnIndex("serveraddress")));
			addressLists.add(serverAddress);
		}
		cursor.close();
		return addressLists;
	}

	/**
	 * query all server address, return cursor
	 * 
	 * @return Cursor
	 */
	public Cursor queryAllCursor() {
		Cursor c = db.rawQuery("SELECT * FROM t_serveraddress", null);
		// The cursor is handed back open and must be closed by the caller.
		return c;
	}

	public Cursor queryCursor(String number) {
		// Substring match through % wildcards: abc finds both abc and xabcy.
		Cursor cursor = db.rawQuery("select * from t_serveraddress where serveraddress like ?", new String[] { "%" + number + "%" });
		return cursor;
	}

	/**
	 * query server address by value
	 * 
	 * @return Cursor
	 */
	public Cursor select(String serverAddressKey) {
		Cursor cursor = db.rawQuery("select * from t_serveraddress where serveraddress=?", new String[] { serverAddressKey });
		return cursor;
	}

	/**
	 * update server address
	 */
	public void update(ServerAddress serverAddress) {
		ContentValues cv = new ContentValues();
		cv.put("serveraddress", serverAddress.getServerAddress());
		db.update("t_serveraddress", cv, "serveraddress = ?", new String[] { serverAddress.getServerAddress() });
	}

	/**
	 * Add some server addresses
	 * 
	 * @param serverAddresss list
	 */
	public void add(List<ServerAddress> serverAddresss) {
		db.beginTransaction(); // 手动设置开始事务
		try {
			// If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
			// back all inserts made so far.
			for (ServerAddress serverAddress : serverAddresss) {
				add(serverAddress);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}
}
