/*
 * Static configuration point and lazy singleton for the app database. setDatabaseName and
 * registerDao, plus setVersion if needed, must run before the first getInstance, which throws if
 * the name or registry is missing. The constructor opens a writable database through DaoOpenHelper
 * and builds a session with no identity scope. reset lets this sequence start over.
 */
package com.obrirex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.identityscope.IdentityScopeType;

import java.util.HashMap;

public class DatabaseManager {
    private static DatabaseManager instance;
    private GreenDaoHelper daoHelper;
    private static HashMap<String, DaoFactory> daoRegistry;
    /**
     * Defaults to 1 and is read only when the singleton is built, so a later change matters only
     * after reset.
     */
    private static int version = 1;
    private static String databaseName;
    private DaoSession session;
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        GreenDaoHelper.DaoOpenHelper helper = new GreenDaoHelper.DaoOpenHelper(context, databaseName, null, daoRegistry, version);
        // Opening the database fires the helper's create, upgrade or downgrade callbacks. It runs
        // before GreenDaoHelper is built because that constructor iterates the registry the helper
        // has just stored.
        this.database = helper.getWritableDatabase();
        this.daoHelper = new GreenDaoHelper(this.database);
        this.session = this.daoHelper.newSession(IdentityScopeType.None);
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized(DatabaseManager.class) {
                if (instance == null) {
                    if (databaseName == null) {
                        throw new IllegalArgumentException("Set DataBase Name First!!");
                    }

                    if (daoRegistry == null) {
                        throw new IllegalArgumentException("Register AbstractDaoS First!!");
                    }

                    instance = new DatabaseManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Closes the open database and clears the registry, so every DAO must be registered again
     * before the next getInstance.
     */
    public static void reset() {
        if (instance != null) {
            instance.database.close();
        }
        instance = null;
        if (daoRegistry != null) {
            daoRegistry.clear();
            daoRegistry = null;
        }

    }

    public static void setDatabaseName(String name) {
        databaseName = name;
    }

    public static void setVersion(int newVersion) {
        version = newVersion;
    }

    public static void registerDao(String cls, DaoFactory factory) {
        if (daoRegistry == null) {
            daoRegistry = new HashMap<>();
        }

        // Registering the same name again replaces its factory.
        daoRegistry.put(cls, factory);
    }

    public DaoSession getSession() {
        return this.session;
    }
}
