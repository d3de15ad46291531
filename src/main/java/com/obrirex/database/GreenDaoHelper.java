/*
 * Connects the registry of DAO factories to the DAO master base class and to Android's
 * SQLiteOpenHelper. DaoOpenHelper's constructors store the registry and schema version in static
 * fields that every other member reads, so one must be constructed before GreenDaoHelper or any
 * static table method is used. Schema callbacks fan out to each factory: onCreate creates all
 * tables, onUpgrade runs each factory's upgrade and then drops and recreates everything, and
 * onDowngrade empties every table but keeps it. The master registers each DAO class by name and
 * opens DaoSessions over the same registry.
 */
package com.obrirex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.android.library_greendao.identityscope.IdentityScopeType;
import com.common.android.library_greendao.AbstractDaoMaster;
import com.obrirex.log.TraceLogger;

import java.util.HashMap;
import java.util.Iterator;

public class GreenDaoHelper extends AbstractDaoMaster {
    private static HashMap<String, DaoFactory> daoClasses;
    private static int version;

    public GreenDaoHelper(SQLiteDatabase db) {
        // super receives the static version that BaseDaoOpenHelper set; before any helper exists
        // it is 0.
        super(db, version);

        try {
            Iterator iterator = daoClasses.keySet().iterator();

            while(iterator.hasNext()) {
                String clsName = (String)iterator.next();

                try {
                    Class daoClass = Class.forName(clsName);
                    TraceLogger.info(clsName);
                    // A class that fails to load or register is logged and skipped; the rest
                    // still register.
                    this.registerDaoClass(daoClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Each factory is called on its own, so one failure is logged and the rest still run.
        // Order follows the HashMap's iteration order, not registration order.
        Iterator iterator = daoClasses.keySet().iterator();

        while(iterator.hasNext()) {
            try {
                String cls = (String)iterator.next();
                DaoFactory daoFactory = daoClasses.get(cls);
                daoFactory.dropTable(db, ifExists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public DaoSession newSession() {
        // This no-argument form uses a session identity scope, while DatabaseManager asks for None
        // through the overload below.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap, daoClasses);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        Iterator iterator = daoClasses.keySet().iterator();

        while(iterator.hasNext()) {
            try {
                String cls = (String)iterator.next();
                DaoFactory daoFactory = daoClasses.get(cls);
                daoFactory.createTable(db, ifNotExists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void upgradeAllTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        Iterator iterator = daoClasses.keySet().iterator();

        while(iterator.hasNext()) {
            try {
                String cls = (String)iterator.next();
                DaoFactory daoFactory = daoClasses.get(cls);
                daoFactory.onUpgrade(db, oldVersion, newVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap, daoClasses);
    }

    public static class DaoOpenHelper extends BaseDaoOpenHelper {
        public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, HashMap<String, DaoFactory> cls, int version) {
            super(context, name, factory, version);
            GreenDaoHelper.daoClasses = cls;
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Rows are deleted from every table listed in sqlite_master, so after a downgrade the
            // schema stays but all data is gone.
            Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);

            while(cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                TraceLogger.verbose("@@@@@@@@@@@@@@@ tableName = " + tableName);
                db.execSQL("DELETE FROM " + tableName);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            TraceLogger.error("updating DB schema version from " + oldVersion + " to " + newVersion);
            // The upgrade hooks run first, then every registered table is dropped and rebuilt, so
            // those tables come back empty after a version increase.
            GreenDaoHelper.upgradeAllTables(db, oldVersion, newVersion);
            GreenDaoHelper.dropAllTables(db, true);
            this.onCreate(db);
        }
    }

    public abstract static class BaseDaoOpenHelper extends SQLiteOpenHelper {
        public BaseDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            // Stored statically so the master's constructor and onCreate's log can read it.
            GreenDaoHelper.version = version;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            TraceLogger.info("Creating tables for schema version " + GreenDaoHelper.version);
            // ifNotExists is true, so a table that already exists, including one that survived
            // onUpgrade's drops, does not make creation fail.
            GreenDaoHelper.createAllTables(db, true);
        }
    }
}
