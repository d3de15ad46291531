/*
 * Builds one DAO per entry of the name-to-factory map. Each name is loaded as a class, its config
 * is looked up and given the requested identity scope, and the factory creates the DAO. The DAO is
 * stored by name and registered with the base session by class. getDao looks DAOs up by the same
 * name strings, and clearCaches empties the identity scope of every config that was added.
 */
package com.obrirex.database;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.AbstractDao;
import com.common.android.library_greendao.identityscope.IdentityScopeType;
import com.common.android.library_greendao.AbstractDaoSession;
import com.common.android.library_greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private HashMap<String, AbstractDao> daoInstances;
    private List<DaoConfig> daoConfigs;

    /**
     * A class with no config in daoConfigMap raises a null pointer on daoConfig.initIdentityScope. That class is
     * logged and skipped, and the other DAOs are still built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, HashMap<String, DaoFactory> cls) {
        super(db);

        try {
            this.daoConfigs = new ArrayList<>(cls.size());
            this.daoInstances = new HashMap<>(cls.size());
            Iterator iterator = cls.keySet().iterator();

            while(iterator.hasNext()) {
                try {
                    String clsName = (String)iterator.next();
                    Class daoClass = Class.forName(clsName);
                    DaoConfig daoConfig = daoConfigMap.get(daoClass);
                    daoConfig.initIdentityScope(type);
                    // The config is listed before the DAO exists, so it stays in daoConfigs even
                    // if createDao or registerDao fails afterwards.
                    this.daoConfigs.add(daoConfig);
                    AbstractDao dao = cls.get(clsName).createDao(daoConfig, this);
                    this.daoInstances.put(clsName, dao);
                    this.registerDao(daoClass, dao);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for a name that was never in the factory map or whose construction failed.
     */
    public AbstractDao getDao(String clsName) {
        return this.daoInstances.get(clsName);
    }

    public void clearCaches() {
        for(int i = 0; i < this.daoConfigs.size(); ++i) {
            this.daoConfigs.get(i).getIdentityScope().clear();
        }

    }
}
