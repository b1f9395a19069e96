package com.letv.core.download.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载状态回调；使用者只覆盖关心的方法。
 */
public abstract class ImageDownloadStateListener {

    /** 开始加载 */
    public void loading() {
    }

    /** 加载成功 */
    public void loadSuccess(Bitmap bitmap) {
    }

    /** 加载成功，带保存路径 */
    public void loadSuccess(Bitmap bitmap, String path) {
    }

    /** 加载成功，带显示的 View */
    public void loadSuccess(View view, Bitmap bitmap, String path) {
    }

    /** 加载失败 */
    public void loadFailed() {
    }
}
