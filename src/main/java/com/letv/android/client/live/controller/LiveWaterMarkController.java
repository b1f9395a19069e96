/*
 * Shows a rotating watermark image over a live stream. loadWaterMark starts loading after a
 * 2-second wait: watermark data is fetched from the network or the disk cache, and each source
 * falls back to the other once. handleWaterMark stores the image list and starts a
 * self-rescheduling Runnable on the shared Handler. Each image stays up for its own LASTTIME
 * before the next one is posted. Each image is sized to the view height and pinned to a corner
 * inset by a percentage of the view size. refresh re-lays out the current image after a resize,
 * and release stops pending work and requests.
 */
package com.letv.android.client.live.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.WaterMarkBean;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.WaterMarkParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public class LiveWaterMarkController extends RelativeLayout {

    /**
     * Main-thread Handler shared by the delayed start, the rotation task and refresh, so release()
     * can clear all of them at once.
     */
    private Handler handler = new Handler();
    private String liveId;
    /**
     * Set by the first loadWaterMark call and never reset, so later calls only re-show the image.
     */
    private boolean hasStarted;

    private WaterMarkBean waterMark; // 水印数据
    private ImageView imageView; // 水印图片
    private Bitmap cachedBitmap; // 缓存的bitmap
    private int delay; // 切换延迟
    /**
     * Index of the image shown next; it may equal the list size after the last image until
     * getWaterRunnable wraps it to 0.
     */
    private int imgIndex; // 当前正在加载的图片下标
    /**
     * Index of the image shown most recently, used by refresh to re-lay out that same image.
     */
    private int lastIndex = 0; // 上次加载图片的下标
    private List<WaterMarkBean.Imgs> imgList; // 水印数据列表
    private Runnable waterRunnable; // 水印切换任务
    private int[] offsets; // 图片边距
    /**
     * Used when the OFFSET value parses to 0, so the last non-zero percentage is kept.
     */
    private int lastPercent = 0; // 上次计算水印偏离路值的百分比
    private boolean running = false; // 水印切换正在运行标识

    public LiveWaterMarkController(Context context) {
        super(context);
        initView();
    }

    public LiveWaterMarkController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LiveWaterMarkController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Turns a percentage into pixel insets of the current view size. For example, in a 1280x720
     * view with percent 5, the result is {64, 36}.
     */
    private int[] calcSize(int percent) {

        percent = percent == 0 ? lastPercent : percent;

        // Integer division truncates, and before layout getWidth and getHeight are 0, which gives
        // zero insets.
        int[] offsets = {getWidth() * percent / 100, getHeight() * percent / 100};
        lastPercent = percent;
        return offsets;
    }

    private void initView() {
        imageView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(imageView, lp);
    }

    /**
     * 网络类型为1时先从网络加载，否则先读缓存
     */
    private void checkAndLoad() {

        if (imageView == null) {
            return;
        }

        // Screens 200 pixels wide or narrower get no watermark at all.
        if (UIsUtils.getScreenWidth() <= 200) {
            return;
        }

        // Stops any rotation already scheduled, so a reload does not run two rotation chains
        // together.
        if (waterRunnable != null) {
            handler.removeCallbacks(waterRunnable);
        }

        // On network type 1 the network is tried first and the cache only on failure; on any other
        // type the cache is tried first.
        if (NetworkUtils.getNetworkType() == 1) {
            loadFromNetwork(true);
        } else {
            loadFromCache(true);
        }
    }

    /**
     * 从缓存读取水印数据
     *
     * @param isShowNet 如果缓存没有是否从服务器拉取数据
     */
    private void loadFromCache(final boolean isShowNet) {

        if (TextUtils.isEmpty(liveId)) {
            return;
        }

        LetvRequest<WaterMarkBean> request = new LetvRequest<>();
        // The disk cache key is per liveId, so each stream has its own cached watermark. The
        // "waterMark" tag lets release() cancel the request.
        request.setUrl(MediaAssetApi.getInstance().getLiveWaterMarkUrl(liveId)).setTag("waterMark").setCache(
                new VolleyDiskCache("waterMark" + liveId)).setParser(new WaterMarkParser()).setRequestType(
                VolleyRequest.RequestManner.CACHE_ONLY).setCallback(new SimpleResponse<WaterMarkBean>() {

            @Override
            public void onCacheResponse(VolleyRequest<WaterMarkBean> request, WaterMarkBean result, DataHull dataHull,
                                        VolleyResponse.CacheResponseState state) {

                if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                    onWaterMarkLoaded(result);
                } else if (isShowNet) {
                    // false stops the fallback network request from falling back to the cache
                    // again, which would loop.
                    loadFromNetwork(false);
                }
            }
        }).add();
    }

    /**
     * 从网络加载水印数据
     *
     * @param isShowCache 从网络拉取数据失败是否从缓存读取数据
     */
    private void loadFromNetwork(final boolean isShowCache) {

        if (TextUtils.isEmpty(liveId)) {
            return;
        }

        LetvRequest<WaterMarkBean> request = new LetvRequest<>();
        // Same URL and cache key as loadFromCache, so a successful network response here is the
        // data a later CACHE_ONLY request reads.
        request.setUrl(MediaAssetApi.getInstance().getLiveWaterMarkUrl(liveId)).setTag("waterMark").setCache(
                new VolleyDiskCache("waterMark" + liveId)).setParser(new WaterMarkParser()).setRequestType(
                VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<WaterMarkBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<WaterMarkBean> request, WaterMarkBean result, DataHull dataHull,
                                          VolleyResponse.NetworkResponseState state) {

                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                    onWaterMarkLoaded(result);
                } else if (isShowCache) {
                    // false keeps the cache fallback from retrying the network, so each load makes
                    // at most two attempts.
                    loadFromCache(false);
                }
            }
        }).add();
    }

    /**
     * @param position 水印位置 1：左上；2：右上；3：左下；4：右下
     * @param lp       ImageView的Layoutparams
     * @param offsets  水印图片边距
     */
    private void applyPosition(int position, LayoutParams lp, int[] offsets) {

        // 清除原有水印位置
        switch (position) {
            // The same LayoutParams object is reused for every image, so the opposite anchors are
            // cleared with addRule(verb, 0) first; otherwise top and bottom rules would both stay
            // set. A position outside 1 to 4 leaves the rules and margins unchanged.
            case 1:
                // 左上
                lp.addRule(ALIGN_PARENT_BOTTOM, 0);
                lp.addRule(ALIGN_PARENT_RIGHT, 0);
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(ALIGN_PARENT_LEFT);
                // offsets[0] is the horizontal inset and offsets[1] the vertical one, each applied
                // on the side the image is anchored to.
                lp.setMargins(offsets[0], offsets[1], 0, 0);
                break;
            case 2:
                // 右上
                lp.addRule(ALIGN_PARENT_BOTTOM, 0);
                lp.addRule(ALIGN_PARENT_LEFT, 0);
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.setMargins(0, offsets[1], offsets[0], 0);
                break;
            case 3:
                // 左下
                lp.addRule(ALIGN_PARENT_TOP, 0);
                lp.addRule(ALIGN_PARENT_RIGHT, 0);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.setMargins(offsets[0], 0, 0, offsets[1]);
                break;
            case 4:
                // 右下
                lp.addRule(ALIGN_PARENT_TOP, 0);
                lp.addRule(ALIGN_PARENT_LEFT, 0);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.setMargins(0, 0, offsets[0], offsets[1]);
                break;
        }
    }

    /**
     * 获取水印切换任务
     */
    private Runnable getWaterRunnable() {
        // Wraps to the first image once the index runs past the end, which gives the looping
        // rotation.
        imgIndex = imgList.size() == imgIndex ? 0 : imgIndex;

        String lastTime = imgList.get(imgIndex).LASTTIME;
        // LASTTIME is in seconds; "5" gives 5000 ms. An empty value gives -1, which shows this
        // image but schedules no next one. "0" gives 0, which makes run() return without showing
        // anything.
        delay = TextUtils.isEmpty(lastTime) ? -1 : Integer.parseInt(lastTime) * 1000;

        return new Runnable() {

            @Override
            public void run() {

                // Removes any other queued copy of this task, so it cannot fire twice.
                handler.removeCallbacks(this);
                // running and offsets are set only by handleWaterMark, so the task does nothing
                // before data has loaded.
                if (offsets == null || delay == 0 || !running) {
                    return;
                }

                // 图片水印
                lastIndex = imgIndex;
                // The download is asynchronous, so the image appears later, and the index moves on
                // right away.
                downloadImage(imgList.get(imgIndex), offsets);

                imgIndex++;
                // Insets are recalculated for every image, so a change in view size is picked up
                // on the next switch.
                offsets = calcSize(BaseTypeUtils.stoi(waterMark.OFFSET));

                // The current delay is kept before the next task is built, so the delay that is
                // used comes from this image's LASTTIME.
                if (delay != -1) {
                    int currentDelay = delay;
                    waterRunnable = getWaterRunnable();
                    handler.postDelayed(waterRunnable, currentDelay);
                }
            }
        };
    }

    private void downloadImage(final WaterMarkBean.Imgs img, final int[] offsets) {

        if (img == null) {
            return;
        }

        // Only the single-Bitmap loadSuccess callback acts. A failed download leaves the previous
        // image in place.
        ImageDownloader.getInstance().download(img.URL100, new ImageDownloadStateListener() {

            @Override
            public void loadFailed() {
            }

            @Override
            public void loadSuccess(Bitmap bitmap) {
                // The bitmap is set and the view made visible before the layout update, which then
                // sets its size and corner.
                imageView.setImageBitmap(bitmap);
                show();
                // 更新水印
                updateImage(img, bitmap, offsets);
            }

            @Override
            public void loading() {
            }

            @Override
            public void loadSuccess(View v, Bitmap bitmap, String filePath) {
            }

            @Override
            public void loadSuccess(Bitmap bitmap, String filePath) {
            }
        });
    }

    private void updateImage(final WaterMarkBean.Imgs img, Bitmap bitmap, int[] offsets) {

        // Images without a URL100 are not laid out.
        if (TextUtils.isEmpty(img.URL100)) {
            return;
        }

        // 传入null时使用上次缓存的bitmap
        bitmap = bitmap != null ? (cachedBitmap = bitmap) : cachedBitmap;

        // A null bitmap here means refresh was called before any image downloaded.
        if (imageView == null || bitmap == null) {
            return;
        }

        // 水印四角位置
        int pos = Integer.parseInt(img.POSITION);
        // This cast works because initView added the ImageView with RelativeLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();

        // The image height is one eighteenth of the view height, and the width keeps the bitmap's
        // aspect ratio. In a 720-pixel view with a 200x100 bitmap, the size is 40x80.
        int imgHeight = getHeight() / 18;
        int imgWidth = imgHeight * bitmap.getWidth() / bitmap.getHeight();
        lp.height = imgHeight;
        lp.width = imgWidth;

        applyPosition(pos, lp, offsets);
        imageView.setLayoutParams(lp);
    }

    /**
     * 从数据中开始水印播放
     */
    private void onWaterMarkLoaded(WaterMarkBean result) {
        handleWaterMark(result);
    }

    /**
     * 初始化水印
     */
    private void handleWaterMark(WaterMarkBean data) {
        // Data with no images is ignored, and any previous watermark state stays as it was.
        if (data == null || BaseTypeUtils.isListEmpty(data.imgses)) {
            return;
        }

        waterMark = data;
        imgList = data.imgses;
        offsets = calcSize(BaseTypeUtils.stoi(waterMark.OFFSET));
        running = true;
        // The first task is run at once rather than posted, so the first image starts downloading
        // right away.
        waterRunnable = getWaterRunnable();
        waterRunnable.run();
    }

    /**
     * 释放水印加载
     */
    public void release() {
        // Clears every pending task on the shared Handler, including a delayed start and the
        // rotation chain.
        handler.removeCallbacksAndMessages(null);
        Volley.getQueue().cancelWithTag("waterMark");
    }

    /**
     * 开始加载水印
     */
    public boolean loadWaterMark(String liveId) {
        // liveId is updated on every call, but only the first call starts a load.
        this.liveId = liveId;
        if (!hasStarted) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    checkAndLoad();
                }
            }, 2000);

            hasStarted = true;
            return true;
        } else if (imageView != null && imageView.getVisibility() != View.VISIBLE) {
            // On later calls the image is re-shown after 2 seconds only if it is hidden. The
            // loaded data is not fetched again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            }, 2000);
            return true;
        }
        // false means nothing was scheduled because the watermark was already visible.
        return false;
    }

    /**
     * 按当前尺寸重设水印位置
     */
    public void refresh() {
        try {
            if (imageView != null) {
                // The visibility is recorded before hiding, so the image is re-shown only if it
                // was visible before.
                boolean visible = imageView.getVisibility() == View.VISIBLE ? true : false;
                if (visible) {
                    imageView.setVisibility(View.GONE);
                }
                // The 200 ms wait lets the new size take effect before getWidth and getHeight are
                // read.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (waterMark != null && offsets != null && waterMark.imgses != null && imageView != null) {
                            offsets = calcSize(BaseTypeUtils.stoi(waterMark.OFFSET));
                            // Passing null reuses cachedBitmap, so no new download is needed to
                            // re-lay out the current image.
                            updateImage(waterMark.imgses.get(lastIndex), null, offsets);
                            if (visible) {
                                show();
                            }
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void show() {
        imageView.setVisibility(View.VISIBLE);
    }
}
