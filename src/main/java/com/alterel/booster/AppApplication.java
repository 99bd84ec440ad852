package com.alterel.booster;

import androidx.annotation.NonNull;

import app.androidx.DefaultComponent;
import app.androidx.MainProcessInitializer;
import app.androidx.StubProcessInitializer;
import app.androidx.BaseApplication;
import app.androidx.AppComponent;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppApplication extends BaseApplication {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    
    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so getAppContext() already has a value during the base
        // class setup.
        appContext = this.getApplicationContext();
        super.onCreate();

    }

    @Override
    @NonNull
    protected AppComponent createDataComponent() {
        return new DefaultComponent(new StubProcessInitializer());
    }

    @Override
    @NonNull
    protected AppComponent createLegacyComponent() {
        return new DefaultComponent(new MainProcessInitializer());
    }

    @Override
    protected boolean isDebugEnabled() {
        return false;
    }
}
