/*
 * Sends requests that add or cancel a live-program booking for this device, showing toasts for
 * progress and outcome, and on success calls LiveBookApi to save or delete the booking. One shared
 * instance holds the latest add task and cancel task. Each public call builds a new task around
 * the application context, whose constructor shows an in-progress toast, and then queues a Volley
 * request without caching. The network-response handlers treat a result field of "1" as success,
 * prefer a tip message stored under a fixed key, and pass the result, possibly null, to the
 * caller's callback.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.live.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LiveApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.bean.TipMapBean;
import com.letv.core.constant.LetvConstant;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveResultParser;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

public class LiveBookManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static LiveBookManager instance;
    private AddBookTask bookTask;
    private CancelBookTask cancelTask;

    private LiveBookManager() {

    }

    public static LiveBookManager getInstance() {

        if (instance == null) {
            synchronized (LiveBookManager.class) {
                if (instance == null) {
                    instance = new LiveBookManager();
                }
            }
        }
        return instance;
    }

    public void cancelBook(Context context, String programId, String channelId, String liveId, String name, String matchId, CancelCallback callback) {
        if (cancelTask != null) {
            cancelTask = null;
        }
        // The task keeps the application context, which outlives the caller's activity while the
        // request is pending.
        cancelTask = new CancelBookTask(context.getApplicationContext(), programId, channelId, liveId, name, matchId, callback);
        cancelTask.sendCancel();
    }

    public void bookLive(Context context, String programId, String channelId, String vid, String channel, String liveId, String matchId, BookCallback callback) {
        if (bookTask != null) {
            bookTask = null;
        }
        // AddBookTask takes its strings in its own order: bookLive's programId becomes the task's
        // channelId, truncated to 16 characters and sent in the add URL, and bookLive's channelId
        // becomes the task's name.
        bookTask = new AddBookTask(context.getApplicationContext(), programId, channelId, vid, channel, liveId, matchId, callback);
        bookTask.sendBook();
    }

    /**
     * Null, empty and ids of up to 16 characters pass unchanged; a 20-character id keeps its first
     * 16.
     */
    private String truncateId(String channelId) {
        if (TextUtils.isEmpty(channelId) || channelId.length() <= 16) {
            return channelId;
        } else {
            return channelId.substring(0, 16);
        }
    }

    private class CancelBookTask {
        private String programId;
        private String channelId;
        private String liveId;
        private String name;
        private String matchId;
        private CancelCallback callback;
        private Context context;
        private String bookKey;

        public CancelBookTask(Context context, String programId, String channelId, String liveId, String name, String matchId, CancelCallback callback) {
            this.callback = callback;
            this.context = context;
            this.programId = truncateId(programId);
            this.channelId = channelId;
            this.liveId = liveId;
            this.name = name;
            this.matchId = matchId;
            // Null fields appear as the text "null" in the key; with programId p, liveId l,
            // channelId c and matchId m the key is "p|l|c|m".
            bookKey = this.programId + "|" + liveId + "|" + channelId + "|" + matchId;
            ToastUtils.showToast(context, context.getString(R.string.livemybook_canceling));
        }

        public void sendCancel() {
            String url = LiveApi.getInstance().getDelBookLive(LetvConstant.Global.DEVICEID, bookKey);
            LetvRequest<LiveResultInfo> request = new LetvRequest<LiveResultInfo>();
            request.setUrl(url).setCache(new VolleyNoCache()).setParser(new LiveResultParser()).setCallback(new SimpleResponse<LiveResultInfo>() {
                @Override
                public void onNetworkResponse(VolleyRequest<LiveResultInfo> request, LiveResultInfo result, DataHull rawData, VolleyResponse.NetworkResponseState state) {
                    // Only a result field equal to "1" counts as success; a null result takes the
                    // failure branch.
                    if (result != null && "1".equals(result.result)) {
                        // A tip bean stored under key 20004 replaces the default cancel-success
                        // text.
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
                        if (tipBean == null) {
                            ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
                        } else {
                            ToastUtils.showToast(context, tipBean.message);
                        }
                        // The booking is deleted only after the server confirms the cancel.
                        LiveBookApi.deleteBook(context, channelId, name, liveId, programId);
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.livemybook_cancel_failed));
                    }
                    // The callback runs for success and failure alike and receives the result even
                    // when it is null.
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }

                @Override
                public void onErrorReport(VolleyRequest<LiveResultInfo> request, String result) {
                    // This handler only reports statistics under 07002; it shows no toast and does
                    // not call the callback.
                    StatisticsUtils.statisticsErrorInfo(context, "07002", null, result, null, null, null, null, null, null);
                }
            }).add();
        }
    }

    private class AddBookTask {
        private String channelId;
        private String name;
        private String vid, channel, liveId, matchId;
        private Context context;
        private BookCallback callback;

        public AddBookTask(Context context, String channelId, String name, String vid, String channel, String liveId, String matchId, BookCallback callback) {
            this.context = context;
            this.channelId = truncateId(channelId);
            this.name = name;
            this.vid = vid;
            this.channel = channel;
            this.liveId = liveId;
            this.matchId = matchId;
            this.callback = callback;
            ToastUtils.showToast(context, context.getString(R.string.livemybook_booking));
        }

        public void sendBook() {
            // The request carries the truncated channelId with vid, channel, liveId and matchId;
            // name is not sent and is only passed to saveBook on success.
            String url = LiveApi.getInstance().getAddBookLive(LetvConstant.Global.DEVICEID, channelId, vid, channel, liveId, matchId);

            LetvRequest<LiveResultInfo> request = new LetvRequest<LiveResultInfo>();
            request.setUrl(url).setCache(new VolleyNoCache()).setParser(new LiveResultParser()).setCallback(new SimpleResponse<LiveResultInfo>() {
                @Override
                public void onNetworkResponse(VolleyRequest<LiveResultInfo> request, LiveResultInfo result, DataHull rawData, VolleyResponse.NetworkResponseState state) {
                    if (result != null && "1".equals(result.result)) {
                        // With no tip bean under 20003 the default success toast is shown and an
                        // action statistic is reported; a tip bean only replaces the toast.
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
                        if (tipBean == null) {
                            ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));
                            StatisticsUtils.statisticsActionInfo(context, null, "0", "a55", null, 4, null);
                        } else {
                            ToastUtils.showToast(context, tipBean.message);
                        }
                        // The booking is saved only after the server reports success.
                        LiveBookApi.saveBook(context, vid, liveId, channel, channelId, name, matchId, 102);
                    } else {
                        // Failures show the tip under 20026 when one exists, else the default
                        // failure text.
                        TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");
                        if (tipBean == null) {
                            ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
                        } else {
                            ToastUtils.showToast(context, tipBean.message);
                        }
                    }
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }

                @Override
                public void onErrorReport(VolleyRequest<LiveResultInfo> request, String result) {
                    // As in the cancel task, this only reports statistics, here under 07001.
                    StatisticsUtils.statisticsErrorInfo(context, "07001", null, result, null, null, null, null, null, null);
                }
            }).add();
        }
    }

    public interface CancelCallback {
        public void onResult(LiveResultInfo info);
    }

    public interface BookCallback {
        public void onResult(LiveResultInfo info);
    }
}
