/*
 * Loads the data behind the first home page: the page blocks, the bottom recommendations, the live
 * block, the customer level and the latest play record. Each is a tagged request that cancels its
 * own earlier run before it is added. Results go to one FirstPageListener with a flag saying
 * whether they came from the network or from cache, so one request can report twice, cache first.
 * All tags start with "FirstPageTask". cancel() relies on that to stop every request and drop the
 * listener, after which callbacks that check the listener skip delivery.
 */
package app.home.page;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.home.R;
import com.letv.android.home.parse.HomeBottomRecommendParser;
import com.letv.android.home.parse.HomePageBeanParser;
import com.letv.android.home.parse.LiveSportsListParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.CustomerLevelBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeBottomRecommendBean;
import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.CustomerLevelParser;
import com.letv.core.parser.PlayRecordParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;

public class FirstPageTask {

    /**
     * Prefix for every request tag. The home page and play record tags are written out in full,
     * but they begin with this same text, so cancel() still matches them.
     */
    private final String tag = "FirstPageTask";
    private Context context;
    private FirstPageListener listener;

    public FirstPageTask(Context context) {
        this.context = context;
    }

    public void cancel() {
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                return request != null && !TextUtils.isEmpty(request.getTag()) && request.getTag().startsWith(tag);
            }
        });
        // Clearing the listener makes the request methods that check it return early and makes the
        // callbacks deliver nothing.
        listener = null;
    }

    /**
     * needRefresh true skips the disk cache. False serves the cached copy first with isNetData
     * false, then the network copy with true.
     */
    public void requestRecommend(boolean needRefresh) {
        if (listener == null || context == null) {
            return;
        }
        Volley.getQueue().cancelWithTag(tag + "recommend");
        new LetvRequest<HomeBottomRecommendBean>(HomeBottomRecommendBean.class).setRequestType(needRefresh ? VolleyRequest.RequestManner.NETWORK_ONLY : VolleyRequest.RequestManner.CACHE_THEN_NETROWK).setUrl(LetvUrlMaker.getHomeBottomRecommendUrl(context)).setCache(new VolleyDiskCache("MyBottomRecommendData")).setTag(tag + "recommend").setParser(new HomeBottomRecommendParser()).setCallback(new SimpleResponse<HomeBottomRecommendBean>() {

            @Override
            public void onCacheResponse(VolleyRequest<HomeBottomRecommendBean> request, HomeBottomRecommendBean result, DataHull hull, VolleyResponse.CacheResponseState state) {
                if (state == VolleyResponse.CacheResponseState.SUCCESS && result != null && listener != null) {
                    listener.onDataReady(result, false);
                }
            }

            @Override
            public void onNetworkResponse(VolleyRequest<HomeBottomRecommendBean> request, HomeBottomRecommendBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && listener != null) {
                    listener.onDataReady(result, true);
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<HomeBottomRecommendBean> request, String error) {
                // Errors are reported to statistics under a fixed code, whether or not a listener
                // is set.
                StatisticsUtils.statisticsErrorInfo(context, "01004", null, error, null, null, null, null, null, null);
            }

        }).add();
    }

    /**
     * The home page's live block: its live programmes, channels and items (LiveSportsListParser),
     * delivered to the listener as a LiveRemenListBean.
     */
    public void requestLiveList() {
        if (listener == null || context == null) {
            return;
        }
        Volley.getQueue().cancelWithTag(tag + "live");
        // Network only, with no cache. The listener hears back only on success, so a failed load
        // leaves the live block untouched.
        new LetvRequest<LiveRemenListBean>(LiveRemenListBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(LetvUrlMaker.getHomeLiveBlockUrl()).setTag(tag + "live").setParser(new LiveSportsListParser()).setCallback(new SimpleResponse<LiveRemenListBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<LiveRemenListBean> request, LiveRemenListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && listener != null) {
                    listener.onDataReady(result, true);
                }
            }
        }).add();
    }

    /**
     * Sent only while a listener and context are set, but its callbacks pass nothing on, so the
     * listener never gets the customer level from here.
     */
    public void requestCustomerLevel() {
        if (listener == null || context == null) {
            return;
        }
        Volley.getQueue().cancelWithTag(tag + "customerLevel");
        new LetvRequest<CustomerLevelBean>(CustomerLevelBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(LetvUrlMaker.getCustomerLevelUrl(context)).setTag(tag + "customerLevel").setParser(new CustomerLevelParser()).setCallback(new SimpleResponse<CustomerLevelBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<CustomerLevelBean> request, CustomerLevelBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {

            }

            @Override
            public void onErrorReport(VolleyRequest<CustomerLevelBean> request, String error) {

            }
        }).add();
    }

    /**
     * Needs only a context; the listener is checked inside each callback. The cache passed in goes
     * to the parser.
     */
    public void requestHomePage(PageCardListBean cache, boolean needRefresh) {
        if (context == null) {
            return;
        }
        LogInfo.log("pageLoad", "精选频道页数据开始请求-------->");
        // Local tag that hides the field. It still starts with the field's text, so cancel()
        // matches it.
        final String tag = "FirstPageTaskhomePageData";
        Volley.getQueue().cancelWithTag(tag);
        new LetvRequest<HomePageBean>(HomePageBean.class).setRequestType(needRefresh ? VolleyRequest.RequestManner.NETWORK_ONLY : VolleyRequest.RequestManner.CACHE_THEN_NETROWK).setUrl(LetvUrlMaker.getHomeBeanUrl(context)).setShowTag(true).setCacheToFile(true).setTag(tag).setCache(new VolleyDiskCache("MyRequestHomePage")).setParser(new HomePageBeanParser(cache)).setCacheValidateListener(new VolleyRequest.OnPreAddCacheValidateListener<HomePageBean>() {
            @Override
            public boolean isDataAvailable(HomePageBean entry) {
                // Decides whether a cached entry is full enough to be served instead of waiting
                // for the network.
                if (entry == null || BaseTypeUtils.isListEmpty(entry.block)) {
                    return false;
                }
                // Counts non-null blocks, skipping the listed styles and "47". A "47" block with
                // an empty list rejects the whole entry. Example: styles "1", "6", "47" with
                // items, "2" count 2, so the cache passes when the stored number is 2 and fails
                // when it is 3.
                int showNums = 0;
                for (int i = 0; i < entry.block.size(); i++) {
                    if (entry.block.get(i) == null) {
                        continue;
                    }
                    HomeBlock item = entry.block.get(i);
                    String type = item.contentStyle;
                    if (TextUtils.equals(type, "46") || TextUtils.equals(type, "6") || TextUtils.equals(type, "13") || TextUtils.equals(type, "14")) {// 这些类型不计入
                        continue;
                    } else if (TextUtils.equals(type, "47")) {
                        if (BaseTypeUtils.isListEmpty(item.list)) { // 类型47没有数据时缓存无效
                            return false;
                        }
                    }
                    if (!TextUtils.equals(type, "47")) {
                        showNums++;// 类型47不算
                    }
                }
                int needNums = BaseTypeUtils.stoi(PreferencesManager.getInstance().getDataNum());
                if (showNums >= needNums) {
                    return true;
                }
                return false;
            }
        }).setCallback(new SimpleResponse<HomePageBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<HomePageBean> request, HomePageBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                if (listener == null) {
                    return;
                }
                // The flag is set in onCacheResponse. Once the cache has been delivered, the
                // network result is dropped, so the listener gets one page, not two.
                if (request.isCacheSuccess()) {
                    // 确定走缓存了
                    LogInfo.log("pageLoad", "精选频道页 缓存获取成功，使用缓存&不使用网络返回！！！");
                    return;
                }
                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                    LogInfo.log("pageLoad", "精选频道页网络数据加载！！！");
                    listener.onDataReady(result, true);
                } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                    listener.onDataReady(null, true);
                } else if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                    listener.onDataReady(null, false);
                }
            }

            @Override
            public void onCacheResponse(VolleyRequest<HomePageBean> request, HomePageBean result, DataHull hull, VolleyResponse.CacheResponseState state) {
                // The flag is set before the listener check, so it holds even when no listener is
                // attached.
                request.setCacheSuccess(state == VolleyResponse.CacheResponseState.SUCCESS);
                if (state == VolleyResponse.CacheResponseState.SUCCESS && listener != null) {
                    LogInfo.log("pageLoad", "精选频道页缓存数据加载！！！");
                    listener.onDataReady(result, false);
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<HomePageBean> request, String error) {
                super.onErrorReport(request, error);
            }

        }).add();
    }

    public void requestPlayRecord() {
        if (listener == null || context == null) {
            return;
        }

        // Built from the user id and the stored token.
        final String playRecordUrl = PlayRecordApi.getInstance().getPlayTraces(0, LetvUtils.getUID(), "1", String.valueOf(20), PreferencesManager.getInstance().getSso_tk());

        final String tag = "FirstPageTaskplayRecord";
        Volley.getQueue().cancelWithTag(tag);

        // The cache here stores nothing. add() dispatches the entry as a message, and get() reads
        // the last play trace from the database.
        new LetvRequest<PlayRecordList>().setUrl(playRecordUrl).setRequestType(VolleyRequest.RequestManner.NETWORK_THEN_CACHE).setParser(new PlayRecordParser()).setTag(tag).setNeedCheckToken(true).setCache(new VolleyDbCache<PlayRecordList>() {
            @Override
            public synchronized void add(VolleyRequest<?> request, PlayRecordList entry) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1200, entry));
            }

            @Override
            public synchronized PlayRecordList get(VolleyRequest<?> request) {
                return DBManager.getInstance().getPlayTrace().getLastPlayTrace(1);
            }

        }).setCallback(new SimpleResponse<PlayRecordList>() {

            @Override
            public void onNetworkResponse(VolleyRequest<PlayRecordList> request, PlayRecordList result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                // Network success is only logged. The listener gets play records only from the
                // cache response.
                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                    LogInfo.log("recordLog", "PlayRecord succcess");
                }
                // This error code shows the login-expired toast whatever the network state.
                if (hull.errMsg == 5) {
                    ToastUtils.showToast(context, R.string.login_expiration);
                }
            }

            @Override
            public void onCacheResponse(VolleyRequest<PlayRecordList> request, PlayRecordList result, DataHull hull, VolleyResponse.CacheResponseState state) {
                // The database record reaches the listener as non-network data.
                if (state == VolleyResponse.CacheResponseState.SUCCESS && result != null && listener != null) {
                    listener.onDataReady(result, false);
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<PlayRecordList> request, String error) {
            }
        }).add();
    }

    public void setListener(FirstPageListener listener) {
        this.listener = listener;
    }

    /**
     * isNetData is false for cache and true for network. For the home page, data can be null when
     * the load failed.
     */
    public interface FirstPageListener {
        void onDataReady(LetvBaseBean data, boolean isNetData);
    }

}
