/*
 * Keeps a static map from DAO class name to its GreenDaoInterface, and runs table creation,
 * dropping and upgrading over every entry in that map. The DevOpenHelper constructor fills the map
 * and the OpenHelper constructor stores the schema version. A helper must therefore be built
 * before the master's constructor or its sessions read them. The master registers each named class
 * as a DAO, and each session built from it gets the same map to create its DAO instances. On
 * upgrade the tables are dropped and rebuilt; on downgrade only their rows are deleted.
 */
package com.obrirex.dbmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.android.library_greendao.AbstractDaoMaster;
import com.common.android.library_greendao.identityscope.IdentityScopeType;
import com.obrirex.logutil.DebugLog;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Master of DAO: knows all DAOs.
 */
public class GreenDaoMaster extends AbstractDaoMaster {
	/**
	 * Keys must be fully qualified class names, since the constructor and sessions load them with
	 * Class.forName; the map is shared by every instance and helper.
	 */
	private static HashMap<String, GreenDaoInterface> daoHashMap;
	private static int SCHEMA_VERSION;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {

		Iterator<String> objectKeys = daoHashMap.keySet().iterator();
		while (objectKeys.hasNext()) {
			// The try sits inside the loop, so a table whose creation throws is logged and the
			// rest are still created.
			try {
				String className = objectKeys.next();
				GreenDaoInterface daoInterfac = daoHashMap.get(className);
				daoInterfac.createTable(db, ifNotExists);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		Iterator<String> objectKeys = daoHashMap.keySet().iterator();
		while (objectKeys.hasNext()) {
			try {
				String className = objectKeys.next();
				GreenDaoInterface daoInterfac = daoHashMap.get(className);
				daoInterfac.dropTable(db, ifExists);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** add new table */
	public static void updateAllTables(SQLiteDatabase db, int oldVersion, int newVersion) {

	 Iterator<String> objectKeys = daoHashMap.keySet().iterator();
		while (objectKeys.hasNext()) {
			try {
				String className = objectKeys.next();
				GreenDaoInterface daoInterfac = daoHashMap.get(className);
				daoInterfac.onUpTable(db, oldVersion, newVersion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static abstract class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int schema_version) {
			super(context, name, factory, schema_version);
			SCHEMA_VERSION = schema_version;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			DebugLog.i("Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, true);
		}
	}

	/**
	 * WARNING: Drops all tables on upgrade.
	 */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, HashMap<String, GreenDaoInterface> daos, int schema_version) {
			super(context, name, factory, schema_version);
			daoHashMap = daos;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			DebugLog.e("updating DB schema version from " + oldVersion + " to " + newVersion);

			// Each DAO's onUpTable runs before the drop, so it sees the old tables; whatever it
			// writes is then dropped with them, and onCreate rebuilds them empty.
			updateAllTables(db, oldVersion, newVersion);
			dropAllTables(db, true);
			onCreate(db);
		}

		/** Clears the rows of every table. */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Lists every table in sqlite_master, not only DAO tables, and deletes their rows
			// while keeping the schema; overriding replaces SQLiteOpenHelper's default downgrade
			// failure.
			Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
			while (c.moveToNext()) {
				String tableName = c.getString(0);
				
			    DebugLog.v("@@@@@@@@@@@@@@@ tableName = " + tableName); 
			    db.execSQL("DELETE FROM " +tableName); 
			}
			if (c != null && !c.isClosed())
				c.close();
		}
	}

	/**
	 * A DAO key whose class fails to load or register is logged and skipped; the remaining keys
	 * still register.
	 */
	public GreenDaoMaster(SQLiteDatabase db) {
		// The super constructor gets SCHEMA_VERSION as last set by an OpenHelper constructor, or 0
		// if none has run.
		super(db, SCHEMA_VERSION);
		Class clazz;
		try {
			Iterator<String> objectKeys = daoHashMap.keySet().iterator();
			while(objectKeys.hasNext()){
				String className = objectKeys.next();
				try {
					clazz = Class.forName(className);
					DebugLog.i(className);	
					registerDaoClass(clazz);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
       
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GreenDaoSession newSession() {
		return new GreenDaoSession(db, IdentityScopeType.Session, daoConfigMap, daoHashMap);
	}

	public GreenDaoSession newSession(IdentityScopeType type) {
		return new GreenDaoSession(db, type, daoConfigMap, daoHashMap);
	}

}
