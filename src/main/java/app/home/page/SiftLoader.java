package app.home.page;

import android.text.TextUtils;

import com.letv.android.home.parse.AlbumNewListParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.AlbumNewList;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequest.RequestManner;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;

import java.util.ArrayList;

/**
 * Loads a channel's albums narrowed by the chosen filters (the filter keys, such as "ar/50", go
 * into the list's path), a page at a time; the page index counts from 0.
 */
public class SiftLoader {
    private static final String TAG = "SiftLoader";
    private static final int PAGE_SIZE = 30;

    public interface SiftCallback {
        /** A page: notify is a further page (appended), showTip that the server answered. */
        void onDataLoaded(AlbumNewList albumlist, boolean showTip, boolean notify);

        /** data: a further page failed; fragment: a pull to refresh failed. */
        void onError(boolean isNetworkError, boolean data, boolean fragment);

        /** Nothing more to load (the list holds all the albums); fragment: it was a pull to refresh. */
        void onLoadComplete(boolean fragment);
    }

    private final ChannelListBean.Channel channel;
    private SiftCallback callback;
    private ArrayList<SiftKVP> siftKVPs;
    private int pageIndex;
    private int totalCount;
    private String markId;

    public SiftLoader(ChannelListBean.Channel channel) {
        this.channel = channel;
    }

    public void setCallback(SiftCallback callback) {
        this.callback = callback;
    }

    public void setSiftKVPs(ArrayList<SiftKVP> siftKVPs) {
        this.siftKVPs = siftKVPs;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /** The filter path: "/" and the chosen filters' keys, e.g. "/or/1/ar/50"; empty without filters. */
    private String getFilterPath() {
        StringBuilder path = new StringBuilder();
        if (siftKVPs != null) {
            for (SiftKVP kvp : siftKVPs) {
                if (kvp != null && !TextUtils.isEmpty(kvp.filterKey)) {
                    path.append("/").append(kvp.filterKey);
                }
            }
        }
        return path.toString();
    }

    /**
     * Requests the page at the page index; isLoadMore: a further page (appended), isRefresh: a pull
     * to refresh.
     */
    public void requestData(final boolean isLoadMore, final boolean isRefresh) {
        if (channel == null) {
            return;
        }
        if (isLoadMore && totalCount > 0 && pageIndex * PAGE_SIZE >= totalCount) {
            if (callback != null) {
                callback.onLoadComplete(isRefresh);
            }
            return;
        }
        String url = MediaAssetApi.getInstance().getChannelListAfterSiftUrl(0, true, "1", String.valueOf(channel.id), "420005",
                "141003", String.valueOf(pageIndex + 1), String.valueOf(PAGE_SIZE), getFilterPath(), isLoadMore ? markId : null,
                channel.id == 1000);
        String tag = TAG + channel.id;
        Volley.getQueue().cancelWithTag(tag);
        new LetvRequest<AlbumNewList>(AlbumNewList.class).setRequestType(RequestManner.NETWORK_ONLY)
                .setParser(new AlbumNewListParser(259)).setTag(tag).setUrl(url)
                .setCallback(new SimpleResponse<AlbumNewList>() {
            @Override
            public void onNetworkResponse(VolleyRequest<AlbumNewList> request, AlbumNewList result, DataHull hull, NetworkResponseState state) {
                if (callback == null) {
                    return;
                }
                if (state == NetworkResponseState.SUCCESS) {
                    markId = hull == null ? null : hull.markId;
                    if (result != null && !isLoadMore) {
                        totalCount = result.max;
                    }
                    callback.onDataLoaded(result, true, isLoadMore);
                } else {
                    callback.onError(state == NetworkResponseState.NETWORK_NOT_AVAILABLE || state == NetworkResponseState.NETWORK_ERROR,
                            isLoadMore, isRefresh);
                }
            }
        }).add();
    }

    public void destroy() {
        callback = null;
        Volley.getQueue().cancelWithTag(TAG + (channel == null ? "" : channel.id));
    }
}
