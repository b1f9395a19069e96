/*
 * Builds the search home page list by registering one binder per section with the
 * ExRcvDataBindAdapter base. The constructor stores its arguments and passes MainDataBean's card
 * list to setMainCard. setMainCard reorders the cards and groups them in mSparseArray. It then
 * adds ad, search-history, VIP banner, activity, tab and list binders at consecutive slots,
 * depending on what the data holds. The binder fields it keeps serve the pass-through methods for
 * the sticky tab view, ad state and history reload, which do nothing while their binder is null.
 * Registered IListener objects are called in turn by notifyAllRecommend.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.ad.binder.LesoAdNativeBinder;
import com.letv.lesophoneclient.module.ad.binder.MainAdBannerBinder;
import com.letv.lesophoneclient.module.ad.binder.MainHistoryBinder;
import com.letv.lesophoneclient.module.ad.binder.MainLetvVipBannerBinder;
import com.letv.lesophoneclient.module.ad.binder.MainLinZhuXinBinder;
import com.letv.lesophoneclient.module.search.binder.MainHotRecommendDataBinder;
import com.letv.lesophoneclient.module.search.binder.MainHotSearchDataBinder;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.model.LetvVipBanner;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainDataBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;
import com.malinskiy.superadapter.DataBinderWrapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainAdapter extends ExRcvDataBindAdapter {
    private static final String CARD_ID_HOT_SEARCH = "102"; // 热搜 id 102
    private static final String CARD_ID_FILM = "103"; // 热搜 id 103
    private static final String CARD_ID_TELEPLAY = "104"; // 热搜 id 104
    private static final String CARD_ID_ANIMATION = "105"; // 热搜 id 105
    private static final String CARD_ID_VARIETY = "106"; // 热搜 id 106
    private static final String CARD_ID_HOT_CHILDREN = "107"; // 热搜 id 107
    private static final int TEMPLATE_TAB = 1; // 特殊模板 tab 红榜、黄榜、绿榜、童榜
    private final static int TAMPLATE_LIST = 0; // 普通模板
    /**
     * These view-type values are passed to DataBinderWrapper. The banner, native and VIP values
     * are chained from TEMPLATE_TAB, so they come out as 2, 3 and 4 and stay apart from the tab
     * and list types.
     */
    private final static int TAMPLATE_BANNER_AD = TEMPLATE_TAB + 1; // banner广告模板
    private final static int TAMPLATE_NATIVE_AD = TAMPLATE_BANNER_AD + 1; // native广告模板
    private static final int TAMPLATE_LETV_VIP_BANNER = TAMPLATE_NATIVE_AD+1; // 乐视会员运营模板
    private static final int TAMPLATE_LIN_ZHU_XIN = 15; // 邻竹心活动模板
    /**
     * getListener hands out this live list, so callers register and remove listeners directly. The
     * copy-on-write list lets that happen while notifyAllRecommend is looping over it.
     */
    private List<IListener> mListenerList = new CopyOnWriteArrayList<>();
    public interface IListener {
        void notifyAllActivity();
    }
    public List<IListener> getListener() {
        return mListenerList;
    }

    /**
     * Outer key is a template group and inner key is a card's child_position. setMainCard files
     * every card under group 1 (TEMPLATE_TAB). Because the field outlives each call, later calls
     * add to the same groups.
     */
    private SparseArray<SparseArray<MainCardInfoBean>> mSparseArray;
    private MainDataBean mMainDataBean;
    private OnItemClickListener mCallback;

    private MainActivity mActivity;
    /**
     * These fields are null until setMainCard creates the matching binder; every method that uses
     * them checks for null first.
     */
    private MainHotRecommendDataBinder tabDataBinder;
    private MainAdBannerBinder mainAdBannerBinder;
    private LesoAdNativeBinder lesoAdNativeBinder;
    private MainHistoryBinder historyBinder;

    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;

    public MainAdapter(RecyclerView.LayoutManager layoutManager, MainActivity activity,
                       MainDataBean mainBean, OnItemClickListener callback, MainRecyclerViewItemChangedListener
                       recyclerViewItemChangedListener) {
        super(layoutManager);
        mActivity = activity;
        mCallback = callback;
        mSparseArray = new SparseArray<SparseArray<MainCardInfoBean>>();
        mMainDataBean = mainBean;
        mainRecyclerViewItemChangedListener = recyclerViewItemChangedListener;
        // Runs last because setMainCard reads mMainDataBean, mActivity, mCallback, the
        // item-changed listener and mSparseArray, which must already be assigned.
        setMainCard(mainBean.getCard_data_list());
    }


    private MainCardInfoBean copyData(MainCardInfoBean src) {
        MainCardInfoBean dst = new MainCardInfoBean();
        dst.setCard_id("111");
        dst.setCard_name("test");
        dst.setSection_name("test");
        dst.setArea(src.getArea());
        dst.setChild_position("1");
        dst.setChild_section("test");
        dst.setData_list(src.getData_list());
        return dst;
    }

    public void addStickyView() {
        if (tabDataBinder != null) tabDataBinder.addStickyView();
    }

    /**
     * When both ad binders exist, the banner binder wins. With neither, the result is -1.
     */
    public int getAdType() {
        if (mainAdBannerBinder != null) {
            return mainAdBannerBinder.getAdType();
        }
        if (lesoAdNativeBinder != null) {
            return lesoAdNativeBinder.getAdType();
        }
        return -1;
    }

    public View getStickyView() {
        if (tabDataBinder != null) return tabDataBinder.getStickyView();
        return null;
    }

    /**
     * Uses the same precedence as getAdType and returns false when no ad binder exists.
     */
    public boolean isShowAD() {
        if (mainAdBannerBinder != null) {
            return mainAdBannerBinder.isShowAD();
        }
        if (lesoAdNativeBinder != null) {
            return lesoAdNativeBinder.isShowAD();
        }
        return false;
    }

    public void notifyAllRecommend() {
        for (int i = 0; i < mListenerList.size(); i++) {
            mListenerList.get(i).notifyAllActivity();
        }
    }

    public void onResume() {
        // Refreshes the history section, for example after returning from a search. Does nothing
        // if setMainCard failed before the history binder was made.
        if (historyBinder != null) historyBinder.reloadSearchHistory();
    }

    public void removeStickyView() {
        if (tabDataBinder != null) tabDataBinder.removeStickyView();
    }

    /**
     * Any exception is caught and printed. A failure part-way keeps the binders already registered
     * and skips notifyDataSetChanged.
     */
    public void setMainCard(List<MainCardInfoBean> mainCard) {
        try {
            // 对获得的数据先按mainCard.child_position排列，在将child_position重新排列成0，1，2，3，4...
            int count = 10;

            for (final MainCardInfoBean data : mainCard) {
                if (!TextUtils.isEmpty(data.getCard_id())) {
                    if (data.getCard_id().equalsIgnoreCase(CARD_ID_HOT_SEARCH)) {
                        data.setChild_position("0");
                    } else if (data.getCard_id().equalsIgnoreCase(CARD_ID_TELEPLAY)) {
                        data.setChild_position("1");
                    } else if (data.getCard_id().equalsIgnoreCase(CARD_ID_FILM)) {
                        data.setChild_position("2");
                    } else if (data.getCard_id().equalsIgnoreCase(CARD_ID_VARIETY)) {
                        data.setChild_position("3");
                    } else if (data.getCard_id().equalsIgnoreCase(CARD_ID_ANIMATION)) {
                        data.setChild_position("4");
                    } else if (data.getCard_id().equalsIgnoreCase(CARD_ID_HOT_CHILDREN)) {
                        data.setChild_position("5");
                    } else {
                        data.setChild_position(count++ + "");
                    }
                } else {
                    data.setChild_position(count++ + "");
                }
            }

            // Example: cards [unknown, 104, 102] get positions 10, 1 and 0 and sort to [102, 104,
            // unknown]. The loop below then renumbers them 0, 1 and 2. Collections.sort is stable,
            // so equal ranks keep their input order.
            Collections.sort(mainCard, new Comparator<MainCardInfoBean>() {
                @Override
                public int compare(MainCardInfoBean o1, MainCardInfoBean o2) {
                    return Integer.parseInt(o1.getChild_position()) - Integer.parseInt(o2.getChild_position());
                }
            });

            // 对获得的child_position重新排列
            for (int i = 0; i < mainCard.size(); i++) {
                mainCard.get(i).setChild_position(i + "");
                if (!TextUtils.isEmpty(mainCard.get(i).getChild_section())) {
                    // Strips the character 榜 from each child_section name before the tabs display
                    // it.
                    mainCard.get(i).setChild_section(mainCard.get(i).getChild_section().replace("榜", ""));
                }
            }

            for (MainCardInfoBean data : mainCard) {
                data.setPosition("1");
                data.setTemplate_id("1");
                // Every card is marked template 1 and filed under group 1, keyed by its new
                // position 0..n-1. This is the layout the tab check below expects.
                SparseArray<MainCardInfoBean> sparseArray = mSparseArray.get(1);
                if (sparseArray == null) {
                    sparseArray = new SparseArray<MainCardInfoBean>();
                    mSparseArray.append(1, sparseArray);
                }
                if (!TextUtils.isEmpty(data.getChild_position()))
                    sparseArray.append(Integer.parseInt(data.getChild_position()), data);
            }

            // temp is the next free binder slot. Each section that gets added takes it and bumps
            // it, so the sections appear in the order they are added here.
            int temp = 0;
            if (mMainDataBean.getAdvertisement() != null && mMainDataBean.getAdvertisement().size() > 0) {
                // Only the first advertisement's is_native flag decides the ad section: "0" gives
                // a banner binder, "1" a native binder, and any other value gives no ad section.
                if ("0".equals(((Advertisement) mMainDataBean.getAdvertisement().get(0)).getIs_native())) {
                    mainAdBannerBinder = new MainAdBannerBinder(this, mActivity, mMainDataBean.getAdvertisement(),
                            mainRecyclerViewItemChangedListener);
                    putBinderWrapper(temp, new DataBinderWrapper<>(mainAdBannerBinder, TAMPLATE_BANNER_AD));
                    temp++;
                } else if ("1".equals(((Advertisement) mMainDataBean.getAdvertisement().get(0)).getIs_native())) {
                    lesoAdNativeBinder = new LesoAdNativeBinder(this, mActivity,
                            mMainDataBean.getAdvertisement(), 1, mainRecyclerViewItemChangedListener);
                    putBinderWrapper(temp, new DataBinderWrapper<>(lesoAdNativeBinder, TAMPLATE_NATIVE_AD));
                    temp++;
                }
            }

            // 搜索历史
            historyBinder = new MainHistoryBinder(this, mActivity, mCallback, mainRecyclerViewItemChangedListener);
            // The history section is always added, right after the ad section when there is one.
            putBinderWrapper(temp, new DataBinderWrapper<>(historyBinder, 5));
            temp++;

            LetvVipBanner letvVipBanner = mMainDataBean.memberopt;
            // The VIP banner needs a non-empty title, plus either position "2" or a non-empty
            // skipUrl.
            if (letvVipBanner != null && !TextUtils.isEmpty(letvVipBanner.title) &&
                    ("2".equalsIgnoreCase(mMainDataBean.memberopt.position) || !TextUtils.isEmpty(mMainDataBean
                            .memberopt.skipUrl))) {
                MainLetvVipBannerBinder mainLetvVipBannerBinder = new MainLetvVipBannerBinder(this, mActivity,
                        mMainDataBean.memberopt, mainRecyclerViewItemChangedListener);
                putBinderWrapper(temp, new DataBinderWrapper<>(mainLetvVipBannerBinder, TAMPLATE_LETV_VIP_BANNER));
                temp++;
            }

            // The activity section needs the global search listener to exist with its switch on,
            // and a non-empty linzhuxin list.
            if (LesoInitData.getmSearchListener() != null && LesoInitData.getmSearchListener().isOpenLZXSwitch()
                    && mMainDataBean.getLinzhuxin_list() != null && mMainDataBean.getLinzhuxin_list().size() > 0) {
                MainLinZhuXinBinder mainLinZhuXinBinder = new MainLinZhuXinBinder(this, mActivity,
                        mMainDataBean.getLinzhuxin_list());
                putBinderWrapper(temp, new DataBinderWrapper<>(mainLinZhuXinBinder, TAMPLATE_LIN_ZHU_XIN));
                temp++;
            }




            // tab 红黄榜等
            SparseArray<MainCardInfoBean> sparseArray = mSparseArray.get(TEMPLATE_TAB);
            // Stays true only if the group has cards and every index from 0 to size-1 holds one.
            // Any gap turns it false and the tab binder is skipped.
            boolean hasNullCard = sparseArray != null && sparseArray.size() > 0;
            if (hasNullCard) {
                for (int i = 0; i < sparseArray.size(); i++) {
                    if (sparseArray.get(i) == null)
                        hasNullCard = false;
                }
                // The template id was set to "1" above, so in practice this rests on the gap
                // check.
                if (hasNullCard && "1".equals(sparseArray.get(0).getTemplate_id())) {
                    tabDataBinder = new MainHotRecommendDataBinder(this, mActivity);
                    putBinderWrapper(temp, new DataBinderWrapper<>(tabDataBinder, TEMPLATE_TAB));
                    tabDataBinder.bindData(sparseArray);
                    temp++;
                }
            }

            // 普通列表 位置0-1 只能放里面
            sparseArray = mSparseArray.get(0);
            // Runs only if a group was filed under key 0 with template "0". This binder also takes
            // the current mCallback.
            if (sparseArray != null && "0".equals(sparseArray.get(0).getTemplate_id())) {
                MainHotSearchDataBinder recommendDataBinder = new MainHotSearchDataBinder(this, mActivity);
                putBinderWrapper(temp, new DataBinderWrapper<>(recommendDataBinder, TAMPLATE_LIST));
                recommendDataBinder.bindData(sparseArray);
                recommendDataBinder.setCallback(mCallback);
            }

            // Redraws the list once, after all sections are in place.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only updates the field. Binders already created keep the callback they were given, and the
     * new one reaches only binders built by a later setMainCard.
     */
    public void setCallback(OnItemClickListener callback) {
        mCallback = callback;
    }
}
