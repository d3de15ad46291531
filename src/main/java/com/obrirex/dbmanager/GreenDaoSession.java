/*
 * Builds one DAO per entry of the master's class-name map, each on a cloned config with the
 * requested identity scope, and keeps them by class name for lookup. A key is logged and left out
 * when its class fails to load, is missing from the config map, or its createDao throws.
 * getAbstractDao then returns null for that key.
 */
package com.obrirex.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import com.common.android.library_greendao.AbstractDao;
import com.common.android.library_greendao.AbstractDaoSession;
import com.common.android.library_greendao.identityscope.IdentityScopeType;
import com.common.android.library_greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Session holding a DAO instance for every registered DAO class.
 */
public class GreenDaoSession extends AbstractDaoSession {
	private HashMap<String,AbstractDao> daos;
	private List<DaoConfig> daoConfigList;

	public GreenDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, HashMap<String, GreenDaoInterface> daoHashMap) {
		super(db);
		try {
			daoConfigList = new ArrayList<DaoConfig>(daoHashMap.size());
			daos = new HashMap<String,AbstractDao>(daoHashMap.size());
			Class clazz;
			
			Iterator<String> objectKeys = daoHashMap.keySet().iterator();
			while(objectKeys.hasNext()){
				try {
					String className = objectKeys.next();
						clazz = Class.forName(className);
						// Each session works on its own copy of the master's config, so its
						// identity scope is its own.
						DaoConfig daoConfig = daoConfigMap.get(clazz).clone();
						daoConfig.initIdentityScope(type);
						daoConfigList.add(daoConfig);
		
						GreenDaoInterface daoInterfac = daoHashMap.get(className);
						AbstractDao dao = daoInterfac.createDao(daoConfig, this);
						daos.put(className, dao);
						
						registerDao((Class) clazz, dao);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
							
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Frees cached entities (identity scope) of all DAOs. */
	public void clear() {
		// Walks the cloned configs, one per DAO built, so only this session's cached entities are
		// dropped.
		for (int i = 0; i < daoConfigList.size(); i++) {
			daoConfigList.get(i).getIdentityScope().clear();
		}
	}


	/**
	 * The key is the same fully qualified class name used in the master's map.
	 */
	public AbstractDao getAbstractDao(String className){
		return daos.get(className);
	}

}
