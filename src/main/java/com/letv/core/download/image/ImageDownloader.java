package com.letv.core.download.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.letv.base.R;
import com.letv.core.BaseApplication;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 图片加载：先查内存缓存，再交给 {@link ImageRequestQueue}（磁盘缓存、网络），结果在主线程设到 View 上并回调监听。
 * View 上以 R.id.image_download_url 记着它正在加载的地址，复用的 View 只显示自己最后要的图片；
 * 未指定 CustomConfig 时用 View 上 R.id.custom_image 的设置。
 */
public class ImageDownloader {

    /** 图片的形状 */
    public enum BitmapStyle {
        ROUND, CORNER, UPPERCORNER
    }

    /** 解码时的目标尺寸 */
    public static class BitmapConfig {
        public int width;
        public int height;

        public BitmapConfig(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** 形状设置：圆形、圆角（radius 像素）；placeHolderKeepIntact 为 true 时占位图不做处理 */
    public static class CustomConfig {
        public final BitmapStyle style;
        public final int radius;
        public final boolean placeHolderKeepIntact;

        public CustomConfig(BitmapStyle style, int radius) {
            this(style, radius, false);
        }

        public CustomConfig(BitmapStyle style, int radius, boolean placeHolderKeepIntact) {
            this.style = style;
            this.radius = radius;
            this.placeHolderKeepIntact = placeHolderKeepIntact;
        }

        /** 同一地址不同形状的缓存键 */
        public String getKey(String url) {
            return url + "_" + style + "_" + radius;
        }
    }

    /** 一次加载 */
    public static class DownloadRequest implements Comparable<DownloadRequest> {
        public final String url;
        public final View view;
        public final ImageDownloadStateListener listener;
        public final String localPath;
        public final boolean doAnim;
        public final BitmapConfig config;
        public final CustomConfig customConfig;
        private Bitmap mBitmap;
        private ImageRequestQueue mQueue;
        private int mSequence;

        DownloadRequest(String url, View view, ImageDownloadStateListener listener, String localPath, boolean doAnim,
                        BitmapConfig config, CustomConfig customConfig) {
            this.url = url;
            this.view = view;
            this.listener = listener;
            this.localPath = localPath;
            this.doAnim = doAnim;
            this.config = config;
            this.customConfig = customConfig;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        void setQueue(ImageRequestQueue queue) {
            mQueue = queue;
        }

        void setSequence(int sequence) {
            mSequence = sequence;
        }

        /** 请求的 View 已改去加载别的地址 */
        public boolean isCanceled() {
            return view != null && !TextUtils.equals(url, (String) view.getTag(R.id.image_download_url));
        }

        void finish() {
            if (mQueue != null) {
                mQueue.finish(this);
            }
        }

        @Override
        public int compareTo(DownloadRequest another) {
            return mSequence - another.mSequence;
        }
    }

    private static ImageDownloader sInstance;

    private final BitmapCache mCache;
    private final CustomBitmapMaker mBitmapMaker = new CustomBitmapMaker();
    private final ImageRequestQueue mQueue;

    private ImageDownloader() {
        mCache = new BitmapCache(BaseApplication.getInstance());
        mQueue = new ImageRequestQueue(mCache, mBitmapMaker);
        mQueue.start();
    }

    public static synchronized ImageDownloader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageDownloader();
        }
        return sInstance;
    }

    public void download(View view, String url) {
        download(view, url, 0, null, true, false, null, null);
    }

    public void download(View view, String url, int placeholder) {
        download(view, url, placeholder, null, true, false, null, null);
    }

    public void download(View view, String url, int placeholder, ImageView.ScaleType scaleType) {
        download(view, url, placeholder, scaleType, true, false, null, null);
    }

    /** isLoad 为 false 时（如列表滚动中）只用内存缓存，不发起加载 */
    public void download(View view, String url, int placeholder, ImageView.ScaleType scaleType, boolean isLoad, boolean doAnim) {
        download(view, url, placeholder, scaleType, isLoad, doAnim, null, null);
    }

    public void download(View view, String url, int placeholder, boolean isLoad, boolean doAnim) {
        download(view, url, placeholder, null, isLoad, doAnim, null, null);
    }

    public void download(View view, String url, int placeholder, ImageView.ScaleType scaleType, CustomConfig customConfig) {
        download(view, url, placeholder, scaleType, true, false, customConfig, null);
    }

    public void download(View view, String url, int placeholder, CustomConfig customConfig) {
        download(view, url, placeholder, null, true, false, customConfig, null);
    }

    public void download(View view, String url, CustomConfig customConfig) {
        download(view, url, 0, null, true, false, customConfig, null);
    }

    public void download(View view, String url, ImageDownloadStateListener listener, CustomConfig customConfig) {
        download(view, url, 0, null, true, false, customConfig, listener);
    }

    /** 只取图片，不设到 View 上 */
    public void download(String url, ImageDownloadStateListener listener) {
        load(url, null, listener, null, false, null);
    }

    public void download(String url, ImageView.ScaleType scaleType, ImageDownloadStateListener listener) {
        load(url, null, listener, null, false, null);
    }

    /** 取图片，成功时把 localPath 交给 loadSuccess(Bitmap, String) */
    public void download(String url, ImageDownloadStateListener listener, String localPath) {
        load(url, null, listener, localPath, false, null);
    }

    public void download(String url, ImageDownloadStateListener listener, CustomConfig customConfig) {
        load(url, null, listener, null, false, customConfig);
    }

    private void download(View view, String url, int placeholder, ImageView.ScaleType scaleType, boolean isLoad, boolean doAnim,
                          CustomConfig customConfig, ImageDownloadStateListener listener) {
        if (view == null) {
            load(url, null, listener, null, doAnim, customConfig);
            return;
        }
        if (customConfig == null && view.getTag(R.id.custom_image) instanceof CustomConfig) {
            customConfig = (CustomConfig) view.getTag(R.id.custom_image);
        }
        if (scaleType != null && view instanceof ImageView) {
            ((ImageView) view).setScaleType(scaleType);
        }
        view.setTag(R.id.image_download_url, url);
        Bitmap cached = TextUtils.isEmpty(url) ? null : mCache.getBitmapFromMemoryCache(url, customConfig);
        if (cached != null) {
            setBitmapForView(view, cached, url, false);
            callback(listener, cached, 1);
            callback(view, listener, cached, 1, null);
            return;
        }
        setPlaceholder(view, placeholder, customConfig);
        if (TextUtils.isEmpty(url)) {
            callback(listener, null, 2);
            return;
        }
        if (isLoad) {
            mQueue.add(new DownloadRequest(url, view, listener, null, doAnim, getBitmapConfig(view), customConfig));
        }
    }

    private void load(String url, View view, ImageDownloadStateListener listener, String localPath, boolean doAnim, CustomConfig customConfig) {
        if (TextUtils.isEmpty(url)) {
            callback(listener, null, 2);
            return;
        }
        Bitmap cached = mCache.getBitmapFromMemoryCache(url, customConfig);
        if (cached != null) {
            callback(listener, cached, 1);
            callback(listener, cached, 1, localPath);
            return;
        }
        mQueue.add(new DownloadRequest(url, view, listener, localPath, doAnim, null, customConfig));
    }

    /** 播放加载中的 gif，会员与非会员各一张 */
    public void loadGif(ImageView view, boolean isVip, int gifRes, int vipGifRes) {
        if (view == null) {
            return;
        }
        try {
            view.setImageDrawable(new GifDrawable(view.getResources(), isVip ? vipGifRes : gifRes));
        } catch (Exception e) {
            view.setImageResource(isVip ? vipGifRes : gifRes);
        }
    }

    private void setPlaceholder(View view, int placeholder, CustomConfig customConfig) {
        if (placeholder == 0) {
            return;
        }
        if (!(view instanceof ImageView)) {
            view.setBackgroundResource(placeholder);
            return;
        }
        ImageView imageView = (ImageView) view;
        if (customConfig != null && !customConfig.placeHolderKeepIntact) {
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), placeholder);
            if (bitmap != null) {
                imageView.setImageBitmap(mBitmapMaker.createCustomBitmap(bitmap, customConfig));
                return;
            }
        }
        imageView.setImageResource(placeholder);
    }

    private static BitmapConfig getBitmapConfig(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new BitmapConfig(view.getWidth(), view.getHeight());
        }
        return null;
    }

    /** 状态 0 开始、1 成功、2 失败 */
    public static void callback(ImageDownloadStateListener listener, Bitmap bitmap, int status) {
        if (listener == null) {
            return;
        }
        if (status == 0) {
            listener.loading();
        } else if (status == 1) {
            listener.loadSuccess(bitmap);
        } else {
            listener.loadFailed();
        }
    }

    public static void callback(ImageDownloadStateListener listener, Bitmap bitmap, int status, String localPath) {
        if (listener != null && status == 1) {
            listener.loadSuccess(bitmap, localPath);
        }
    }

    public static void callback(View view, ImageDownloadStateListener listener, Bitmap bitmap, int status, String localPath) {
        if (listener != null && status == 1) {
            listener.loadSuccess(view, bitmap, localPath);
        }
    }

    /** 图片到达时设到 View 上（View 仍在等这个地址时） */
    public static void setBitmapForView(View view, Bitmap bitmap, String url, boolean doAnim) {
        if (view == null || bitmap == null || !TextUtils.equals(url, (String) view.getTag(R.id.image_download_url))) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
        if (doAnim) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            view.startAnimation(animation);
        }
    }
}
