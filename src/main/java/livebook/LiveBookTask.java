package livebook;

import android.content.Context;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LiveApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.constant.LetvConstant;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveResultParser;

/**
 * Books or cancels one live programme on the booking server (ctl booklive) and hands the answer
 * to the {@link BookCallback}; the caller shows it and keeps the booking on the device.
 */
public class LiveBookTask {

    private static final String TAG = "LiveBookTask";

    private final Context context;
    private BookCallback callback;

    public LiveBookTask(Context context) {
        this.context = context;
    }

    public void setCallback(BookCallback callback) {
        this.callback = callback;
    }

    /** Books the programme: its start time, title, channel code and name, and live id go to the server. */
    public void addBook(LiveRemenListBean.LiveRemenBaseBean bean) {
        if (bean == null) return;
        send(LiveApi.getInstance().getAddBookLive(LetvConstant.Global.DEVICEID, bean.beginTime, bean.title, bean.ch,
                bean.channelName, bean.id), bean, true);
    }

    /** Cancels the programme's booking; the server finds it by the start time leading the key. */
    public void cancelBook(LiveRemenListBean.LiveRemenBaseBean bean) {
        if (bean == null) return;
        String key = bean.beginTime + "|" + bean.ch + "|" + bean.title + "|" + bean.id;
        send(LiveApi.getInstance().getDelBookLive(LetvConstant.Global.DEVICEID, key), bean, false);
    }

    /** Drops the callback, so an answer that comes later reaches nobody. */
    public void release() {
        callback = null;
        Volley.getQueue().cancelWithTag(TAG + hashCode());
    }

    private void send(String url, final LiveRemenListBean.LiveRemenBaseBean bean, final boolean isBook) {
        new LetvRequest<LiveResultInfo>().setUrl(url).setCache(new VolleyNoCache()).setParser(new LiveResultParser())
                .setTag(TAG + hashCode()).setCallback(new SimpleResponse<LiveResultInfo>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveResultInfo> request, LiveResultInfo result,
                                                  DataHull hull, VolleyResponse.NetworkResponseState state) {
                        boolean success = state == VolleyResponse.NetworkResponseState.SUCCESS && result != null
                                && "1".equals(result.result);
                        if (callback != null) {
                            callback.onBookResult(bean.beginTime, bean.endTime, bean.title, bean.ch, bean.channelName,
                                    bean.id, isBook, success);
                        }
                    }
                }).add();
    }
}
