package app.home.page;

import android.content.Context;

import com.letv.android.home.parse.ChannelFilterTypesParse;
import com.letv.android.home.parse.ChannelHomeBeanParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.channel.ChannelFilterTypes;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.bean.channel.TopList;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyResponse.CacheResponseState;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.config.LetvConfig;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import channeldata.ChannelDataCallback;

/**
 * Loads a channel page (the channel index: its focus and blocks) for the callback's channel, parsed
 * with the page's card layouts; a first page comes from the disk cache and then the network, a
 * refresh or a further page from the network only.
 */
public class ChannelDataLoader {
    private static final String TAG = "ChannelDataLoader";

    public interface Callback {
        ChannelListBean.Channel getChannel();

        void onChannelSuccess(ChannelHomeBean channelHomeBean, boolean isRefrence, boolean isLoadingMore, boolean isFromNet);

        void onTopListLoaded(TopList topList, boolean isFromDb);
    }

    private final Context context;
    private final int num;
    private final String history;
    private final boolean isVip;
    private Callback callback;
    private ChannelDataCallback filterCallback;
    private String tag;

    public ChannelDataLoader(Context context, int num, String history, boolean isVip) {
        this.context = context;
        this.num = num;
        this.history = history;
        this.isVip = isVip;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * pageNumber above 1 asks the page after those shown (it goes as the request's num).
     */
    public void requestChannelData(final boolean isRefresh, final boolean isLoadingMore, int pageNumber, PageCardListBean pageCardData) {
        final ChannelListBean.Channel channel = callback == null ? null : callback.getChannel();
        if (channel == null) {
            return;
        }
        String url = MediaAssetApi.getInstance().getChannelDetailListUrl(channel.id, isLoadingMore ? pageNumber : num,
                history == null ? "" : history, channel.pageid, "", isVip, "", "", "", "");
        tag = TAG + channel.id;
        Volley.getQueue().cancelWithTag(tag);
        new LetvRequest<ChannelHomeBean>(ChannelHomeBean.class)
                .setRequestType(isRefresh || isLoadingMore ? RequestManner.NETWORK_ONLY : RequestManner.CACHE_THEN_NETROWK)
                .setCache(new VolleyDiskCache(tag + "_" + channel.pageid))
                .setParser(new ChannelHomeBeanParser(pageCardData))
                .setTag(tag).setUrl(url).setCallback(new SimpleResponse<ChannelHomeBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<ChannelHomeBean> request, ChannelHomeBean result, DataHull hull, CacheResponseState state) {
                if (callback != null && state == CacheResponseState.SUCCESS) {
                    callback.onChannelSuccess(result, isRefresh, isLoadingMore, false);
                }
            }

            @Override
            public void onNetworkResponse(VolleyRequest<ChannelHomeBean> request, ChannelHomeBean result, DataHull hull, NetworkResponseState state) {
                if (callback != null) {
                    callback.onChannelSuccess(state == NetworkResponseState.SUCCESS ? result : null, isRefresh, isLoadingMore, true);
                }
            }
        }).add();
    }

    /** The callback of the filter options (requestFilterData). */
    public void setCallback(ChannelDataCallback callback) {
        this.filterCallback = callback;
    }

    /**
     * Loads the filter options (ctl filter60) of the channel whose id this loader was made with (the
     * filter list's presenter passes its channel's id as num).
     */
    public void requestFilterData() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, UrlConstdata.CHANNEL_SIFT_PARAMETERS.MOD_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, UrlConstdata.CHANNEL_SIFT_PARAMETERS.CTL_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, UrlConstdata.CHANNEL_SIFT_PARAMETERS.ACT_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.CHANNEL_HOME_PARAMETERS.CID_KEY, String.valueOf(num)));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        String url = ParameterBuilder.getPathUrl(params, LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.STATIC_TEST_BASE_HEAD
                : UrlConstdata.OFFICIAL_URL.MEDIA_ASSET_STATIC_APP_HEAD, UrlConstdata.getStaticEnd());
        final String filterTag = TAG + "filter" + num;
        Volley.getQueue().cancelWithTag(filterTag);
        new LetvRequest<ChannelFilterTypes>(ChannelFilterTypes.class).setRequestType(RequestManner.CACHE_THEN_NETROWK)
                .setCache(new VolleyDiskCache(filterTag)).setParser(new ChannelFilterTypesParse(num))
                .setTag(filterTag).setUrl(url).setCallback(new SimpleResponse<ChannelFilterTypes>() {
            @Override
            public void onCacheResponse(VolleyRequest<ChannelFilterTypes> request, ChannelFilterTypes result, DataHull hull, CacheResponseState state) {
                if (filterCallback != null && state == CacheResponseState.SUCCESS) {
                    filterCallback.onFilterLoaded(result, false);
                }
            }

            @Override
            public void onNetworkResponse(VolleyRequest<ChannelFilterTypes> request, ChannelFilterTypes result, DataHull hull, NetworkResponseState state) {
                if (filterCallback != null) {
                    filterCallback.onFilterLoaded(state == NetworkResponseState.SUCCESS ? result : null,
                            state == NetworkResponseState.NETWORK_NOT_AVAILABLE || state == NetworkResponseState.NETWORK_ERROR);
                }
            }
        }).add();
    }

    /** Drops both callbacks and the requests of this loader. */
    public void destroy() {
        filterCallback = null;
        Volley.getQueue().cancelWithTag(TAG + "filter" + num);
        release();
    }

    public void release() {
        callback = null;
        if (tag != null) {
            Volley.getQueue().cancelWithTag(tag);
        }
    }
}
