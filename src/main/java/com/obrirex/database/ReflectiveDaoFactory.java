/*
 * DaoFactory that reaches a DAO class only through its name. Each call loads the class by
 * reflection, then invokes either its (DaoConfig, DaoSession) constructor or its static
 * createTable or dropTable method taking a database and a boolean. Reflection failures are printed
 * and swallowed, so a missing class or method shows up only in the log.
 */
package com.obrirex.database;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.AbstractDao;
import com.common.android.library_greendao.internal.DaoConfig;
import com.obrirex.log.TraceLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectiveDaoFactory<K, T> implements DaoFactory {
    private String daoClassName;

    public ReflectiveDaoFactory(String daoClassName) {
        this.daoClassName = daoClassName;
        TraceLogger.verbose(daoClassName);
    }

    @Override
    public AbstractDao<K, T> createDao(DaoConfig config, DaoSession daoSession) {
        try {
            Class cls = Class.forName(this.daoClassName);
            Constructor cons = cls.getConstructor(DaoConfig.class, DaoSession.class);
            return (AbstractDao)cons.newInstance(config, daoSession);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure createDao yields null, which DaoSession then stores under that name.
            return null;
        }
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        try {
            Class cls = Class.forName(this.daoClassName);
            Method m = cls.getMethod("dropTable", SQLiteDatabase.class, Boolean.TYPE);
            // The target is null because the method is static. Boolean.TYPE matches a primitive
            // boolean parameter, not Boolean.
            m.invoke(null, db, ifExists);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void createTable(SQLiteDatabase db, boolean ifNotExists) {
        try {
            Class cls = Class.forName(this.daoClassName);
            TraceLogger.verbose(cls.getName());
            Method m = cls.getMethod("createTable", SQLiteDatabase.class, Boolean.TYPE);
            m.invoke(null, db, ifNotExists);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
