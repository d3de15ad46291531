/*
 * Caches DAOs by class-name key on top of the DatabaseManager session, creating each one through
 * the session on first request. The singleton is built with double-checked locking. Only the first
 * call's context is used, and DatabaseManager must be configured before that first call.
 */
package com.obrirex.dao;

import android.content.Context;

import com.common.android.library_greendao.AbstractDao;
import com.obrirex.database.DatabaseManager;

import java.util.HashMap;

public class DaoManager {
    private static DaoManager instance = null;
    private DatabaseManager databaseManager;
    private HashMap<String, AbstractDao> daoCache = new HashMap<>();

    private DaoManager(Context context) {
        this.databaseManager = DatabaseManager.getInstance(context);
    }

    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized(DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager(context);
                }
            }
        }

        return instance;
    }

    public AbstractDao getDao(String key) {
        AbstractDao dao = this.daoCache.get(key);
        if (dao == null) {
            dao = this.databaseManager.getSession().getDao(key);
            this.daoCache.put(key, dao);
        }

        return dao;
    }
}
