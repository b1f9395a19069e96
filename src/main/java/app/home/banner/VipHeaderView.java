package app.home.banner;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.home.view.VipFocusViewPager;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The head of the VIP tab's list (VipFragment): the focus pager, its items mixed with the focus
 * ads at their places, and under it the VIP member's view when there is one.
 */
public class VipHeaderView {
    private final Context context;
    private final LinearLayout rootView;
    private final VipFocusViewPager focusViewPager;
    private List<HomeMetaData> metaDataList;
    private ArrayList<AdElementMime> adList;
    private boolean isFromNet;

    public VipHeaderView(Context context, ChannelListBean.Channel channel, boolean isHomeTab) {
        this.context = context;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        focusViewPager = new VipFocusViewPager(context);
        // The focus pictures are 16:9 over the screen's width.
        rootView.addView(focusViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIsUtils.getScreenWidth() * 9 / 16));
    }

    public View getView() {
        return rootView;
    }

    public VipFocusViewPager getFocusViewPager() {
        return focusViewPager;
    }

    /** The VIP member's view, under the focus pager. */
    public void addVipView(View vipView) {
        if (vipView.getParent() == null) {
            rootView.addView(vipView);
        }
    }

    /** An empty list keeps the items shown. */
    public void setData(List<HomeMetaData> data, boolean isFromNet) {
        if (BaseTypeUtils.isListEmpty(data)) {
            return;
        }
        metaDataList = data;
        this.isFromNet = isFromNet;
        bindItems();
    }

    /** Ads sorted by their place (index); none, or null, takes the ads away. */
    public void setAdData(ArrayList<AdElementMime> ads) {
        if (BaseTypeUtils.isListEmpty(ads)) {
            adList = null;
        } else {
            adList = new ArrayList<AdElementMime>(ads);
            Collections.sort(adList, new Comparator<AdElementMime>() {
                @Override
                public int compare(AdElementMime a, AdElementMime b) {
                    return a.index - b.index;
                }
            });
        }
        bindItems();
    }

    /**
     * An ad with a 1-based index inside the list goes to that place, counting the ads put in
     * before it; one without goes to the end.
     */
    private void bindItems() {
        if (BaseTypeUtils.isListEmpty(metaDataList)) {
            return;
        }
        List<Object> items = new ArrayList<Object>(metaDataList);
        if (adList != null) {
            for (AdElementMime ad : adList) {
                if (ad != null && ad.index > 0 && ad.index <= items.size()) {
                    items.add(ad.index - 1, ad);
                } else if (ad != null) {
                    items.add(ad);
                }
            }
        }
        focusViewPager.setData(items, isFromNet);
    }

    public void destroy() {
        focusViewPager.destroy();
        rootView.removeAllViews();
    }
}
