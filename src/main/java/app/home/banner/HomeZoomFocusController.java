/*
 * Drives a zoom-focus carousel. It inflates the layout, sizes pages to a 16:9 box, and merges
 * metadata entries with ad elements into one display list that it hands to the custom view pager.
 * While the pager scrolls, a page change listener scales the centred page and its neighbours
 * between full size and sideScale, using screen positions to decide whether the left neighbour is
 * resized. bindData needs the pager found in initView, and setAdList and setMetaData rebuild the
 * display list by calling bindData again with the last autoplay flag. release drops the pager and
 * the root view.
 */
package app.home.banner;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.android.home.R;
import com.letv.android.home.view.HomeZoomFocusViewPager;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeZoomFocusController {

    /**
     * Neighbour pages rest at this scale. shouldScaleView and the scroll listener compare against
     * a literal 0.9, so the two values must be kept equal.
     */
    private float sideScale = 0.9F; // 边缩放倍数
    public Context context;
    public HomeZoomFocusViewPager viewPager;
    public View rootView;
    public View topFilterView;
    /**
     * Time in ms of the last ad exposure sent; exposures within 300 ms of it are dropped.
     */
    public long lastExposureTime;

    public List<HomeMetaData> metaDataList;
    public ArrayList<AdElementMime> adList;
    /**
     * Metadata entries with ad elements inserted at their 1-based index. Pager positions index
     * into this list, not into metaDataList.
     */
    public List<Object> displayList;// 这是显示用的真实list

    private int screenCenterX;
    private int itemWidth;
    private int itemHeight;
    public boolean isSmallLayout = false;
    public boolean isFullScreen = false;
    public ImageView topHeaderBg;

    private int scaledHeight;
    private int scaledWidth;

    private ChannelListBean.Channel channel;

    public ImageView gaussBackground;

    /**
     * Screen x threshold: the left edge of the centred page minus one scaled page width and 8dp,
     * which is where a settled left neighbour sits. The constructor assigns it again once the
     * sizes are known, and shouldScaleView compares page x against it.
     */
    private int leftMax = screenCenterX - itemWidth / 2 - scaledWidth - UIsUtils.dipToPx(8);

    /**
     * One Picasso instance shared by all controllers, built lazily on the application context.
     */
    private static Picasso themePicasso;

    private ViewPager.OnPageChangeListener scaleListener;

    private static Picasso getThemePicasso(Context context) {
        if (themePicasso == null) {
            Picasso.Builder builder =
                    new Picasso.Builder(context.getApplicationContext());
            // A failed theme-image load is only logged along with its stack trace.
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    LogInfo.log("leitingtheme", "this is exception");
                    exception.printStackTrace();
                }
            });
            themePicasso = builder.build();
        }
        return themePicasso;
    }

    public HomeZoomFocusController(Context context, ChannelListBean.Channel channel, boolean isFullScreen) {
        this(context, false, channel, isFullScreen);
    }

    public HomeZoomFocusController(Context context, boolean isSmallLayout, ChannelListBean.Channel channel, boolean isFullScreen) {
        this.context = context;
        this.isSmallLayout = isSmallLayout;
        this.channel = channel;
        this.isFullScreen = isFullScreen;
        // Activity contexts use the window size and other contexts use the smaller screen side;
        // either way the width is replaced a few lines down by the 16:9 width.
        if (context instanceof Activity) {
            itemWidth = Math.min(UIsUtils.getActivityWindowWidth((Activity) context), UIsUtils.getActivityWindowHeight((Activity) context)) - UIsUtils.dipToPx(36);
            screenCenterX = UIsUtils.getActivityWindowWidth((Activity) context) / 2;
        } else {
            itemWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(36);
            screenCenterX = UIsUtils.getMinScreen() / 2;
        }
        // Height is fixed at 306dp and the width is derived from it at 16:9. For example, at 3x
        // density 918 px high gives 1632 px wide, and sideScale gives neighbours of 826 x 1468 px.
        itemHeight = UIsUtils.dipToPx(306);
        /**16:9*/
        itemWidth = itemHeight * 16 / 9;
        scaledHeight = (int) (itemHeight * sideScale);
        scaledWidth = (int) (itemWidth * sideScale);
        // Example at 3x density on a 1080 px wide window: 540 - 816 - 1468 - 24 = -1768, so only
        // pages far off-screen to the left fall below it.
        leftMax = screenCenterX - itemWidth / 2 - scaledWidth - UIsUtils.dipToPx(8);
        initView();
    }

    /**
     * 用于解决大小图的问题
     */
    public boolean shouldScaleView(View view, float scale) {
        int atLocation[] = new int[2];
        view.getLocationOnScreen(atLocation);
        int x = atLocation[0];
        //根据当前可视的左右两个view的x与leftMax的位置关系,判断是否要改变这个view的缩放倍数
        Log.e("HomeZoomFocusViewLog", "x " + x + ",leftMax --> " + leftMax + ",view.getScaleX() -- > " + view.getScaleX());
        // A page left of leftMax that is not already at 0.9 may only take a scale of 0.9 or less.
        // A page right of leftMax accepts any scale. A page exactly at leftMax, or one left of it
        // that is already at 0.9, is left unchanged.
        if (x < leftMax && view.getScaleX() != 0.9F) {
            return scale <= 0.9F;
        } else if (x > leftMax) {
            return true;
        }
        return false;
    }

    /**
     * After this, viewPager and rootView are null, so bindData needs a fresh initView before it
     * can run again.
     */
    public void release() {
        if (viewPager != null) {
            viewPager.releaseResources();
            viewPager = null;
        }

        if (displayList != null) {
            metaDataList.clear();
            metaDataList = null;
        }
        this.rootView = null;
    }

    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_zoom_focus_layout, null);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.focus_layout);
        gaussBackground = (ImageView) rootView.findViewById(R.id.gauss_background);
        topFilterView = rootView.findViewById(R.id.gauss_top_filter);
        initArrowButtons();
        // Theme back style "2" reserves 126dp above the carousel in the default-layout height.
        int bgMarginTop = 0;
        if (channel != null && channel.channelTheme != null
                && "2".equals(channel.channelTheme.backStyle)) {
            bgMarginTop = UIsUtils.dipToPx(126);
        }
        // Exactly one sizing branch applies. The small layout is 133dp tall. Full screen sizes the
        // focus row to itemHeight and the blurred background to 44dp plus the status bar plus
        // itemHeight. Otherwise the height is bgMarginTop plus a 16:9 box 20dp narrower than the
        // short screen side, for example (1080 - 60) * 9 / 16 = 573 px at 3x density.
        if (isSmallLayout) {
            rootView.setLayoutParams(new AbsListView.LayoutParams(-1, UIsUtils.dipToPx(133)));
        } else if (isFullScreen) {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, itemHeight));
            int gaussBgHeight = UIsUtils.dipToPx(44) + UIsUtils.getStatusBarHeight() + itemHeight;
            gaussBackground.getLayoutParams().height = gaussBgHeight;
            topFilterView.getLayoutParams().height = gaussBgHeight;
            gaussBackground.setVisibility(View.VISIBLE);
            topFilterView.setVisibility(View.VISIBLE);
        } else {
            rootView.setLayoutParams(new AbsListView.LayoutParams(-1,
                    bgMarginTop + (UIsUtils.getMinScreen() - UIsUtils.dipToPx(20)) * 9 / 16));
        }

        topHeaderBg = (ImageView) rootView.findViewById(R.id.top_header_bg);
        // The header image appears only for a channel whose theme has back style "2" and a
        // non-empty backgroundPic2; every other case hides it.
        if (channel == null) {
            topHeaderBg.setVisibility(View.GONE);
        } else {
            if (channel.channelTheme == null) {
                topHeaderBg.setVisibility(View.GONE);
            } else {
                if ("2".equals(channel.channelTheme.backStyle)) {
                    if (!TextUtils.isEmpty(channel.channelTheme.backgroundPic2)) {
                        topHeaderBg.setVisibility(View.VISIBLE);
                        getThemePicasso(context).load(channel.channelTheme.backgroundPic2)
                                .placeholder(R.drawable.placeholder_no_corner).fit().into(topHeaderBg);
                    } else {
                        topHeaderBg.setVisibility(View.GONE);
                    }
                } else {
                    topHeaderBg.setVisibility(View.GONE);
                }
            }
        }
        viewPager = (HomeZoomFocusViewPager) rootView.findViewById(R.id.home_focus_viewpager);
        viewPager.setGaussBg(gaussBackground);
        viewPager.setLoopOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions here index displayList, so data may be either a metadata entry or an
                // ad element.
                Object data = BaseTypeUtils.getElementFromList(displayList, position);
                if (data instanceof AdElementMime) {
                    long currentTime = System.currentTimeMillis();
                    // Ad exposures less than 300 ms apart are dropped, so rapid page changes do
                    // not send a burst of exposures.
                    if (currentTime - lastExposureTime > 300) {
                        AdViewProxy.sendExposure((AdElementMime) data);
                        lastExposureTime = currentTime;
                    }
                }
                // The pager is told of every selection, whether the page is an ad or not.
                viewPager.onPageSelect(position, false);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void initArrowButtons() {
        ImageView preView = (ImageView) rootView.findViewById(R.id.home_focus_iv_pre);
        ImageView nextView = (ImageView) rootView.findViewById(R.id.home_focus_iv_next);
        RelativeLayout.LayoutParams preRLp = (RelativeLayout.LayoutParams) preView.getLayoutParams();
        RelativeLayout.LayoutParams nextRLp = (RelativeLayout.LayoutParams) nextView.getLayoutParams();
        // Each arrow fills half of the space left beside the page, less 16dp in total. For
        // example, (2340 - 1632 - 48) / 2 = 330 px at 3x density on a 2340 px long side.
        preRLp.width = (UIsUtils.getMaxScreen() - itemWidth - UIsUtils.dipToPx(16)) / 2;
        preRLp.height = itemHeight;
        nextRLp.width = (UIsUtils.getMaxScreen() - itemWidth - UIsUtils.dipToPx(16)) / 2;
        nextRLp.height = itemHeight;
        preView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Auto-advance is stopped around the manual step and then restarted; the next
                // arrow does the same.
                viewPager.stopAutoMove();
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                viewPager.startAutoMove();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewPager.stopAutoMove();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                viewPager.startAutoMove();
            }
        });
    }

    /**
     * 当view处于屏幕中间时打印它的tag
     */
    public void logCenteredView(View currentView) {
        int atLocation[] = new int[2];
        currentView.getLocationOnScreen(atLocation);
        int x = atLocation[0];
        // Logs when the view's centre lies within half a page width of the screen centre.
        int centerX = x + itemWidth / 2;
        if (centerX > screenCenterX - itemWidth / 2 && centerX < screenCenterX + itemWidth / 2) {
            Log.e("HomeZoomFocusViewLog", "view.getTag() " + currentView.getTag());
        }
    }

    public void setAdList(ArrayList<AdElementMime> adList) {
        // Ads are ignored entirely when the first metadata entry is a video.
        HomeMetaData homeMetaData = (HomeMetaData) BaseTypeUtils.getElementFromList(metaDataList, 0);
        if (homeMetaData != null && homeMetaData.isVideo) {
            return;
        }
        // An empty ad list clears earlier ads and rebinds only if ads were present, so repeated
        // empty calls do not rebuild the pager.
        if (BaseTypeUtils.isListEmpty(adList)) {
            if (!BaseTypeUtils.isListEmpty(this.adList)) {
                this.adList = null;
                setMetaData(metaDataList);
            }
        } else {
            this.adList = new ArrayList<AdElementMime>();
            try {
                // Ascending index order matters for bindData: each insert shifts later entries, so
                // ads must be placed lowest index first. If sorting throws, the exception is
                // logged and the list is used as it stands.
                Collections.sort(adList, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        AdElementMime feedAd1 = (AdElementMime) lhs;
                        AdElementMime feedAd2 = (AdElementMime) rhs;
                        return feedAd1.index - feedAd2.index;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!BaseTypeUtils.isListEmpty(adList)) {
                this.adList.addAll(adList);
                setMetaData(metaDataList);
            }
        }
    }

    /**
     * 绑定数据
     */
    public void bindData(List<HomeMetaData> metaDatas, boolean autoPlay) {
        // Empty input returns before any state changes, so the previous display list and pager
        // data stay.
        if (BaseTypeUtils.isListEmpty(metaDatas)) {
            return;
        }

        // Stored so that setMetaData can rebind with the same autoplay choice.
        isLooping = autoPlay;
        metaDataList = metaDatas;

        {
            displayList = new ArrayList<Object>();
            displayList.addAll(metaDataList);
            if (!BaseTypeUtils.isListEmpty(adList)) {
                for (AdElementMime adElementMime : adList) {
                    // Ad index is 1-based and is checked against the growing list. For example,
                    // metas [A,B,C] with ads at 1 and 3 give [ad1,A,ad3,B,C]. An index of 0 or one
                    // past the current end appends the ad instead.
                    if (adElementMime != null && adElementMime.index > 0 && adElementMime.index <= displayList.size()) {
                        displayList.add(adElementMime.index - 1, adElementMime);
                    } else {
                        if (adElementMime != null) {
                            displayList.add(adElementMime);
                        }
                    }
                }
            }
            if (isSmallLayout) {
                viewPager.setMarginFlag(true);
            }
            viewPager.setData(displayList, autoPlay);
        }
        // Keeps every page created so that the pages beside the current one stay available while
        // scrolling.
        viewPager.setOffscreenPageLimit(displayList.size());
        // A negative page margin pulls the neighbours into view. For example, (1632 - 1468) / 2 -
        // 24 = 58 px at 3x density, which is set as -58.
        int margin = (itemWidth - scaledWidth) / 2 - UIsUtils.dipToPx(8);
        LogInfo.log("HomeZoomFocusViewLog", "margin   ---> " + margin);
        viewPager.setPageMargin(0 - margin);//设置当前view的左右view漏出来边缘
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        viewPager.setLayoutParams(layoutParams);
        // Removing the previous listener keeps a single scale listener per controller across
        // rebinds instead of stacking them.
        if (scaleListener != null) {
            viewPager.removeOnPageChangeListener(scaleListener);
        }
        viewPager.addOnPageChangeListener(scaleListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Log.e("HomeZoomFocusViewLog", "onPageSelected -------> position  --> " + arg0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Pages are looked up by position; at the ends a neighbour may be absent, which
                // the null checks below handle.
                View leftImage = viewPager.viewMap.get(position - 1);
                View currentImage = viewPager.viewMap.get(position);
                View rightImage = viewPager.viewMap.get(position + 1);
                View leftImage2 = viewPager.viewMap.get(position + 2);
                LogInfo.log("HomeZoomFocusViewLog", "11111111111111111position  --> " + position + "  ,positionOffset  --> " + positionOffset);
                /**当滑动时才会起动画*/
                if (positionOffset >= 0) {
                    // The offset runs from 0 toward 1, so the current page shrinks from 1.0 toward
                    // 0.9 while the neighbours grow from sideScale toward 1.0. At offset 0.5 both
                    // sides are 0.95.
                    float scaleAlpha = (positionOffset / 10);
                    float scaleAlpha1 = 1 - scaleAlpha;
                    float scaleAlpha2 = sideScale + scaleAlpha;
                    LogInfo.log("HomeZoomFocusViewLog", "position  --> " + position + "  ,positionOffset  --> " + positionOffset + "scaleAlpha1 --> " + scaleAlpha1 + "  ,scaleAlpha2 --> " + scaleAlpha2);
                    currentImage.setScaleX(scaleAlpha1);
                    currentImage.setScaleY(scaleAlpha1);
                    logCenteredView(currentImage);
                    // The left neighbour is resized only when shouldScaleView approves, based on
                    // its screen x against leftMax.
                    if (leftImage != null && shouldScaleView(leftImage, scaleAlpha2)) {
                        LogInfo.log("HomeZoomFocusViewLog", "leftImage  --> " + scaleAlpha2);
                        leftImage.setScaleX(scaleAlpha2);
                        leftImage.setScaleY(scaleAlpha2);
                        logCenteredView(leftImage);
                        /**当前Image的左侧Image应该变大*/
                    }
                    if (rightImage != null) {
                        rightImage.setScaleX(scaleAlpha2);
                        rightImage.setScaleY(scaleAlpha2);
                        logCenteredView(rightImage);
                        /**当前Image的右侧Image要回归*/
                    }
                } else {
                    /**当滑动完成时,要将当前的Image的左右两侧Image的大小恢复*/
                    if (leftImage != null && currentImage.getAlpha() == 1) {
                        LogInfo.log("HomeZoomFocusViewLog", "222222leftImage--> " + leftImage.getTag());
                        leftImage.setScaleX(sideScale);
                        leftImage.setScaleY(sideScale);
                        /**当前Image的左侧Image回归*/
                    }
                    if (rightImage != null && currentImage.getAlpha() == 1) {
                        LogInfo.log("HomeZoomFocusViewLog", "222222rightImage --> " + rightImage.getTag());
                        rightImage.setScaleX(sideScale);
                        rightImage.setScaleY(sideScale);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Autoplay flag from the last bindData call, reused by setMetaData.
     */
    public boolean isLooping;

    public void setMetaData(List<HomeMetaData> metaDatas) {
        bindData(metaDatas, isLooping);
    }

    public View getRootView() {
        return rootView;
    }

    public HomeZoomFocusViewPager getViewPager() {
        return viewPager;
    }
}
