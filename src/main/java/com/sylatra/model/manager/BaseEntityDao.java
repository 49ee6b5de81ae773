package com.sylatra.model.manager;

import de.greenrobot.dao.AbstractDao;

/**
 * Base of the entity managers: holds the greenDAO DAO of one entity.
 */
public abstract class BaseEntityDao {

    private AbstractDao entityDao;

    /**
     * Creates the DAO this manager works on.
     */
    protected abstract AbstractDao initEntityDao();

    /**
     * The DAO is created on the first call, not in the constructor, so the database is opened only
     * once DBManager has been initialised; later calls reuse it.
     */
    protected AbstractDao getEntityDao() {
        if (entityDao == null) {
            entityDao = initEntityDao();
        }
        return entityDao;
    }
}
