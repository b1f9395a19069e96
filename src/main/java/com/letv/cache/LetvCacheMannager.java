package com.letv.cache;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image cache that the screens load pictures through: it hands each request to the
 * universal-image-loader set up by the Application.
 */
public class LetvCacheMannager {
    private static final LetvCacheMannager sInstance = new LetvCacheMannager();

    private LetvCacheMannager() {
    }

    public static LetvCacheMannager getInstance() {
        return sInstance;
    }

    public void loadImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** Stops the pending loads and empties the memory cache. */
    public void destroy() {
        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().clearMemoryCache();
    }
}
