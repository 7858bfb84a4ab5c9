/*
 * Initialises HelpRemember with a fixed store name as the application starts, ahead of any
 * activity.
 */
package com.cytara.walknearn;

import android.app.Application;

import app.prefs.HelpRemember;

/**
 * Loads the preferences store once per process, before any screen reads it.
 */
public class WalkApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HelpRemember.init(this, "walk_n_earn_prefs");
    }
}
