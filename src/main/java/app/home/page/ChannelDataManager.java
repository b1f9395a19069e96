package app.home.page;

import android.content.Context;

import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.ChannelsParser;

/**
 * Loads the channel list (the home tabs) once and keeps it until clearCache.
 */
public class ChannelDataManager {
    private static final String TAG = "ChannelDataManagerchannels";
    private static final ChannelDataManager sInstance = new ChannelDataManager();

    private ChannelListBean mChannelList;

    public interface ChannelDataCallback {
        void onChannelsLoaded(ChannelListBean data);
    }

    /** Holds the list, and gives it to the application, where the channel pages find the VIP channel (UIControllerUtils.getVipChannel). */
    private void keep(ChannelListBean list) {
        mChannelList = list;
        if (list != null) {
            BaseApplication.getInstance().setChannelList(list);
        }
    }

    public static ChannelDataManager getInstance() {
        return sInstance;
    }

    public void clearCache() {
        mChannelList = null;
    }

    /**
     * Disabled, a load that is still running is dropped.
     */
    public void setLoadingEnabled(boolean enabled) {
        if (!enabled) {
            Volley.getQueue().cancelWithTag(TAG);
        }
    }

    public void refresh(boolean needRefresh) {
        load(needRefresh, null);
    }

    /**
     * Answers from memory when the list is held and no refresh is asked; else from the disk cache
     * and then the network, or from the network only with needRefresh.
     */
    public void loadChannels(Context context, boolean needRefresh, ChannelDataCallback callback) {
        if (mChannelList != null && !needRefresh) {
            callback.onChannelsLoaded(mChannelList);
            return;
        }
        load(needRefresh, callback);
    }

    /**
     * After the young mode changed the list is always fetched again.
     */
    public void loadChannelsAfterPrileTra(Context context, boolean needRefresh, ChannelDataCallback callback) {
        load(true, callback);
    }

    private void load(boolean needRefresh, final ChannelDataCallback callback) {
        Volley.getQueue().cancelWithTag(TAG);
        new LetvRequest<ChannelListBean>(ChannelListBean.class)
                .setRequestType(needRefresh ? VolleyRequest.RequestManner.NETWORK_ONLY : VolleyRequest.RequestManner.CACHE_THEN_NETROWK)
                .setUrl(LetvUrlMaker.getChannelListUrl())
                .setCache(new VolleyDiskCache("ChannelListData"))
                .setTag(TAG)
                .setParser(new ChannelsParser())
                .setCallback(new SimpleResponse<ChannelListBean>() {

                    @Override
                    public void onCacheResponse(VolleyRequest<ChannelListBean> request, ChannelListBean result, DataHull hull, VolleyResponse.CacheResponseState state) {
                        request.setCacheSuccess(state == VolleyResponse.CacheResponseState.SUCCESS);
                        if (request.isCacheSuccess()) {
                            keep(result);
                            if (callback != null) {
                                callback.onChannelsLoaded(result);
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<ChannelListBean> request, ChannelListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (request.isCacheSuccess()) {
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                keep(result);
                            }
                            return;
                        }
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            keep(result);
                        }
                        if (callback != null) {
                            callback.onChannelsLoaded(state == VolleyResponse.NetworkResponseState.SUCCESS ? result : null);
                        }
                    }
                }).add();
    }
}
