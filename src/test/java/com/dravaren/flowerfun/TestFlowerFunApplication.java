/*
 * Sets up Fresco so it runs on the JVM under Robolectric, replacing FlowerFunApplication's
 * onCreate without calling super.
 */
package com.dravaren.flowerfun;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric: in place of the real onCreate, which only initialises Fresco, Fresco is set up
 * for the JVM: native loader in test mode, Java-heap buffers and no native code.
 */
public class TestFlowerFunApplication extends FlowerFunApplication {
    @Override
    public void onCreate() {
        // Test mode is set before Fresco.initialize, so the pipeline built next starts with the
        // loader already in test mode.
        SoLoader.setInTestMode();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
