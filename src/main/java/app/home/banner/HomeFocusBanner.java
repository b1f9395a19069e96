/*
 * Builds the home page focus carousel and fills it with a mixed list of content items and ads.
 * init inflates the layout, sizes it for one of three modes and loads the channel theme
 * backgrounds. It also hooks a page listener that redraws the indicator dots, sends ad exposures
 * and hides the dots for video pages when not on Wi-Fi. setData merges metaDataList and adList
 * into mixedItems by each ad's index; setAdList sorts and stores ads, then rebuilds through
 * setMetaData, so ads and content can arrive in either order.
 */
package app.home.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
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
import com.letv.android.home.view.HomeFocusViewPager;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.UIsUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFocusBanner {

    private ChannelListBean.Channel channel;
    public Context context;
    public View rootView = null;
    public HomeFocusViewPager viewPager;
    public List<HomeMetaData> metaDataList;
    public ArrayList<AdElementMime> adList;
    /**
     * Content items with ads inserted. Page positions index into this list, and the number of
     * indicator dots equals its size.
     */
    public List<Object> mixedItems;
    public LinearLayout indicatorLayout;
    public boolean fixedHeight = false;
    public boolean fullScreen = false;
    public ImageView topHeaderBg;
    public ImageView focusBg;
    public ImageView gaussBackground;
    /**
     * Extra height in px added to the proportional height: 126dp for theme back style "2",
     * otherwise 0.
     */
    private int topOffset;
    /**
     * Time in ms of the last ad exposure sent; shared by every ad in this banner.
     */
    public long lastExposureTime = 0;
    /**
     * The last hasMore passed to setData, reused when setMetaData rebuilds.
     */
    public boolean hasMore;
    /**
     * Header image loader, created in init so it can carry a failure listener; it is shut down
     * before being replaced and in release.
     */
    private Picasso themePicasso;

    /**
     * Never uses the fixed height, only the full-screen or the proportional one.
     */
    public HomeFocusBanner(Context context, ChannelListBean.Channel channel, boolean fullScreen) {
        this(context, false, channel, fullScreen);
    }

    public HomeFocusBanner(Context context, boolean fixedHeight, ChannelListBean.Channel channel, boolean fullScreen) {
        this.context = context;
        this.fixedHeight = fixedHeight;
        this.channel = channel;
        this.fullScreen = fullScreen;
        init();
    }

    /**
     * Public and also run by the constructor. A repeat call inflates a new root and rebinds every
     * view field.
     */
    public void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_focus_layout, null);
        RelativeLayout focusLayout = (RelativeLayout) rootView.findViewById(R.id.focus_layout);
        gaussBackground = (ImageView) rootView.findViewById(R.id.gauss_background);
        topOffset = 0;
        if (channel != null && channel.channelTheme != null) {
            //皮肤2的时候需要单独处理一下
            if ("2".equals(channel.channelTheme.backStyle)) {
                topOffset = UIsUtils.dipToPx(126);
            }
        }
        boolean isFullScreen = this.fullScreen;
        // Modes are checked in order: fixed height wins over full screen, and the proportional
        // height applies only when both are off.
        if (fixedHeight) {
            rootView.setLayoutParams(new AbsListView.LayoutParams(-1, UIsUtils.dipToPx(133)));
        } else if(isFullScreen) {
            // In full screen the carousel is 190dp tall, and gaussBackground is shown at 278dp
            // plus the status bar height.
            focusLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, UIsUtils.dipToPx(190)));
            int height = UIsUtils.dipToPx(278) + UIsUtils.getStatusBarHeight();
            gaussBackground.getLayoutParams().height = height;
            gaussBackground.setVisibility(View.VISIBLE);
        } else {
            // The height keeps a 420:1440 ratio to the screen width minus 20dp, plus topOffset. At
            // 1080px width and 3x density this is (1080 − 60) × 420 / 1440 = 297 after integer
            // division, then topOffset is added.
            rootView.setLayoutParams(new AbsListView.LayoutParams(-1, (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20)) * 420 / 1440 + topOffset));
        }
        topHeaderBg = (ImageView) rootView.findViewById(R.id.top_header_bg);
        focusBg = (ImageView) rootView.findViewById(R.id.focus_bg);
        if (channel != null && channel.channelTheme != null) {
            if ("2".equals(channel.channelTheme.backStyle)) {
                if (!TextUtils.isEmpty(channel.channelTheme.backgroundPic2)) {
                    topHeaderBg.setVisibility(View.VISIBLE);

                    Picasso.Builder builder = new Picasso.Builder(context);
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            LogInfo.log("focustheme", "this is exception");
                            exception.printStackTrace();
                        }
                    });
                    // Matters only on a repeat init: the earlier loader is shut down before the
                    // new one replaces it, so just one stays live.
                    if (themePicasso != null) {
                        themePicasso.shutdown();
                    }
                    themePicasso = builder.build();
                    themePicasso.load(channel.channelTheme.backgroundPic2).placeholder(R.drawable.placeholder_no_corner).fit().into(topHeaderBg);
                } else {
                    topHeaderBg.setVisibility(View.GONE);
                }
                // Only the single-bitmap loadSuccess overload shows focusBg. The other callbacks
                // do nothing, so a failed load leaves focusBg as it was.
                ImageDownloader.getInstance().download(channel.channelTheme.backgroundPic3, ImageView.ScaleType.FIT_XY, new ImageDownloadStateListener() {
                    @Override
                    public void loadFailed() {}

                    @Override
                    public void loadSuccess(Bitmap bitmap, String path) {}

                    @Override
                    public void loadSuccess(View v, Bitmap bitmap, String path) {}

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        focusBg.setImageBitmap(bitmap);
                        focusBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loading() {}
                });
            } else {
                // Other back styles hide the header picture but still load backgroundPic3 the same
                // way.
                topHeaderBg.setVisibility(View.GONE);
                ImageDownloader.getInstance().download(channel.channelTheme.backgroundPic3, ImageView.ScaleType.FIT_XY, new ImageDownloadStateListener() {
                    @Override
                    public void loadFailed() {}

                    @Override
                    public void loadSuccess(Bitmap bitmap, String path) {}

                    @Override
                    public void loadSuccess(View v, Bitmap bitmap, String path) {}

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        focusBg.setImageBitmap(bitmap);
                        focusBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loading() {}
                });
            }
        } else {
            topHeaderBg.setVisibility(View.GONE);
            focusBg.setVisibility(View.GONE);
        }
        viewPager = ((HomeFocusViewPager) rootView.findViewById(R.id.home_focus_viewpager));
        indicatorLayout = ((LinearLayout) rootView.findViewById(R.id.home_focus_indicater));
        // The position this listener receives is used as an index into mixedItems.
        viewPager.setLoopOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Dots are redrawn first, so hiding them for a video page below overrides the
                // VISIBLE that updateIndicators sets.
                updateIndicators(position);
                Object item = BaseTypeUtils.getElementFromList(mixedItems, position);
                if (item instanceof AdElementMime) {
                    long curTime = System.currentTimeMillis();
                    // Exposures are throttled per banner. Ad pages selected at 0ms and 200ms send
                    // one exposure; at 0ms and 400ms they send two. The first ad page always
                    // sends, because lastExposureTime starts at 0.
                    if (curTime - lastExposureTime > 300) {
                        AdViewProxy.sendExposure((AdElementMime) item);
                        lastExposureTime = curTime;
                    }
                } else if (item instanceof HomeMetaData) {
                    HomeMetaData metaData = (HomeMetaData) item;
                    // Once hidden, the dots return on the next page selection that doesn't hide
                    // them, provided there are at least two items.
                    if (metaData.isVideo() && !NetworkUtils.isWifi()) {
                        indicatorLayout.setVisibility(View.GONE);
                    }
                }
                viewPager.onItemSelected(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int status) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }

    public View getView() {
        return rootView;
    }

    public HomeFocusViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Reapplies the proportional height whatever fixedHeight or fullScreen are set to.
     */
    public void refreshLayout() {
        rootView.setLayoutParams(new AbsListView.LayoutParams(-1, (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20)) * 420 / 1440  + topOffset));
    }

    /**
     * Rebuilds with the stored hasMore; setAdList uses this to merge new ads into the current
     * content.
     */
    public void setMetaData(List<HomeMetaData> datas) {
        setData(datas, hasMore);
    }

    /**
     * An empty content list is ignored, and the earlier items stay in the pager.
     */
    public void setData(List<HomeMetaData> datas, boolean hasMore) {
        if (BaseTypeUtils.isListEmpty(datas)) {
            return;
        }
        this.hasMore = hasMore;
        metaDataList = datas;
        mixedItems = new ArrayList<Object>();
        mixedItems.addAll(metaDataList);
        if (!BaseTypeUtils.isListEmpty(adList)) {
            for (AdElementMime ad : adList) {
                // Ads are inserted one at a time in adList order, which setAdList sorts by index,
                // so each index is a 1-based slot counted after the earlier inserts. With content
                // [A, B, C] and ads at 1 and 3, the list becomes [ad1, A, B, C] and then [ad1, A,
                // ad3, B, C]. An index of 0 or less, or larger than the current size, appends the
                // ad at the end.
                if (ad != null && ad.index > 0 && ad.index <= mixedItems.size()) {
                    //按位置索引插入广告
                    mixedItems.add(ad.index - 1, ad);
                } else if (ad != null) {
                    //没有有效索引的广告放到最后
                    mixedItems.add(ad);
                }
            }
        }
        if (fixedHeight) {
            viewPager.setMarginFlag(true);
        }
        viewPager.setData(mixedItems, hasMore);
    }

    public void setAdList(ArrayList<AdElementMime> adList) {
        // When the first content item is a video, incoming ads are ignored and the stored adList
        // is left unchanged.
        if (BaseTypeUtils.getElementFromList(metaDataList, 0) != null && metaDataList.get(0).isVideo){
            return;
        }
        // An empty ad list clears any earlier ads and rebuilds the content without them; if there
        // were no earlier ads, nothing happens.
        if (BaseTypeUtils.isListEmpty(adList)) {
            if (!BaseTypeUtils.isListEmpty(this.adList)) {
                this.adList = null;
                setMetaData(metaDataList);
            }
            return;
        }
        this.adList = new ArrayList<AdElementMime>();
        try {
            // Sorts the caller's list in place, ascending by index, which the insertion in setData
            // relies on. If the sort fails, the error is printed and the current order is used.
            Collections.sort(adList, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return ((AdElementMime) o1).index - ((AdElementMime) o2).index;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!BaseTypeUtils.isListEmpty(adList)) {
            this.adList.addAll(adList);
            // Until content has arrived, the rebuild does nothing; the ads wait in adList for the
            // next setData.
            setMetaData(metaDataList);
        }
    }

    /**
     * Afterwards getView and getViewPager return null.
     */
    public void release() {
        if (viewPager != null) {
            viewPager.destroy();
            viewPager = null;
        }
        if (themePicasso != null) {
            themePicasso.shutdown();
            themePicasso = null;
        }
        // The check is on mixedItems, and both references are dropped. Both are set together
        // in setData.
        if (mixedItems != null) {
            mixedItems = null;
            metaDataList = null;
        }
        rootView = null;
    }

    private void updateIndicators(int index) {
        if (BaseTypeUtils.isListEmpty(mixedItems) || mixedItems.size() == 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            // Every call rebuilds all dots: one 8×2dp image per item with 1dp left and 2dp right
            // margins, and only the dot at index uses the selected drawable.
            indicatorLayout.removeAllViews();
            indicatorLayout.setPadding(0, 0, 0, UIsUtils.dipToPx(2));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIsUtils.dipToPx(8), UIsUtils.dipToPx(2));
            params.setMargins(UIsUtils.dipToPx(1), 0, UIsUtils.dipToPx(2), 0);
            for (int i = 0, length = mixedItems.size(); i < length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(i == index ? R.drawable.focus_indicator_selecter : R.drawable.focus_indicator_normal);
                indicatorLayout.addView(imageView, params);
            }
        }
    }
}
