package com.letv.android.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.LoopZoomViewPager;
import com.letv.android.home.R;
import com.letv.android.home.fragment.HomeBaseFragment;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The focus pictures of a channel or VIP channel page (HomeFocusBanner, ChannelFocusBanner): items
 * and ads that go round, a page every five seconds while the pager is shown and not touched. Each
 * item is reported as shown ("19") once per data set; a tap opens it.
 */
public class HomeFocusViewPager extends LoopZoomViewPager<Object> {
    private static final long AUTO_SCROLL_INTERVAL = 5 * 1000;

    private Context context;
    private LetvBaseFragment baseFragment;
    private HomeBaseFragment.PageType currentPage = HomeBaseFragment.PageType.NORMAL;
    private boolean isVipChannel;
    private int channelId = -1;
    private int positionInMainViewPager;
    private boolean marginFlag;
    private boolean visible;
    /** Started by startAutoScroll, held while paused (a touch, a scroll of the host list). */
    private boolean autoScrollStarted;
    private boolean autoScrollPaused;
    private final Set<String> reportedIds = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            scheduleAutoScroll();
        }
    };

    public HomeFocusViewPager(Context context) {
        this(context, null);
    }

    public HomeFocusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected View createItemView(Object item, int virtualPosition, final int realPosition) {
        if (item == null) {
            return new View(context);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.vip_focus_item_view, null);
        ImageView picture = (ImageView) itemView.findViewById(R.id.channel_top_gallery_item_picture);
        LinearLayout titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
        if (item instanceof HomeMetaData) {
            final HomeMetaData data = (HomeMetaData) item;
            TextView title = (TextView) itemView.findViewById(R.id.channel_top_gallery_item_title);
            TextView subtitle = (TextView) itemView.findViewById(R.id.channel_top_gallery_item_subtitle);
            ImageDownloader.getInstance().download(picture, data.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
            EpisodeTitleUtils.setTitle(data.nameCn, titleLayout, title, data.subTitle, subtitle);
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtils.statisticsActionInfo(context, getPageId(), "0", getBlockId(), "焦点图", realPosition + 1,
                            "vname=" + data.nameCn);
                    data.from = "focus";
                    UIControllerUtils.gotoActivity(context, data, realPosition, 2);
                }
            });
        } else if (item instanceof AdElementMime) {
            final AdElementMime ad = (AdElementMime) item;
            picture.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            View adView = ((ViewStub) itemView.findViewById(R.id.channel_top_gallery_item_ad_stub)).inflate();
            AdViewProxy adViewProxy = (AdViewProxy) adView.findViewById(R.id.gallery_item_ad);
            adViewProxy.setClientListener(new AdViewProxy.ClientListener() {
                @Override
                public boolean handleADClick(AdElementMime element) {
                    return UIControllerUtils.clickAdJump(element, context);
                }
            });
            adViewProxy.showAD(ad);
        }
        return itemView;
    }

    @Override
    public void setItems(List<Object> items, int currPage, LetvBasePagerAdapter adapter, boolean isNewData) {
        // A fresh data set is reported again.
        reportedIds.clear();
        super.setItems(items, currPage, adapter, isNewData);
        onItemSelected(getRealPosition(), true);
    }

    /**
     * The item at this place in the list is shown: reported once ("19") while the pager is
     * visible. force reports it even if it was the one shown last.
     */
    public void onItemSelected(int position, boolean force) {
        Object item = BaseTypeUtils.getElementFromList(dataList, position);
        if (!visible || !(item instanceof HomeMetaData)) {
            return;
        }
        HomeMetaData data = (HomeMetaData) item;
        String id = data.cmsid != null ? data.cmsid : String.valueOf(position);
        if (!force && reportedIds.contains(id)) {
            return;
        }
        reportedIds.add(id);
        StatisticsUtils.statisticsActionInfo(context, getPageId(), "19", getBlockId(), "焦点图", position + 1, "vname=" + data.nameCn);
    }

    private String getPageId() {
        if (currentPage == HomeBaseFragment.PageType.VIP) {
            return PageIdConstant.vipCategoryPage;
        }
        return isVipChannel ? PageIdConstant.getVipPageIdByChannelId(channelId) : PageIdConstant.getPageIdByChannelId(channelId);
    }

    private String getBlockId() {
        return currentPage == HomeBaseFragment.PageType.HOME ? "11" : "212";
    }

    public void startAutoScroll() {
        autoScrollStarted = true;
        autoScrollPaused = false;
        scheduleAutoScroll();
    }

    public void stopAutoScroll() {
        autoScrollStarted = false;
        handler.removeCallbacks(scrollTask);
    }

    public void pauseAutoScroll() {
        autoScrollPaused = true;
        handler.removeCallbacks(scrollTask);
    }

    public void resumeAutoScroll() {
        autoScrollPaused = false;
        scheduleAutoScroll();
    }

    private void scheduleAutoScroll() {
        handler.removeCallbacks(scrollTask);
        if (autoScrollStarted && !autoScrollPaused && visible) {
            handler.postDelayed(scrollTask, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the pager holds the automatic paging until it is lifted.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pauseAutoScroll();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            resumeAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setVisiable(boolean visible) {
        this.visible = visible;
        scheduleAutoScroll();
        if (visible) {
            onItemSelected(getRealPosition(), false);
        }
    }

    public void destroy() {
        stopAutoScroll();
        dataList.clear();
        reportedIds.clear();
        baseFragment = null;
    }

    public void setBaseFragment(LetvBaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setCurrentPage(HomeBaseFragment.PageType currentPage) {
        this.currentPage = currentPage;
    }

    public void setIsVipChannel(boolean isVipChannel) {
        this.isVipChannel = isVipChannel;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setPositionInMainViewPager(int positionInMainViewPager) {
        this.positionInMainViewPager = positionInMainViewPager;
    }

    public void setMarginFlag(boolean marginFlag) {
        this.marginFlag = marginFlag;
    }
}
