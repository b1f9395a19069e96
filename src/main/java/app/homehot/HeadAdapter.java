/*
 * Binds a feed that mixes video items and ad items into list rows, and reports exposures, clicks
 * and dislikes. setData merges each page of ads into the items at their insert positions and keeps
 * mList (what is shown) apart from pendingItems (content carried over between refreshes). getView
 * picks an ad layout by cover mode or the normal video layout, and wires clicks to the web view,
 * the reporters and onDislike. The per-position maps mExposeTimes, mClickedMap and mVisibilityMap,
 * and mLastExposedPos, link rows across rebinds. clearData and clearRecords reset them.
 */
package app.homehot;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.LetvHeadWebViewActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.AdExposureBean;
import com.letv.android.client.letvhomehot.bean.HomeHotBaseItemBean;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean.AdItemBean;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean.HomeHotItemBean;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean.RefreshItemBean;
import com.letv.android.client.letvhomehot.fragment.HomeHotBaseFragment;
import com.letv.android.client.letvhomehot.fragment.HomeHotFragment;
import com.letv.android.client.letvhomehot.parser.HeadAdExposureBeanParser;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.download.image.ImageDownloader.BitmapStyle;
import com.letv.core.download.image.ImageDownloader.CustomConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import zenvato.HeadDislikeReporter;
import zenvato.NetworkTypeHelper;
import zenvato.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class HeadAdapter extends HomeHotBaseAdapter {

    public static final String TAG = HomeHotFragment.class.getSimpleName();

    /**
     * Static, so every adapter instance shares it; it is passed to getAllData when a page is
     * merged without load-more, and only clearData empties it.
     */
    private static ArrayList<Long> adIds = new ArrayList<Long>();

    private boolean mIsAd;

    private int mLimit = 10;

    HomeHotListBean mListBean;

    String mPageId;

    double mItemWidth;

    private PopupWindow mPopupWindow;

    /**
     * Message what == 1 closes the most recently created popup; onDislike posts it one second
     * after showing.
     */
    final Handler mDismissHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mPopupWindow.dismiss();
            }
        }
    };

    /**
     * Highest position whose ad exposure has been reported; an ad bound at or above it again is
     * not re-reported, and setData resets it to -1 on every non-append load.
     */
    int mLastExposedPos = -1;

    /**
     * Position to millisecond time of first bind for ads, or of latest bind for normal rows;
     * reportAdClick turns it into time-on-screen.
     */
    HashMap<Integer, Long> mExposeTimes = new HashMap<Integer, Long>();

    /**
     * Positions whose content was clicked; a dislike reads and removes the entry to tell the
     * dislike reporter whether the item was opened first.
     */
    HashMap<Integer, Boolean> mClickedMap = new HashMap<Integer, Boolean>();

    /**
     * Holds false for positions whose avatar layout was animated to GONE, so a recycled view shows
     * the right state before comparing; showing again deletes the entry.
     */
    private SparseArray<Boolean> mVisibilityMap = new SparseArray<Boolean>();

    public HeadAdapter(Context context, HomeHotBaseFragment.PlayerCallback callback) {
        super(context, callback);
    }

    /**
     * Sends one signed, network-only, uncached exposure report; the result is only logged. alp is
     * the current time in seconds, alpn a random number, and hman the signature of the two, sent
     * with the stored token and the bean's group id, ad id and log extra.
     */
    private void reportAdExposure(HomeHotItemBean bean) {
        String alp = String.valueOf(System.currentTimeMillis() / 1000l);
        String alpn = String.valueOf(Math.abs(new Random().nextInt()));
        String hman = RequestSigner.sign(alp, alpn);
        String tk = PreferencesManager.getInstance().getHead_tk();
        new LetvRequest(AdExposureBean.class).setUrl(LetvUrlMaker.getHeadAdExposureReportUrl(mContext, hman, alp, alpn, "leshi_sp_api", tk, "", bean.mGroupId, bean.mAdId, bean.mLogExtra, NetworkTypeHelper.getNetworkTypeCode() + "")).setCache(new VolleyNoCache()).setParser(new HeadAdExposureBeanParser()).setRequestType(RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<AdExposureBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<AdExposureBean> request, AdExposureBean result, DataHull hull, NetworkResponseState state) {
                if (state == NetworkResponseState.SUCCESS) {
                    if (result.msg.equals("success")) {
                        LogInfo.log("liming", "广告曝光成功");
                    } else {
                        LogInfo.log("liming", "广告曝光失败");
                    }
                } else {
                    LogInfo.log("liming", "广告曝光失败");
                }
            }
        }).add();
    }

    /**
     * Skips when no tab name is set yet. The fixed tab-name constant maps to page id 144 with an
     * empty sid, any other tab to 145 with the TV name, and mPageId keeps the last value chosen.
     */
    private void reportAdStatistics() {
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        if (tabName.equals("热点")) {
            mPageId = "144";
            StatisticsUtils.statisticsActionInfo(mContext, mPageId, "19", "tv02", "广告", 0, "");
        } else {
            mPageId = "145";
            String sid = "tvname=" + tvName;
            StatisticsUtils.statisticsActionInfo(mContext, mPageId, "19", "tv02", "广告", 0, sid);
        }
    }

    /**
     * The flag is joined with '&', so the result is only well-formed when url already carries a
     * query string; for example "a?x=1" on Wi-Fi gives "a?x=1&ac=wifi".
     */
    private String appendAcParam(String url) {
        String extraUrl = "";
        if (NetworkUtils.isWifi()) {
            extraUrl = "&ac=wifi";
        } else {
            extraUrl = "&ac=mobile";
        }
        return url + extraUrl;
    }

    /**
     * Builds the same signed request as the exposure report, plus exposeTime: milliseconds since
     * mExposeTimes recorded this position, or 0 if none was recorded. For example a bind at 10 000
     * ms and a click at 13 500 ms send 3 500.
     */
    private void reportAdClick(final int pos, HomeHotItemBean bean) {
        String alp = String.valueOf(System.currentTimeMillis() / 1000l);
        String alpn = String.valueOf(Math.abs(new Random().nextInt()));
        String hman = RequestSigner.sign(alp, alpn);
        String tk = PreferencesManager.getInstance().getHead_tk();
        long exposeTime = 0;
        if (mExposeTimes.get(pos) != null) {
            exposeTime = System.currentTimeMillis() - mExposeTimes.get(pos);
        }
        new LetvRequest().setUrl(LetvUrlMaker.getHeadAdClickReportUrl(mContext, hman, alp, alpn, "leshi_sp_api", tk, "", bean.mGroupId, bean.mAdId, bean.mLogExtra, NetworkTypeHelper.getNetworkTypeCode() + "", exposeTime)).setCache(new VolleyNoCache()).setParser(new HeadAdExposureBeanParser()).setRequestType(RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<AdExposureBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<AdExposureBean> request, AdExposureBean result, DataHull hull, NetworkResponseState state) {
                if (state == NetworkResponseState.SUCCESS) {
                    LogInfo.log("liming", "广告点击上报成功");
                } else {
                    LogInfo.log("liming", "广告点击上报失败");
                }
            }
        }).add();
    }

    /**
     * pos is 0-based, so it is sent plus one; the sid joins the tab part and the type, e.g. a
     * non-hot tab with TV name X and an ad gives "tvname=X&type=2", and the hot tab gives just
     * "type=1". tabName must be set before this runs.
     */
    private void reportItemClick(int pos, boolean isAD) {
        String sid;
        if (tabName.equals("热点")) {
            mPageId = "144";
            sid = "";
        } else {
            mPageId = "145";
            sid = "tvname=" + tvName + "&";
        }
        if (isAD) {
            sid += "type=2";
        } else {
            sid += "type=1";
        }
        StatisticsUtils.statisticsActionInfo(mContext, mPageId, "0", "tv01", "", pos + 1, sid);
    }

    /**
     * 将广告数据按插入位置加入到普通数据里面
     *
     * @param dataBean    列表数据
     * @param isFirstPage 为 true 时直接使用 mList，否则使用 getAllData
     * @return 合并后的列表
     */
    @SuppressWarnings("unchecked")
    private ArrayList<LetvBaseBean> mergeAdsIntoList(HomeHotListBean dataBean, boolean isFirstPage) {
        // Despite the parameter name, setData passes true only for load-more (mode 2), which takes
        // dataBean.mList as is; every other mode goes through getAllData with the shared adIds.
        ArrayList<LetvBaseBean> list = new ArrayList<LetvBaseBean>();
        if (isFirstPage) {
            list.addAll(dataBean.mList);
        } else {
            list.addAll(dataBean.getAllData(adIds));
        }

        if (BaseTypeUtils.isListEmpty(list)) {
            return list;
        }
        if (BaseTypeUtils.isListEmpty(dataBean.mAdList)) {
            LogInfo.log(HomeHotFragment.TAG, " Do not get ad data!");
            return list;
        }
        // adPositions are 1-based, and ads are placed in list order, each against the list as it
        // stands after the earlier inserts. With 5 items, positions [3, 8] and page 1, the first
        // ad lands at index 2 with "1-3"; the list is now 6 long, so 8 is past the end, the second
        // ad is appended and labelled "1-6".
        if (adPositions.size() <= 0) {
            LogInfo.log(HomeHotFragment.TAG, " Do not get ad insert index!");
        } else {
            int index = 0;
            for (AdItemBean adItem : dataBean.mAdList) {
                // A null ad is skipped without using up a position; ads beyond the number of
                // positions are dropped.
                if (adItem == null) {
                    continue;
                }
                if (index >= adPositions.size()) {
                    break;
                }
                int adPos = adPositions.get(index);
                int size = list.size();
                if (adPos > size) {
                    list.add(adItem);
                    adItem.mAdPosition = pageIndex + "-" + size;
                } else {
                    list.add(adPos - 1, adItem);
                    adItem.mAdPosition = pageIndex + "-" + adPos;
                }
                index++;
                LogInfo.log(HomeHotFragment.TAG, "insertAdDataToList position=", adPos, ",content size=", size, ",adPosition=", adItem.mAdPosition);
            }
        }
        return list;
    }

    /**
     * A stored GONE state is applied first, because a recycled view may still show the state of
     * the row it last held. If the view already matches the target no animation runs; otherwise
     * the scale animation plays and the final visibility and map entry are set only when it ends.
     */
    private void animateVisibility(boolean visiable, final View target, final int position) {

        if (mVisibilityMap.get(position) != null) {
            target.setVisibility(mVisibilityMap.get(position) ? View.VISIBLE : View.GONE);
        }
        if ((!visiable && target.getVisibility() == View.GONE) || (visiable && target.getVisibility() == View.VISIBLE)) {
            return;
        }
        final Animation anim = AnimationUtils.loadAnimation(BaseApplication.getInstance(), visiable ? R.anim.scale_to_visiable : R.anim.scale_to_gone);
        target.startAnimation(anim);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(visiable ? View.VISIBLE : View.GONE);
                if (visiable) {
                    mVisibilityMap.delete(position);
                } else {
                    mVisibilityMap.put(position, false);
                }
            }
        });

    }

    /**
     * Items with mIndex 0 get a 36dp first-line indent across the whole title, leaving space
     * beside the text; other titles are set plain. An empty title leaves the view's previous text
     * in place.
     */
    @Override
    protected void bindTitleView(TextView textView, HomeHotBaseItemBean bean) {
        if (TextUtils.isEmpty(bean.mTitle)) {
            return;
        }
        textView.setText(bean.mTitle);
        if (((HomeHotItemBean) bean).mIndex == 0) {
            SpannableString ss = new SpannableString(bean.mTitle);
            LeadingMarginSpan.Standard sp = new LeadingMarginSpan.Standard(UIsUtils.dipToPx(36f), 0);
            ss.setSpan(sp, 0, bean.mTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(ss);
        }
    }

    /**
     * Removes the row from the raw list bean only when position is in range, but from mList
     * without a check, then refreshes. It logs the dislike under page id 144 or 145 and shows a
     * full-width, 100px-high notice popup at a tab-specific offset (108dp or 64dp from the top)
     * that the handler closes after 1000 ms. Last, it reports the dislike with whether the item
     * had been clicked.
     */
    public void onDislike(final HomeHotItemBean item, final int position, View view, boolean isClicked) {
        if (mListBean != null && mListBean.mList.size() > position) {
            mListBean.mList.remove(position);
        }
        int detalY = 0;
        String pageId = null;
        String sid = "";
        if (tabName.equals("热点")) {
            pageId = "144";
            detalY = 108;
        } else {
            pageId = "145";
            sid = "tvname=" + tvName + "&";
            detalY = 64;
        }
        // mLable must not be null here; the ad label sets type=2, anything else type=1.
        if (item.mLable.equals("广告")) {
            sid += "type=2";
        } else {
            sid += "type=1";
        }
        StatisticsUtils.statisticsActionInfo(mContext, pageId, "0", "tv03", "liin", 1, sid);
        LogInfo.log("wangfang", "dislike------今日头条数据");
        mList.remove(position);
        notifyDataSetChanged();
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.letv_color_ffffffff));
        textView.setText("将减少推荐类似内容");
        textView.setGravity(Gravity.CENTER);
        mPopupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, 100, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.letv_color_cc5895ed)));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, BaseTypeUtils.dp2px(mContext, detalY));

        Message msg = new Message();
        msg.what = 1;
        mDismissHandler.sendMessageDelayed(msg, 1000);

        // 不喜欢上报
        HeadDislikeReporter hdr = new HeadDislikeReporter();
        hdr.report(item, isClicked);
    }

    /**
     * Sets the data.
     *
     * @param mode     2 为上拉追加，0 为重新加载，其它为下拉刷新
     * @param dataBean the data
     */
    public void setData(int mode, HomeHotListBean dataBean) {
        // Stored before the null check, so a null bean also clears the reference that onDislike
        // edits.
        mListBean = dataBean;
        if (dataBean == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<LetvBaseBean>();
        }

        // 正常数据
        ArrayList<LetvBaseBean> items = mergeAdsIntoList(dataBean, mode == 2);

        // 上拉
        if (mode == 2) {
            // Load-more: the merged page goes to the end of both the shown list and the
            // carried-over list.
            mList.addAll(items);
            pendingItems.addAll(items);
        } else {
            // Fresh load or pull-down: exposure tracking restarts and the shown list becomes just
            // this page. The copy without mIndex 0 items is what gets carried into later
            // refreshes.
            mLastExposedPos = -1;
            mList.clear();
            mList.addAll(items);
            // 下拉
            ArrayList<LetvBaseBean> refreshItems = new ArrayList<LetvBaseBean>(items);
            Iterator<LetvBaseBean> iterator = refreshItems.iterator();
            while (iterator.hasNext()) {
                LetvBaseBean item = iterator.next();
                if (item instanceof HomeHotItemBean) {
                    int index = ((HomeHotItemBean) item).mIndex;
                    if (index == 0) {
                        iterator.remove();
                    }
                }
            }
            // Mode 0 replaces the carried-over items. Any other mode shows the new page, a refresh
            // marker, then the old carried-over items, and prepends the new ones. With pending [a,
            // b] and items [x (index 0), y], mList becomes [x, y, marker, a, b] and pending [y, a,
            // b].
            if (mode == 0) {
                pendingItems.clear();
                pendingItems.addAll(refreshItems);
            } else {
                mList.add(new RefreshItemBean());
                mList.addAll(pendingItems);
                pendingItems.addAll(0, refreshItems);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Forgets exposure times and click marks but leaves mLastExposedPos and mVisibilityMap as they
     * are.
     */
    public void clearRecords() {
        mExposeTimes.clear();
        mClickedMap.clear();
    }

    /**
     * Both values feed the statistics sids and the choice of page id in the reporting methods.
     */
    public void setPageInfo(String tvName, String tabName) {
        this.tvName = tvName;
        this.tabName = tabName;
    }

    /**
     * Rows whose item carries the ad label take the ad branch; all others, and non-item beans,
     * fall through to the normal layout or the refresh marker.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final HomeHotBaseItemBean bean = getHomeItem(position);
        if (bean != null && bean instanceof HomeHotItemBean) {
            final HomeHotItemBean item = (HomeHotItemBean) bean;
            if (item.mLable.equals("广告")) {
                mIsAd = true;
            } else {
                mIsAd = false;
            }

            if (mIsAd) {
                ViewHolder adHolder = null;
                // Cover mode 0, or any value not listed, falls back to the single-image layout
                // after the switch. Mode 1 is full width minus 20dp. Mode 2 splits
                // width minus 44dp into three images.
                switch (item.mCoverMode) {
                // With cover mode 2 on a 1080px screen where 44dp is 132px, mItemWidth is (1080 -
                // 132) / 3 = 316, and a ratio of 1.5 makes each side image 210px high.
                case 0:
                    break;
                case 1:
                    adHolder = obtainViewHolder(convertView, position, R.layout.fragment_head_ad_item);
                    mItemWidth = UIsUtils.getScreenWidth() - BaseTypeUtils.dp2px(mContext, 20f);
                    break;
                case 2:
                    mItemWidth = (UIsUtils.getScreenWidth() - BaseTypeUtils.dp2px(mContext, 44f)) / 3;
                    adHolder = obtainViewHolder(convertView, position, R.layout.fragment_head_three_ad_item);
                    ImageView ThreeLeftImage = (ImageView) adHolder.getView(R.id.home_ad_2_image);
                    ImageView ThreeRightImage = (ImageView) adHolder.getView(R.id.home_ad_3_image);
                    LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) ThreeLeftImage.getLayoutParams();
                    if (item.mRatio != 0) {
                        layoutParamsLeft.height = (int) (mItemWidth / item.mRatio);
                        ThreeLeftImage.setLayoutParams(layoutParamsLeft);
                    }
                    LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) ThreeRightImage.getLayoutParams();
                    if (item.mRatio != 0) {
                        layoutParamsRight.height = (int) (mItemWidth / item.mRatio);
                        ThreeRightImage.setLayoutParams(layoutParamsRight);
                    }
                    // Both images are loaded only when the list holds at least two URLs, because
                    // index 1 is read.
                    if (item.mAdImageList.size() > 1) {
                        ImageDownloader.getInstance().download(ThreeLeftImage, item.mAdImageList.get(0), R.color.letv_color_ffd5d6d7);
                        ImageDownloader.getInstance().download(ThreeRightImage, item.mAdImageList.get(1), R.color.letv_color_ffd5d6d7);
                    }
                    break;
                case 3:
                    adHolder = obtainViewHolder(convertView, position, R.layout.fragment_head_two_ad_item);
                    break;
                }
                // Mode 0 and 3 do not set mItemWidth, so the width from the last mode 1 or 2 ad
                // bound (0 at first) is used below; the height is only changed when both ratio and
                // width are positive.
                if (adHolder == null) {
                    adHolder = obtainViewHolder(convertView, position, R.layout.fragment_head_ad_item);
                }

                // Binding a row at or below the highest position already reported, such as when
                // scrolling back up, sends no new exposure.
                if (position > mLastExposedPos) {
                    LogInfo.log("liming", "广告------曝光");
                    mLastExposedPos = position;

                    reportAdExposure(item);
                    reportAdStatistics();
                }
                LinearLayout adLayout = (LinearLayout) adHolder.getView(R.id.ad_layout);
                ImageView adImage = (ImageView) adHolder.getView(R.id.home_ad_image);
                TextView adTitle = (TextView) adHolder.getView(R.id.home_head_ad_title);
                TextView adName = (TextView) adHolder.getView(R.id.home_head_ad_name);
                ImageView adDislike = (ImageView) adHolder.getView(R.id.home_head_ad_dislike);
                ViewGroup.LayoutParams adImageParams = adImage.getLayoutParams();
                if (item.mRatio == 0 || mItemWidth <= 0 || item.mRatio == 0 || mItemWidth <= 0) {
                } else {
                    adImageParams.height = (int) (mItemWidth / item.mRatio);
                    adImage.setLayoutParams(adImageParams);
                }
                ImageDownloader.getInstance().download(adImage, bean.mCoverImageUrl, R.color.letv_color_ffd5d6d7);

                /**显示标题*/
                adTitle.setText(bean.mTitle);

                /**显示发布源*/
                adName.setText(item.mSource);
                // Shares the dislike logic of normal rows: a prior click is consumed from
                // mClickedMap and passed on, and the list parent anchors the popup.
                adDislike.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean isClicked = false;
                        if (mClickedMap.get(position) != null) {
                            isClicked = true;
                        }
                        if (isClicked) {
                            mClickedMap.remove(position);
                        }
                        onDislike(item, position, parent, isClicked);
                    }
                });
                // Ads open in the plain web view, while normal rows use the other web view config;
                // both send the click report, the item statistic and mark the position clicked.
                adLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 跳转
                        LogInfo.log("wangfang", "广告------web页面");
                        new LetvWebViewActivityConfig(mContext).launch(appendAcParam(item.mArticleUrl), item.mTitle);
                        reportAdClick(position, item);
                        reportItemClick(position, true);
                        mClickedMap.put(position, true);
                    }
                });
                // Only the first bind of an ad position is timed, so the click report measures
                // from first exposure.
                if (!mExposeTimes.containsKey(position)) {
                    mExposeTimes.put(position, System.currentTimeMillis());
                }
                return adHolder.getConvertView();
            }
        }

        // Everything outside the ad branch uses the normal item layout; only view type 3 is bound
        // as the refresh marker at the end.
        ViewHolder holder = obtainViewHolder(convertView, position, R.layout.fragment_home_head_item);
        int type = getItemViewType(position);
        if (type == 2 || type != 3) {
            ViewGroup videoLayout = (ViewGroup) holder.getView(R.id.home_hot_item_video_layout);
            LinearLayout replayLayout = (LinearLayout) holder.getView(R.id.home_hot_item_replay_layout);
            RelativeLayout coverLayout = (RelativeLayout) holder.getView(R.id.home_hot_item_cover_layout);
            RelativeLayout authorImageLayout = (RelativeLayout) holder.getView(R.id.home_hot_item_author_image_layout);
            coverLayout.getLayoutParams().height = coverHeight;
            replayLayout.getLayoutParams().height = coverHeight;
            ImageView image = (ImageView) holder.getView(R.id.home_hot_item_image);
            image.getLayoutParams().height = coverHeight;
            TextView title = (TextView) holder.getView(R.id.home_hot_item_title);
            // 时间
            TextView detail = (TextView) holder.getView(R.id.home_hot_item_detail);
            // 发布者名称
            TextView authorNameTextview = (TextView) holder.getView(R.id.home_hot_item_author_name);
            // 播放次数
            TextView authorPlayCountTextview = (TextView) holder.getView(R.id.home_hot_item_play_count);
            ImageView authorImageView = (ImageView) holder.getView(R.id.home_hot_item_author_image);
            ImageView playImg = (ImageView) holder.getView(R.id.home_hot_item_play_icon);
            holder.getView(R.id.home_hot_item_replay);
            holder.getView(R.id.home_hot_item_finish_share);

            TextView durationTextview = (TextView) holder.getView(R.id.duration_textview);
            // The duration string is in seconds and is turned into milliseconds for the formatter,
            // e.g. "90" becomes 90 000.
            durationTextview.setText(StringUtils.getPlayCountsToStr(bean.mSumPlayCount) + "次观看 | " + StringUtils.timeFormatter(StringUtils.stringToLong2(bean.mVideoDuration) * 1000));

            TextView support = (TextView) holder.getView(R.id.home_hot_item_support);
            TextView comment = (TextView) holder.getView(R.id.home_hot_item_comment);
            ImageView share = (ImageView) holder.getView(R.id.home_hot_item_share);
            ImageView dislike = (ImageView) holder.getView(R.id.home_hot_item_dislike);

            ViewGroup.LayoutParams kongbai = holder.getView(R.id.home_hot_top_space).getLayoutParams();
            // The first row gets no top gap, every other row 16dp.
            kongbai.height = position == 0 ? 0 : UIsUtils.dipToPx(16f);
            /***点击----支持评论跳转-----*/
            bindItemView(position, support, image, comment, title, share);
            if (bean instanceof HomeHotItemBean) {
                final HomeHotItemBean item = (HomeHotItemBean) bean;

                /**设置发布者名称*/
                authorNameTextview.setText(item.mAuthorName);
                ImageDownloader.getInstance().download(authorImageView, item.mAuthorImageUrl, R.drawable.bg_head_default, new CustomConfig(BitmapStyle.ROUND, UIsUtils.dipToPx(36f)));
                // The avatar layout stays or animates to shown when getPlayState returns 0 for
                // this vid, and animates to gone otherwise.
                animateVisibility(getPlayState(bean.mVid) == 0, authorImageLayout, position);
                /**隐藏播放次数*/
                authorPlayCountTextview.setVisibility(View.GONE);
                coverLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogInfo.log("wangfang", "视频背景图------web页面");
                        // Message id 23009 is posted on the message bus before the web view opens,
                        // in the same order for cover and title clicks.
                        LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(23009));
                        new LetvHeadWebViewActivityConfig(mContext).launch(appendAcParam(item.mArticleUrl), item.mTitle);
                        reportItemClick(position, false);
                        mClickedMap.put(position, true);
                    }
                });
                title.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogInfo.log("wangfang", "标题------web页面");
                        LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(23009));
                        new LetvHeadWebViewActivityConfig(mContext).launch(appendAcParam(item.mArticleUrl), item.mTitle);
                        reportItemClick(position, false);
                        mClickedMap.put(position, true);
                    }
                });
                dislike.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean isClicked = false;
                        if (mClickedMap.get(position) != null) {
                            isClicked = true;
                        }
                        if (isClicked) {
                            mClickedMap.remove(position);
                        }
                        onDislike(item, position, parent, isClicked);
                    }
                });
            }

            // Unlike ads, normal rows overwrite the time on every bind.
            mExposeTimes.put(position, System.currentTimeMillis());

            return holder.getConvertView();
        }
        // Reached for view type 3, the refresh marker.
        return bindRefreshItem(holder);
    }

    @Override
    public void clearData() {
        super.clearData();
        // Also empties the shared ad-id list, which affects every adapter instance.
        mVisibilityMap.clear();
        adIds.clear();
    }

    @Override
    public void clearConvertView() {
        // Before the base clear, the playing row gets its avatar layout back and its player views
        // removed, so a recycled view does not keep the video.
        ViewHolder holder = getPlayingHolder();
        if (holder != null) {
            ViewGroup videoLayout = (ViewGroup) holder.getView(R.id.home_hot_item_video_layout);
            holder.getView(R.id.home_hot_item_author_image_layout).setVisibility(View.VISIBLE);
            videoLayout.removeAllViews();
        }
        super.clearConvertView();
    }

    @Override
    public void onRefreshData() {
        // Removes only the player views and calls the base clearConvertView directly, skipping the
        // override above, so the avatar layout keeps its current visibility.
        ViewHolder holder = getPlayingHolder();
        if (holder != null) {
            ViewGroup videoLayout = (ViewGroup) holder.getView(R.id.home_hot_item_video_layout);
            videoLayout.removeAllViews();
        }
        super.clearConvertView();
    }
}
