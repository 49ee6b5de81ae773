package com.sylatra.model.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session over the database: holds one DAO per entity, each with its own copy of the master's
 * DaoConfig and an identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    private final RSSDao rSSDao;
    private final FAVORISDao fAVORISDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The configs are cloned so each session gets its own identity scope.
        DaoConfig rSSDaoConfig = daoConfigMap.get(RSSDao.class).clone();
        rSSDaoConfig.initIdentityScope(type);

        DaoConfig fAVORISDaoConfig = daoConfigMap.get(FAVORISDao.class).clone();
        fAVORISDaoConfig.initIdentityScope(type);

        rSSDao = new RSSDao(rSSDaoConfig, this);
        fAVORISDao = new FAVORISDao(fAVORISDaoConfig, this);

        registerDao(RSS.class, rSSDao);
        registerDao(FAVORIS.class, fAVORISDao);
    }

    public RSSDao getRSSDao() {
        return rSSDao;
    }

    public FAVORISDao getFAVORISDao() {
        return fAVORISDao;
    }

}
