package com.dravaren.flowerfun;

import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric: in place of the real onCreate, which only initialises Fresco, Fresco is set up
 * for the JVM: native loader in test mode, Java-heap buffers, no native code, and plain BitmapFactory decoding (the
 * host's legacy BitmapFactory ignores the reused bitmap that Fresco's own decoder insists on).
 */
public class TestFlowerFunApplication extends FlowerFunApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                .experiment().setNativeCodeDisabled(true).build());
    }
}
