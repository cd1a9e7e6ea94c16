/*
 * Runs Fresco.initialize once per process in Application.onCreate, after the superclass call,
 * passing the application as context.
 */
package com.dravaren.flowerfun;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Initialises Fresco before any SimpleDraweeView is inflated.
 */
public class FlowerFunApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
