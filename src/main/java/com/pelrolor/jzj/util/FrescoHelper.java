/*
 * Builds Fresco image pipeline configurations with fixed cache limits. getImagePipelineConfig
 * builds a config once, with progressive JPEG decoding and a main disk cache under the app cache
 * path that has limits for three levels of free disk space, and keeps it in a static field for
 * every later call. configureCaches builds a fuller config that also caps the bitmap memory cache
 * at a quarter of the heap and adds a separate small-image disk cache. The remaining methods
 * return ready-made rounding, controller and decode settings.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.net.Uri;

import com.pelrolor.jzj.app.Constants;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;

import java.io.File;

public class FrescoHelper {
    private FrescoHelper(){
    }
    private static ImagePipelineConfig sImagePipelineConfig;

    private static final String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "imagepipeline_cache";
    /**
     * This is read once when the class loads. maxMemory is in bytes, and the int cast keeps heaps
     * below 2 GB intact.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the heap, so a 256 MB heap gives a 64 MB bitmap cache.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    /**
     * ByteConstants.MB is 1024 * 1024 bytes. Fresco picks among the normal, low and very-low
     * limits according to free disk space; for the main cache these are 50, 30 and 10 MB.
     */
    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * ByteConstants.MB;

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        DiskCacheConfig diskCacheConfig;
        // Only the first call builds the config; later calls return it unchanged, even when passed
        // another context.
        if (sImagePipelineConfig == null) {
            diskCacheConfig = DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryPath(new File(StorageUtil.getCachePath(context)))
                    .setBaseDirectoryName(Constants.FILE_CACHE_IMG)
                    .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                    .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                    .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                    .build();
            sImagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                    .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                    .setMainDiskCacheConfig(diskCacheConfig)
                    .build();
        }
        return sImagePipelineConfig;
    }

    private static ImagePipelineConfig configureCaches(Context context) {
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // 内存缓存的最大字节数
                Integer.MAX_VALUE, // 内存缓存中图片的最大数量
                MAX_MEMORY_CACHE_SIZE, // 待清除队列的最大字节数
                Integer.MAX_VALUE, // 待清除队列中图片的最大数量
                Integer.MAX_VALUE); // 单个图片的最大字节数
        // The supplier always returns the same params object, so the memory cache limits stay
        // fixed while the app runs.
        Supplier<MemoryCacheParams> bitmapCacheParamsSupplier =
                new Supplier<MemoryCacheParams>() {
                    public MemoryCacheParams get() {
                        return bitmapCacheParams;
                    }
                };
        // This cache lives in the app's own cache directory, with limits of 50, 10 and 5 MB for
        // normal, low and very-low disk space.
        DiskCacheConfig smallDiskCacheConfig =
                DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                        .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                        .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                        .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                        .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                        .build();
        // These are the same settings as the main cache in getImagePipelineConfig, so both configs
        // use one directory and the same limits.
        DiskCacheConfig diskCacheConfig =
                DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(new File(StorageUtil.getCachePath(context)))
                        .setBaseDirectoryName(Constants.FILE_CACHE_IMG)
                        .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                        .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                        .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                        .build();

        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .build();
    }

    public static RoundingParams getRoundingParams() {
        // Rounds all four corners with a 7 pixel radius.
        return RoundingParams.fromCornersRadius(7f);
    }

    public static SimpleDraweeControllerBuilder getSimpleDraweeControllerBuilder(SimpleDraweeControllerBuilder simpleDraweeControllerBuilder, Uri uri, Object callerContext, DraweeController draweeController) {
        // Passing the old controller lets the builder reuse it for a recycled view instead of
        // creating a new one.
        return simpleDraweeControllerBuilder.setUri(uri).setCallerContext(callerContext).setOldController(draweeController);
    }

    public static ImageDecodeOptions getImageDecodeOptions() {
        // Animated images use their last frame as the preview.
        return ImageDecodeOptions.newBuilder()
                .setUseLastFrameForPreview(true)
                .build();
    }

}
