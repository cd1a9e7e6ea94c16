package com.dravaren.flowerfun;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric: Fresco's native loader is put in test mode before the real onCreate.
 */
public class TestFlowerFunApplication extends FlowerFunApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
