package com.solrovex;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context for the mod's static helpers.
 */
public class Mods extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
