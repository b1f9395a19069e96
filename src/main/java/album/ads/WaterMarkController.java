/*
 * Fetches watermark data for the current video from the disk cache or the network, then cycles
 * through its images on a Handler timer, placing each in a corner of the player. The first show()
 * call schedules requestWaterMark; the request goes to showWaterMark, then applyWaterMark, which
 * starts the refresh task. Each tick downloads one image, which goes through layoutWatermark and
 * applyPosition. The fields waterMark, imgs, margins, imgIndex, cycleIndex, lastTime and
 * refreshTask are shared by the loop, refresh() and the request callbacks. Margins come from the
 * video aspect ratio and the container size, and are recomputed on every tick and on refresh().
 * release() stops all pending work and cancels requests tagged "waterMark".
 */
package album.ads;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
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
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

import playinfo.PlayInfo;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 水印Controller
 * <p>
 * 1.负责水印展示、隐藏
 */
public class WaterMarkController {
    private Handler handler = new Handler();
    private ImageView imageView;
    private View anchorView;
    private AlbumPlayManager player;
    /**
     * 上一次使用的水印偏移百分比
     */
    private int lastOffset = 0;
    /**
     * 是否需要更新水印
     */
    private boolean enabled = false;
    /**
     * The last applied bean. refresh() and each tick read its OFFSET, and refresh() also reads its
     * image list.
     */
    private WaterMarkBean waterMark;
    private List<WaterMarkBean.Imgs> imgs;
    /**
     * 水印距离播放器边距
     */
    private int[] margins;
    /**
     * 水印图片对应索引顺序
     */
    private int imgIndex;
    /**
     * 当前时长
     */
    private int lastTime;
    private Runnable refreshTask;
    /**
     * 暂停播放的时候，需要刷新图片
     */
    private boolean pausing;
    /**
     * Position of the next image in imgs. createRefreshTask wraps it to 0 once it reaches the list
     * size; imgIndex holds the image of the task being built.
     */
    private int cycleIndex;
    /**
     * True after the first show(), so the 2 s request delay is scheduled once per controller.
     */
    private boolean scheduled;
    private AlbumPlayFragment fragment;
    /**
     * Last downloaded bitmap, kept so refresh() can relayout without downloading again.
     */
    private Bitmap bitmap;

    public WaterMarkController(AlbumPlayFragment playFragment, ImageView imageView, View container, AlbumPlayManager player) {
        this.player = player;
        this.fragment = playFragment;
        this.imageView = imageView;
        this.anchorView = container;
    }

    /**
     * 设置图片大小和位置
     */
    private void layoutWatermark(WaterMarkBean.Imgs imgs, Bitmap bitmap, int[] margins) {
        // Images with an empty URL are neither laid out nor sized.
        if (TextUtils.isEmpty(imgs.URL100)) return;
        // A null bitmap comes from refresh(), which relays out the cached bitmap; a non-null one
        // replaces the cache.
        if (bitmap != null) {
            this.bitmap = bitmap;
        } else {
            bitmap = this.bitmap;
        }
        if (imageView == null || bitmap == null) return;
        // POSITION picks the corner in applyPosition (1 to 4); any other number keeps the existing
        // rules but still resizes the view.
        int index = Integer.parseInt(imgs.POSITION);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        UIsUtils.zoomWidth(180);
        if (UIsUtils.isLandscape()) {
            // Landscape uses a fixed 104x18 dp box. Portrait scales the height and keeps the
            // 104:18 ratio, for example height 20 gives width 20*104/18 = 115 after integer
            // division.
            layoutParams.height = UIsUtils.dipToPx(18f);
            layoutParams.width = UIsUtils.dipToPx(104f);
        } else {
            layoutParams.height = UIsUtils.zoomWidth(10);
            layoutParams.width = UIsUtils.zoomWidth(10) * 104 / 18;
        }
        this.applyPosition(index, layoutParams, margins);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 保存水印数据并开始轮播水印图片
     */
    private void applyWaterMark(WaterMarkBean waterMarkBean) {
        // Null or imageless beans leave any earlier watermark state untouched.
        if (waterMarkBean == null || BaseTypeUtils.isListEmpty(waterMarkBean.imgses)) {
            return;
        }
        waterMark = waterMarkBean;
        imgs = waterMarkBean.imgses;
        margins = computeMargins(BaseTypeUtils.stoi(waterMarkBean.OFFSET));
        enabled = true;
        // The first tick runs synchronously, so the first image download starts right away and
        // later ones reschedule themselves.
        refreshTask = createRefreshTask();
        refreshTask.run();
    }

    private void showWaterMark(WaterMarkBean bean) {
        // Results that arrive while the fragment is not playing are dropped; nothing retries them.
        if (fragment.isPlaying() && bean != null) {
            applyWaterMark(bean);
        }
    }

    /**
     * Returns the horizontal margin in [0] and the vertical margin in [1], in pixels, for the
     * corner chosen by applyPosition; per is a percentage of the visible video.
     */
    private int[] computeMargins(int per) {
        // An OFFSET of 0, or one that stoi turns into 0, reuses the last offset applied.
        if (per == 0) {
            per = lastOffset;
        }
        int[] margins = new int[2];
        int video_width = 0;
        int video_height = 0;
        if (player != null && player.albumFragment != null && player.albumFragment.player != null && player.albumFragment.player.mediaControl != null && player.albumFragment.player.getMediaPlayer2() != null) {
            Object mediaPlayer = player.albumFragment.player.getMediaPlayer2();
            if (mediaPlayer instanceof MediaPlayer) {
                MediaPlayer player = (MediaPlayer) mediaPlayer;
                video_width = player.getVideoWidth();
                video_height = player.getVideoHeight();
            } else {
                // Any player object that is not an android MediaPlayer is cast to IjkMediaPlayer.
                IjkMediaPlayer player = (IjkMediaPlayer) mediaPlayer;
                video_width = player.getVideoWidth();
                video_height = player.getVideoHeight();
            }
            LogInfo.log("leitingshui", "get video size width = " + video_width + " height = " + video_height + " , per = " + per);
        }
        View view = anchorView;
        if (video_width != 0 && video_height != 0) {
            // Both the video and the box it shows in are compared by width/height ratio. A smaller
            // or equal video ratio means bars on the left and right; a larger one means bars on
            // the top and bottom.
            float p_ = video_width / (float) video_height;
            // 全屏
            if (UIsUtils.isLandscape()) {
                // 横屏，全屏
                float width = view.getWidth();
                float height = view.getHeight();
                float screen_p_ = (width / height);

                // 左右黑边
                if (p_ <= screen_p_) {
                    // 视频高度占满屏幕
                    video_height = (int) height;
                    video_width = (int) (height * p_);
                    // Example: a 1920x1080 container, a 4:3 video and per 2 give video 1440x1080,
                    // margins[0] = 240 + 28 = 268 and margins[1] = 1080*7/100 = 75.
                    margins[0] = (int) ((width - video_width) / 2) + video_width * per / 100;
                    // The vertical margin always adds 5 percentage points to per.
                    margins[1] = video_height * (per + 5) / 100;
                    LogInfo.log("leitingshui", "横屏左右黑边左右左右 ");
                } else {
                    // 视频宽度占满屏幕
                    video_width = (int) width;
                    video_height = (int) (width / p_);
                    margins[0] = video_width * per / 100;
                    margins[1] = video_height * (per + 5) / 100 + (int) ((height - video_height) / 2);
                    LogInfo.log("leitingshui", "横屏上下黑边上下黑边 ");
                }
            } else {
                // 竖屏情况
                float width = UIsUtils.zoomWidth(320);
                float height = UIsUtils.zoomWidth(180);
                float screen_p_ = (width / height);
                if (p_ <= screen_p_) {
                    video_width = (int) (height * p_);
                    margins[0] = (int) ((width - video_width) / 2) + UIsUtils.dipToPx(10f);
                    margins[1] = UIsUtils.dipToPx(16f);
                    LogInfo.log("leitingshui", "竖屏左右黑边左右黑边 ");
                    video_height = (int) height;
                } else {
                    video_height = (int) (width / p_);
                    margins[0] = UIsUtils.dipToPx(10f);
                    margins[1] = (int) ((height - video_height) / 2) + UIsUtils.dipToPx(16f);
                    LogInfo.log("leitingshui", "竖屏上下黑边上下黑边 ");
                    video_width = (int) width;
                }
            }
            LogInfo.log("leitingshui", "帧宽高拿到了 video_width ： " + video_width + ", 帧 video_height : " + video_height);
        } else {
            LogInfo.log("leitingshui", "帧宽高没拿到，走老逻辑");
            // 全屏
            if (UIsUtils.isLandscape()) {
                // Without a video size, landscape margins are percentages of the anchor view, and
                // the vertical one gains an extra 5% of the view height.
                int push_level = UIsUtils.isLandscape() ? view.getHeight() * 5 / 100 : 0;
                margins[0] = view.getWidth() * per / 100;
                margins[1] = view.getHeight() * (per) / 100 + push_level;
            } else {
                margins[0] = UIsUtils.dipToPx(10f);
                margins[1] = UIsUtils.dipToPx(16f);
            }
        }

        // Stored so a later zero offset falls back to this value.
        lastOffset = per;
        return margins;
    }

    /**
     * 创建刷新任务
     */
    private Runnable createRefreshTask() {
        // Wrapping here lets cycleIndex grow past the end in the tick and restart at the first
        // image.
        if (cycleIndex >= imgs.size()) {
            cycleIndex = 0;
        }
        imgIndex = cycleIndex;

        // LASTTIME is in seconds and is converted to a delay in ms: "5" gives 5000. A value of 0
        // makes the task return without rescheduling.
        lastTime = Integer.parseInt(imgs.get(imgIndex).LASTTIME) * 1000;

        return new Runnable() {
            @Override
            public void run() {
                // Removes any pending copy of this task so one tick does not run twice.
                handler.removeCallbacks(this);
                LogInfo.log("leitingshui", "mMargins   --> " + margins + ",mLastTime --> " + lastTime + ",mIsWaterEnable-- > " + enabled + ",mIsNeedPauseWater --> " + pausing);
                // Any of these conditions ends the loop, because nothing reschedules it.
                if (margins == null || lastTime == 0 || !enabled) {
                    return;
                }
                // The decrement cancels the increment below, so while pausing the next task shows
                // the same image again. With 3 images and cycleIndex 0 it goes to -1, then 2, then
                // 3, which wraps back to 0.
                if (pausing) {
                    cycleIndex--;
                    if (cycleIndex < 0) {
                        cycleIndex = imgs.size() - 1;
                    }
                }
                downloadImage(imgs.get(imgIndex), margins);
                cycleIndex++;
                // Margins are recomputed each tick so later size and orientation changes apply;
                // the download above still uses the margins captured before this line.
                margins = computeMargins(BaseTypeUtils.stoi(waterMark.OFFSET));
                // Saved first because createRefreshTask overwrites lastTime with the next image's
                // duration. The delay must be the duration of the image just shown.
                int currentTime = lastTime;
                refreshTask = createRefreshTask();
                handler.postDelayed(refreshTask, currentTime);
            }
        };
    }

    private void requestWaterMark() {
        if (player.getCurrentPlayer() == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        PlayInfo s = player.getCurrentPlayer();
        // No watermark is requested when launchMode is 0, when cid is 65, for home hot or scroll
        // playback, or on screens 200 px wide or less.
        if (s.launchMode == 0) {
            return;
        }
        if (s.cid == 65) {
            return;
        }
        if (player != null && player.isHomeHotOrScroll()) {
            return;
        }
        // 屏幕宽度不超过200像素时不显示
        if (UIsUtils.getScreenWidth() <= 200) {
            return;
        }
        // Stops the running image loop before new data replaces it.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        // 网络类型为1时先请求网络，否则先读缓存
        if (NetworkUtils.getNetworkType() == 1) {
            requestNetworkWaterMark(true);
        } else {
            requestCachedWaterMark(true);
        }
    }

    /**
     * 请求水印缓存数据
     *
     * @param fallback 失败时是否再请求网络数据
     */
    private void requestCachedWaterMark(final boolean fallback) {
        if (player.getCurrentPlayer() == null) {
            return;
        }
        PlayInfo s = player.getCurrentPlayer();
        String url = MediaAssetApi.getInstance().getWaterMarkUrl((int) s.cid, s.vid);
        // The cache is keyed by cid only, while the URL also uses vid. The tag lets release()
        // cancel the request.
        new LetvRequest<WaterMarkBean>().setUrl(url).setTag("waterMark").setCache(new VolleyDiskCache("waterMark" + s.cid)).setParser(new WaterMarkParser()).setRequestType(VolleyRequest.RequestManner.CACHE_ONLY).setCallback(new SimpleResponse<WaterMarkBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<WaterMarkBean> request, WaterMarkBean result, DataHull hull, VolleyResponse.CacheResponseState responseState) {
                if (responseState == VolleyResponse.CacheResponseState.SUCCESS) {
                    showWaterMark(result);
                } else if (fallback) {
                    // The fallback is passed as false so the cache and network requests cannot
                    // call each other forever.
                    requestNetworkWaterMark(false);
                }
            }
        }).add();
    }

    /**
     * 请求水印网络数据
     *
     * @param fallback 失败时是否再读取缓存数据
     */
    private void requestNetworkWaterMark(final boolean fallback) {
        if (player.getCurrentPlayer() == null) {
            return;
        }
        PlayInfo s = player.getCurrentPlayer();
        String url = MediaAssetApi.getInstance().getWaterMarkUrl((int) s.cid, s.vid);
        new LetvRequest<WaterMarkBean>().setUrl(url).setTag("waterMark").setCache(new VolleyDiskCache("waterMark" + s.cid)).setParser(new WaterMarkParser()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<WaterMarkBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<WaterMarkBean> request, WaterMarkBean _waterMarkBean, DataHull hull, VolleyResponse.NetworkResponseState responseState) {
                if (responseState == VolleyResponse.NetworkResponseState.SUCCESS) {
                    showWaterMark(_waterMarkBean);
                } else if (fallback) {
                    // This fallback is also false, ending the chain after one cache read.
                    requestCachedWaterMark(false);
                }
            }
        }).add();
    }

    /**
     * 根据水印坐标系设置水印
     */
    private void applyPosition(int index, RelativeLayout.LayoutParams lp, int[] mars) {
        // The same LayoutParams object is reused on every relayout. Each case therefore clears two
        // rules with 0 and adds two others, so rules from a previous corner do not remain. mars[0]
        // becomes the left or right margin and mars[1] the top or bottom margin.
        LogInfo.log("leitingshui", "mars[0]   --> " + mars[0] + ", mars[1] --> " + mars[1] + ", index : " + index);
        switch (index) {
            case 1://左上
                lp.addRule(12, 0);
                lp.addRule(11, 0);
                lp.addRule(10);
                lp.addRule(9);
                lp.setMargins(mars[0], mars[1], 0, 0);
                break;
            case 2://右上
                lp.addRule(12, 0);
                lp.addRule(9, 0);
                lp.addRule(10);
                lp.addRule(11);
                lp.setMargins(0, mars[1], mars[0], 0);
                break;
            case 3://左下
                lp.addRule(10, 0);
                lp.addRule(11, 0);
                lp.addRule(12);
                lp.addRule(9);
                lp.setMargins(mars[0], 0, 0, mars[1]);
                break;
            case 4://右下
                lp.addRule(10, 0);
                lp.addRule(9, 0);
                lp.addRule(12);
                lp.addRule(11);
                lp.setMargins(0, 0, mars[0], mars[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 判断水印图标显示，若要显示，则显示该图标
     */
    private void showImageView() {
        // The view stays hidden once playback has finished or inside the full-screen activity.
        if (player.getCurrentPlayer() == null || player.getCurrentPlayer().isFinished()) return;
        if (player.isFullScreenActivity()) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the watermark, then after 200 ms recomputes the margins and relays out the cached
     * bitmap. It shows the view again only if it was visible before.
     */
    public void refresh() {
        try {
            if (imageView == null) return;
            boolean visible = imageView.getVisibility() == View.VISIBLE;
            if (visible) {
                imageView.setVisibility(View.GONE);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Does nothing until applyWaterMark has run at least once.
                    if (waterMark == null || margins == null || waterMark.imgses == null || imageView == null) {
                        return;
                    }
                    // Uses stoi, as elsewhere, so an empty or non-numeric OFFSET reuses the
                    // previous offset.
                    margins = computeMargins(BaseTypeUtils.stoi(waterMark.OFFSET));
                    layoutWatermark(waterMark.imgses.get(imgIndex), null, margins);
                    if (visible) {
                        showImageView();
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every pending runnable on the handler, including the refresh loop and delayed show or
     * refresh tasks.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        Volley.getQueue().cancelWithTag("waterMark");
    }

    /**
     * The first call schedules the data request after 2 s. Later calls only re-show a hidden view
     * after 2 s. Returns false when nothing was scheduled.
     */
    public boolean show() {
        if (!scheduled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestWaterMark();
                }
            }, 2000);
            scheduled = true;
            return true;
        }
        if (imageView != null && imageView.getVisibility() != View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showImageView();
                }
            }, 2000);
            return true;
        }
        return false;
    }

    /**
     * 更新水印图片
     */
    private void downloadImage(final WaterMarkBean.Imgs img, final int[] mars) {
        if (img == null) return;
        ImageDownloader.getInstance().download(img.URL100, new ImageDownloadStateListener() {
            @Override
            public void loadSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                if (fragment.isPlaying()) {
                    showImageView();
                    layoutWatermark(img, bitmap, mars);
                }
            }

            @Override
            public void loadSuccess(View arg0, Bitmap arg1, String arg2) {

            }

            @Override
            public void loadSuccess(Bitmap arg0, String arg1) {

            }

            @Override
            public void loadFailed() {

            }

            @Override
            public void loading() {

            }
        });
    }

    /**
     * While true, each refresh tick shows the current image again instead of moving to the next
     * one.
     */
    public void setPausing(boolean pausing) {
        this.pausing = pausing;
    }

}
