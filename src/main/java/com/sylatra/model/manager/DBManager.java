package com.sylatra.model.manager;

import android.content.Context;

import com.sylatra.model.database.DaoMaster;
import com.sylatra.model.database.DaoSession;

/**
 * Holds the app's database, opened once by init, and hands out sessions on it.
 */
public class DBManager {

    private static final String DATABASE_NAME = "sylatra.db";

    private static DaoMaster daoMaster;

    /**
     * Opens the database on the first call; later calls keep the database already open.
     */
    public static void init(Context context) {
        if (daoMaster == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DATABASE_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
    }

    /**
     * Opens a new session on the database each call; init must have been called first.
     */
    public static DaoSession newSession() {
        return daoMaster.newSession();
    }
}
