/*
 * Sets up the Universal Image Loader singleton. It builds a memory cache sized from the device's
 * memory class, an MD5-named 50 MiB LRU disk cache and shared placeholder display options. The
 * disk cache lives under a cache root, which is writable external storage when available and the
 * app's private files directory otherwise. Only the external root is remembered once found.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.letv.core.utils.LetvUtils;
import com.letv.mobile.http.utils.ContextProvider;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;

public class ImageLoaderHelper {
	/**
	 * External storage root ending in "/". It stays null until a writable external root is found,
	 * so the internal fallback is never stored here.
	 */
	private static String cachePath = null;

	public static DiskCache createDiskCache() throws IOException{
	    File cacheDir = new File(getImageCacheDir());
	    // 50 * 1024 * 1024 = 52,428,800 bytes. If this constructor throws IOException,
	    // initImageLoader catches it and falls back.
	    DiskCache disk = new LruDiskCache(cacheDir, new Md5FileNameGenerator(),50 * 1024 * 1024);
	    return disk;
	}
	
	/**
	 * The one drawable serves as the empty-URI, failure and loading image; initImageLoader passes
	 * null.
	 */
	public static DisplayImageOptions createDisplayOptions(Drawable drawable) {
	    return new DisplayImageOptions.Builder()
	            .showImageForEmptyUri(drawable)//默认图片
	            .showImageOnFail(drawable)//错误图片
	            .resetViewBeforeLoading(true)
	            .showImageOnLoading(drawable)//默认图片
	            .cacheInMemory(true)
	            .cacheOnDisk(true)
	            .build();
	    
	}
	
	public static String getCachePath() {
        if (cachePath == null) {
            // the internal fallback path is not cached, so external storage is checked again next time
            String sdcard = getStoragePath();
            if (sdcard == null) {
                return getInternalCachePath();
            } else {
                File file = new File(sdcard);
                // A mounted but read-only card still falls back to the internal path.
                if (!file.canWrite()) {
                    return getInternalCachePath();
                } else {
                    cachePath = sdcard;
                }
            }
        }
        return cachePath;
    }
	
	/**
	 * The memory class is in megabytes and shifting right by 3 keeps one eighth. A memClass of 128
	 * gives 16 MiB; any value below 8 gives 0 and so 4 MiB.
	 */
	public static LRULimitedMemoryCache createMemoryCache(Context context) {
	    int cacheSize = 1024*1024*4;
	    try {
	        int memClass = ((ActivityManager) context.getSystemService(
	                Context.ACTIVITY_SERVICE)).getMemoryClass();
	        int availableSize = memClass>>3;
	        cacheSize = 1024*1024*(availableSize == 0 ? 4 : availableSize);
	        Log.d("ljn", "getMemoryCache---memClass:"+memClass+"----availableSize:"+availableSize);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    //defaut：对象个数不做限制
	    return  new LRULimitedMemoryCache(cacheSize);//内存缓存,内存最大值将自动选择，一般内存的八分之一
	}
	
	public static String getStoragePath() {
        File file = null;
        // Returns null when storage is not mounted or LetvUtils returns no file.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = LetvUtils.getStorgeFile();
        }
        return file != null ? file.toString() + "/" : null;
    }
	
	public static void initImageLoader(Context context) {
	    DisplayImageOptions options = createDisplayOptions(null);
	    ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
	        .memoryCache(createMemoryCache(context))//自己配置
	        .threadPoolSize(2)//默认3，配置图片下载和显示的线程池大小
	        .threadPriority(Thread.MIN_PRIORITY)//默认Thread.NORM_PRIORITY-1 ,设置当前线程的优先级
	        .denyCacheImageMultipleSizesInMemory()//防止同一个图片在内存中存在多个尺寸
	        .imageDownloader(new BaseImageDownloader(context))//图片下载的实现类
	        .tasksProcessingOrder(QueueProcessingType.LIFO)//默认FIFO
	        .defaultDisplayImageOptions(options);
	    // If the custom disk cache cannot be created, the library builds its own disk cache with
	    // the same 50 MiB limit.
	    try {
	        builder.diskCache(createDiskCache());
        } catch (IOException e) {
            builder.diskCacheSize(50 * 1024 * 1024);
        }
	    ImageLoaderConfiguration config = builder.build();
	    ImageLoader.getInstance().init(config);
	}
	
	public static String getImageCacheDir() {
        // Both possible roots end with a separator, so appending directly gives root +
        // "letv/.image/".
        return getCachePath() + "letv/.image/";
    }
	
	@SuppressLint("SdCardPath")
    public static String getInternalCachePath() {
        StringBuilder builder = new StringBuilder();
        // Needs ContextProvider to already hold the application context.
        builder.append(ContextProvider.getApplicationContext().getFilesDir().toString()).append(File.separator);
        return builder.toString();
    }
}
