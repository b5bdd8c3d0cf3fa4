/*
 * Keeps the running Application in a static field and starts Fresco at launch, so other code can
 * reach a Context without being handed one.
 */
package com.valnotro.mobile.common.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class AppContext extends Application {

    private static AppContext instance;

    /**
     * Returns null until onCreate has run.
     */
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}
