package com.obrirex.database;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.a_2;
import com.common.android.library_greendao.b.d_2;
import com.common.android.library_greendao.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DaoSession extends c_2 {
    private HashMap<String, a_2> daoInstances;
    private List<com.common.android.library_greendao.c.a_2> daoConfigs;

    /**
     * A class with no config in daoConfigMap raises a null pointer on daoConfig.a. That class is
     * logged and skipped, and the other DAOs are still built.
     */
    public DaoSession(SQLiteDatabase db, d_2 type, Map<Class<? extends a_2<?, ?>>, com.common.android.library_greendao.c.a_2> daoConfigMap, HashMap<String, DaoFactory> cls) {
        super(db);

        try {
            this.daoConfigs = new ArrayList<>(cls.size());
            this.daoInstances = new HashMap<>(cls.size());
            Iterator iterator = cls.keySet().iterator();

            while(iterator.hasNext()) {
                try {
                    String clsName = (String)iterator.next();
                    Class daoClass = Class.forName(clsName);
                    com.common.android.library_greendao.c.a_2 daoConfig = (com.common.android.library_greendao.c.a_2)daoConfigMap.get(daoClass);
                    daoConfig.a(type);
                    this.daoConfigs.add(daoConfig);
                    a_2 dao = ((DaoFactory)cls.get(clsName)).createDao(daoConfig, this);
                    this.daoInstances.put(clsName, dao);
                    // The DAO is reachable both by class name through getDao and by class through
                    // the base session.
                    this.a(daoClass, dao);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for names that were never registered or whose DAO failed to build.
     */
    public a_2 getDao(String clsName) {
        return (a_2)this.daoInstances.get(clsName);
    }

    public void clearCaches() {
        // Clears the cached entities of each config.
        for(int i = 0; i < this.daoConfigs.size(); ++i) {
            ((com.common.android.library_greendao.c.a_2)this.daoConfigs.get(i)).a().clear();
        }

    }
}
