package com.cyratia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the t_gesture table in gesture.db. Every method uses the one connection opened in the
 * constructor, so none may be called after closeDB.
 */
public class DBGestureManager {
	private DBGesture helper;
	private SQLiteDatabase db;
	
	public DBGestureManager(Context context){
		helper = new DBGesture(context, "gesture.db",null, 1);
		// Opens or creates the database file here, so building this object does disk work and may
		// run the helper's create step.
		db = helper.getWritableDatabase();
	}
	
	//add
	public void add(Gesture gesture) {
		if(gesture != null){
			// A null gesture is skipped without error. The value is bound as a parameter, not
			// spliced into the SQL.
			db.execSQL("INSERT INTO t_gesture(gesture) VALUES(?)", new Object[]{gesture.getGesture()});
		}
	}
	
	//add
	public void add(List<Gesture> list) {
		//采用事务处理，确保数据完整性
		db.beginTransaction(); //开始事务
		try {
			for (Gesture gesture : list) {
				// Each row goes through the single-row add, so null entries are skipped inside the
				// same transaction.
				add(gesture);
			}
			db.setTransactionSuccessful();	//设置事务处理成功,不设置会自动回滚不提交
			
		} finally {
			db.endTransaction();			//结束事务			
		}
	}
	
	//update
	public void update(Gesture gesture) {
		ContentValues cv = new ContentValues();
		cv.put("gesture", gesture.getGesture());
		// The table holds the one gesture, so every row takes the new value.
		db.update("t_gesture", cv, null, null);
	}
	
	//delete
	public void delete(Gesture gesture) {
		db.delete("t_gesture", "gesture = ?", new String[]{gesture.getGesture()});
	}
	
	//query
	public List<Gesture> query() {
		List<Gesture> list = new ArrayList<Gesture>();
		Cursor c = queryAllCursor();
		while(c.moveToNext()){
			Gesture gesture = new Gesture();
			// Only the gesture column is read into the returned objects.
			gesture.setGesture(c.getString(c.getColumnIndex("gesture")));
			list.add(gesture);
		}
		c.close();
		return list;
	}
	
	/**
	 * query all gestures, return cursor
	 * @return	Cursor
	 */
	public Cursor queryAllCursor() {
		// The caller owns the returned cursor and must close it.
		Cursor c = db.rawQuery("SELECT * FROM t_gesture", null); 
		return c;
	}
	
	/**
	 * query gestures containing key, return cursor
	 * @param key
	 * @return Cursor
	 */
	public Cursor queryCursor(String key) {
		//数据库模糊查询 
		Cursor c = db.rawQuery("select * from t_gesture where gesture like ?", new String[]{"%" + key + "%"});
		return c;
	}
	
	/**
	 * 根据手势查询记录
	 * @param gestureEx
	 * @return
	 */
	public Cursor select(String gestureEx) {
		Cursor c = db.rawQuery("select * from t_gesture where gesture=?", new String[]{gestureEx});
		return c;
	}
	
	//delete
	public void deleteAll() {
		db.delete("t_gesture", null, null);
	}
	
	/**
	 * close database
	 */
	public void closeDB() {
		//释放所持有的数据库连接
		db.close();
	}
		
	}
