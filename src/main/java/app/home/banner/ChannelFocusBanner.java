/*
 * Builds a channel's focus banner header: it inflates a layout, sizes it from the channel theme's
 * backStyle, loads the theme background images and attaches a page-change callback to the pager.
 * Content comes in through bindMetaData, which merges the metadata list with any held ad elements
 * into one items list and passes it to the pager. setAdElements sorts incoming ads by index and
 * rebinds through refreshData, which reuses the last metaDataList and autoPlay. On each page
 * selection the callback redraws the dot indicator, sends ad exposures throttled by
 * lastExposureTime, and hides the indicator for video items when not on Wi-Fi.
 */
package app.home.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.letv.core.db.PreferencesManager;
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

public class ChannelFocusBanner {

    /**
     * Minimum gap in milliseconds between two ad exposure reports; an ad selected within 300 ms of
     * the last reported one sends nothing.
     */
    private static final long EXPOSURE_DELTA_LIMIT = 300;

    public HomeFocusViewPager viewPager;
    public LinearLayout indicatorLayout;
    public List<HomeMetaData> metaDataList;
    /**
     * Mixed pager content: HomeMetaData entries with AdElementMime entries spliced in. It is
     * rebuilt on every successful bindMetaData, and the indicator and page callback both index it
     * by pager position.
     */
    public List<Object> items;
    /**
     * Ads in ascending index order, held so that every later bindMetaData merges them again; null
     * or empty means no ads.
     */
    public ArrayList<AdElementMime> adElements;

    public View rootView;
    public Context context;
    public ImageView topHeaderBg;
    public ImageView focusBg;
    private RelativeLayout focusLayout;
    public boolean autoPlay;
    /**
     * Time of the last exposure actually sent, shared across all page selections for throttling.
     */
    public long lastExposureTime;

    private ChannelListBean.Channel channel;

    /**
     * Static, so the Picasso built on first use is shared by every banner instance and is built
     * from the application context, not from an activity.
     */
    private static Picasso topImagePicasso;

    /**
     * Inflation and layout happen right away, so context must be non-null; a null channel or theme
     * gives the default header layout with both background images hidden.
     */
    public ChannelFocusBanner(Context context,ChannelListBean.Channel channel) {
        this.context = context;
        this.channel = channel;
        initView();
    }

    /**
     * The layout is inflated with no parent, so the caller must add rootView to a list; the apply
     * methods give it AbsListView layout params for that reason.
     */
    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.channel_focus_layout, null);

        focusLayout = (RelativeLayout) rootView.findViewById(R.id.focus_layout);

        viewPager = (HomeFocusViewPager) rootView.findViewById(R.id.home_focus_viewpager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.home_focus_indicater);
        topHeaderBg = (ImageView) rootView.findViewById(R.id.top_header_bg);
        focusBg = (ImageView) rootView.findViewById(R.id.focus_bg);

        int headerHeight;
        // maxWidth leaves 36 dp of width, matching the 18 dp side padding in applyBannerLayout;
        // maxWidthGlobal leaves 20 dp, matching the 10 dp side padding in applyHeaderLayout.
        int maxWidth = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(36);
        int maxWidthGlobal = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20);

        //设置banner布局
        if(channel!=null && channel.channelTheme!=null) {
            // Style "2" uses the header layout and adds 126 dp to the root height.
            if("2".equals(channel.channelTheme.backStyle)) {
                headerHeight = UIsUtils.dipToPx(126);
                applyHeaderLayout(focusLayout,maxWidthGlobal,headerHeight);
            } else if("3".equals(channel.channelTheme.backStyle)) {
                // Style "3" scales the root height from the shorter screen side at 309/375. For
                // example, a 1080 px short side gives 1080*309/375 = 889 px, because integer
                // division truncates.
                headerHeight = UIsUtils.getMinScreen()*309/375;
                applyBannerLayout(focusLayout,headerHeight,maxWidth,0);
            } else if("4".equals(channel.channelTheme.backStyle)) {
                // Style "4" sets the root height to a 16:9 block of maxWidth plus 36 dp. For
                // example, a maxWidth of 1000 px gives 562 px plus 36 dp.
                headerHeight = (maxWidth * 9 / 16) +  UIsUtils.dipToPx(36);
                applyBannerLayout(focusLayout,headerHeight,maxWidth,UIsUtils.dipToPx(18));
            } else {
                // Any other style falls back to the header layout with no extra height.
                applyHeaderLayout(focusLayout,maxWidthGlobal,0);

            }
        } else {
            applyHeaderLayout(focusLayout,maxWidthGlobal,0);
        }

        //设置运营位图片
        if(channel!=null && channel.channelTheme!=null) {
            // Style 2 loads backgroundPic2 as the top image and backgroundPic3 as the main
            // background. Styles 3 and 4 take their own branch only when backgroundPic1 or
            // backgroundPic2 is non-empty; otherwise they fall through to the last branch, which
            // loads backgroundPic3.
            if("2".equals(channel.channelTheme.backStyle)) {
                //设置顶图
                if(!TextUtils.isEmpty(channel.channelTheme.backgroundPic2)) {
                    topHeaderBg.setVisibility(View.VISIBLE);
                    // One shared Picasso instance is built on first use, only so that load failures
                    // for the top image are logged.
                    if (topImagePicasso == null) {
                        Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
                        builder.listener(new Picasso.Listener() {
                            @Override
                            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                                LogInfo.log("channeltheme","this is exception");
                                e.printStackTrace();
                            }
                        });
                        topImagePicasso = builder.build();
                    }


                    topImagePicasso.load(channel.channelTheme.backgroundPic2).placeholder(R.drawable.placeholder_no_corner).fit().into(topHeaderBg);
                } else {
                    topHeaderBg.setVisibility(View.GONE);
                }
                //设置主图
                ImageDownloader.getInstance().download(channel.channelTheme.backgroundPic3, ImageView.ScaleType.FIT_XY, new ImageDownloadStateListener() {
                    @Override
                    public void loading() {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        focusBg.setImageBitmap(bitmap);
                        focusBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loadSuccess(View view, Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadFailed() {

                    }
                });
            } else if("3".equals(channel.channelTheme.backStyle)
                    && !TextUtils.isEmpty(channel.channelTheme.backgroundPic1)) {
                //设置主图
                topHeaderBg.setVisibility(View.GONE);
                // As in style 2, only the single-bitmap success callback shows and sets the image.
                ImageDownloader.getInstance().download(channel.channelTheme.backgroundPic1, ImageView.ScaleType.FIT_XY, new ImageDownloadStateListener() {
                    @Override
                    public void loading() {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        focusBg.setImageBitmap(bitmap);
                        focusBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loadSuccess(View view, Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadFailed() {

                    }
                });
            } else if("4".equals(channel.channelTheme.backStyle)
                    && !TextUtils.isEmpty(channel.channelTheme.backgroundPic2)) {
                //设置主图
                topHeaderBg.setVisibility(View.GONE);
                // Here backgroundPic2 serves as the main background, not as a top image, so
                // topHeaderBg is hidden first.
                ImageDownloader.getInstance().download(channel.channelTheme.backgroundPic2, ImageView.ScaleType.FIT_XY, new ImageDownloadStateListener() {
                    @Override
                    public void loading() {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        focusBg.setImageBitmap(bitmap);
                        focusBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loadSuccess(View view, Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadFailed() {

                    }
                });
            } else {
                // This branch also handles styles 3 and 4 when their own picture URL is empty.
                topHeaderBg.setVisibility(View.GONE);
                //设置主图
                ImageDownloader.getInstance().download(channel.channelTheme.backgroundPic3, ImageView.ScaleType.FIT_XY, new ImageDownloadStateListener() {
                    @Override
                    public void loading() {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        focusBg.setImageBitmap(bitmap);
                        focusBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loadSuccess(View view, Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadSuccess(Bitmap bitmap, String url) {

                    }

                    @Override
                    public void loadFailed() {

                    }
                });
            }
        } else {
            // Without a theme, neither background image is shown and no download starts.
            topHeaderBg.setVisibility(View.GONE);
            focusBg.setVisibility(View.GONE);
        }


        // The position is used directly as an index into items, so it must match the list last
        // passed to the pager's setData.
        viewPager.setLoopOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                Object object = BaseTypeUtils.getElementFromList(items, position);
                if (object instanceof AdElementMime) {
                    long now = System.currentTimeMillis();
                    // For example, if the last exposure was at 1000 ms, selecting an ad at 1200 ms
                    // gives 200, which is not over 300. Nothing is sent and lastExposureTime stays
                    // 1000; a selection at 1400 ms is sent.
                    boolean exposure = now - lastExposureTime > EXPOSURE_DELTA_LIMIT;
                    if (exposure) {
                        AdViewProxy.sendExposure((AdElementMime) object);
                        lastExposureTime = now;
                    }
                } else if (object instanceof HomeMetaData) {
                    boolean isVideo = ((HomeMetaData) object).isVideo();
                    // The indicator is hidden only until the next selection, because
                    // updateIndicator at the top of this callback makes it visible again when
                    // there are two or more items.
                    if (isVideo && !NetworkUtils.isWifi()) {
                        indicatorLayout.setVisibility(View.GONE);
                    }
                }
                // The pager is told about the selection only after the indicator and exposure
                // handling.
                viewPager.onItemSelected(position, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * bannerHeight sets the root row height, while focusHeight is a width scaled by 420/1440 plus
     * pd for the focus area. For example, a width of 1000 px gives 291 px plus pd. Content sits at
     * the bottom; the top padding is 5 dp when getPrileTraEnable is true and the status bar height
     * otherwise.
     */
    private void applyBannerLayout(RelativeLayout focusLayout,int bannerHeight,int focusHeight, int pd) {
        rootView.setLayoutParams(new AbsListView.LayoutParams(-1, bannerHeight));

        focusLayout.getLayoutParams().height = focusHeight * 420 / 1440 + pd;
        focusLayout.setGravity(Gravity.BOTTOM);
        if(PreferencesManager.getInstance().getPrileTraEnable()) {
            focusLayout.setPadding(UIsUtils.dipToPx(18), UIsUtils.dipToPx(5), UIsUtils.dipToPx(18),pd);
        } else {
            focusLayout.setPadding(UIsUtils.dipToPx(18), UIsUtils.getStatusBarHeight(), UIsUtils.dipToPx(18),pd);
        }
    }

    /**
     * The focus area height is width*420/1440 plus the status bar height, whichever padding branch
     * runs; the root adds pd on top. For example, a width of 1060 px gives a 309 px base, so the
     * root is 309 + pd + the status bar height.
     */
    private void applyHeaderLayout(RelativeLayout focusLayout,int maxWidthGlobal,int pd) {
        //--- focusLayout
        ViewGroup.LayoutParams params = focusLayout.getLayoutParams();
        params.height = maxWidthGlobal * 420 / 1440 + UIsUtils.getStatusBarHeight();
        if (PreferencesManager.getInstance().getPrileTraEnable()) {
            focusLayout.setPadding(UIsUtils.dipToPx(10), UIsUtils.dipToPx(5), UIsUtils.dipToPx(10),0);
        } else {
            focusLayout.setPadding(UIsUtils.dipToPx(10), UIsUtils.getStatusBarHeight(), UIsUtils.dipToPx(10),0);
        }
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (maxWidthGlobal * 420 / 1440 + pd) + UIsUtils.getStatusBarHeight()));
    }

    /**
     * Rebuilds every dot on each call rather than toggling one: it removes all children, then adds
     * one 8x2 dp image per item with a distinct drawable at the selected position. A null, empty
     * or single-item list hides the indicator, and a position out of range leaves every dot
     * normal.
     */
    private void updateIndicator(int position) {
        if (BaseTypeUtils.isListEmpty(items) || items.size() == 1) {
            indicatorLayout.setVisibility(View.GONE);
            return;
        }
        indicatorLayout.setVisibility(View.VISIBLE);
        indicatorLayout.removeAllViews();
        indicatorLayout.setPadding(0, 0, 0, UIsUtils.dipToPx(2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIsUtils.dipToPx(8), UIsUtils.dipToPx(2));
        params.setMargins(UIsUtils.dipToPx(1), 0, UIsUtils.dipToPx(2), 0);
        int count = items.size();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            int res = i == position ?
                    R.drawable.focus_indicator_selecter : R.drawable.focus_indicator_normal;
            imageView.setImageResource(res);
            indicatorLayout.addView(imageView, params);
        }
    }

    /**
     * metaDataList is the same list object passed to bindMetaData, not a copy, so clearing it
     * empties the caller's list too. After this call, no method that uses viewPager or rootView
     * may be called.
     */
    public void release() {
        if (viewPager != null) {
            viewPager.destroy();
            viewPager = null;
        }
        if (metaDataList != null) {
            metaDataList.clear();
            metaDataList = null;
        }
        rootView = null;
    }


    /**
     * Repeats the sizing branch from initView with the current screen size; the images are not
     * reloaded.
     */
    public void refreshLayout() {
        int headerHeight;
        int maxWidth = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(36);
        int maxWidthGlobal = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(20);

        if(channel!=null && channel.channelTheme!=null) {
            if ("2".equals(channel.channelTheme.backStyle)) {
                headerHeight = UIsUtils.dipToPx(126);
                applyHeaderLayout(focusLayout, maxWidthGlobal, headerHeight);
            } else if ("3".equals(channel.channelTheme.backStyle)) {
                headerHeight = UIsUtils.getMinScreen() * 309 / 375;
                applyBannerLayout(focusLayout, headerHeight, maxWidth,0);
            } else if ("4".equals(channel.channelTheme.backStyle)) {
                headerHeight = (maxWidth * 9 / 16) +  UIsUtils.dipToPx(36);
                applyBannerLayout(focusLayout, headerHeight, maxWidth,UIsUtils.dipToPx(18));
            } else {
                applyHeaderLayout(focusLayout, maxWidthGlobal, 0);
            }
        } else {
            applyHeaderLayout(focusLayout, maxWidthGlobal, 0);
        }
    }

    /**
     * Does nothing when the first metadata item is a video. A null or empty list drops any held
     * ads and rebinds, but only if ads were held. Otherwise the caller's list is sorted in place
     * and its elements are copied into a new adElements before rebinding. If metaDataList is still
     * empty, bindMetaData returns early and the ads wait until metadata arrives.
     */
    public void setAdElements(ArrayList<AdElementMime> mimeList) {
        HomeMetaData metaData =
                (HomeMetaData) BaseTypeUtils.getElementFromList(metaDataList, 0);
        if (metaData != null && metaData.isVideo) {
            return;
        }
        if (BaseTypeUtils.isListEmpty(mimeList)) {
            if (!BaseTypeUtils.isListEmpty(adElements)) {
                adElements = null;
                refreshData(metaDataList);
            }
            return;
        }
        adElements = new ArrayList<>();
        try {
            Collections.sort(mimeList, new Comparator<AdElementMime>() {

                @Override
                public int compare(AdElementMime lhs, AdElementMime rhs) {
                    // Ascending index order matters because bindMetaData inserts the ads one by
                    // one, so each insert position takes earlier inserts into account.
                    return lhs.index - rhs.index;
                }
            });
        } catch (Exception e) {
            // If sorting throws, the error is only logged and the list is still used in its
            // current order.
            e.printStackTrace();
        }
        if (!BaseTypeUtils.isListEmpty(mimeList)) {
            adElements.addAll(mimeList);
            refreshData(metaDataList);
        }

    }

    /**
     * A null or empty list returns without changing anything, including autoPlay. Ad indexes are
     * 1-based. For example, with metadata [m0,m1,m2], an ad with index 2 goes in at position 1,
     * giving [m0,a,m1,m2]; an ad with index 6 exceeds the size of 4 and is appended, giving
     * [m0,a,m1,m2,b].
     */
    public void bindMetaData(List<HomeMetaData> datas, boolean autoPlay) {
        if (BaseTypeUtils.isListEmpty(datas)) {
            return;
        }
        this.autoPlay = autoPlay;
        metaDataList = datas;
        items = new ArrayList<>();
        items.addAll(metaDataList);
        if (!BaseTypeUtils.isListEmpty(adElements)) {
            for (AdElementMime mime : adElements) {
                // Ads with index 0 or below, or beyond the current size, are appended at the end;
                // null ads are skipped.
                if (mime != null && mime.index > 0 && mime.index <= items.size()) {
                    items.add(mime.index - 1, mime);
                } else if (mime != null) {
                    items.add(mime);
                }
            }
        }
        viewPager.setData(items, autoPlay);
    }

    public View getRootView() {
        return rootView;
    }

    public HomeFocusViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Rebinds with the autoPlay value stored by the last successful bindMetaData.
     */
    public void refreshData(List<HomeMetaData> data) {
        bindMetaData(data, autoPlay);
    }


}
