package com.sylatra;

import android.app.Application;

import com.sylatra.model.manager.DBManager;

/**
 * Opens the database when the process starts, before any screen or service uses a DAO.
 */
public class SylatraApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DBManager.init(this);
    }
}
