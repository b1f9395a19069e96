/*
 * Loads a logged-in user's play records in two stages: a PlayRecordSyncHelper sync task runs
 * first, and when it succeeds a request fetches the server's records, which reach the caller's
 * RecordCallback through the request's cache callback. Logged-out users get onRecordsLoaded(false,
 * null) at once. The sync result is handled only when the context passed to launch is an Activity,
 * since the failure path needs runOnUiThread. mContext and the sync task are reused across
 * launches.
 */
package app.playrecord.sync;

import android.app.Activity;
import android.content.Context;

import com.letv.android.client.letvplayrecord.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.db.DBManager;
import com.letv.core.db.PlayRecordHandler;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.parser.PlayRecordParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.ToastUtils;

import app.syrenex.PlayRecordLoader;
import recordsync.PlayRecordSyncHelper;

public class PlayRecordSync implements PlayRecordLoader {

    private Context mContext;
    /**
     * With the tag suffix below this becomes PlayRecordSyncplay_record, which lets each new fetch
     * cancel the previous one.
     */
    private String mRequestTag = getClass().getSimpleName();
    private PlayRecordSyncHelper.SyncTask recordLoader;

    @Override
    public void launch(Context context, final boolean clearIfSynced, final RecordCallback callback) {
        mContext = context;
        if (!PreferencesManager.getInstance().isLogin()) {
            if (callback != null) {
                callback.onRecordsLoaded(false, null);
            }
            return;
        }

        // One sync task is kept per instance; prepare runs before each start and the callback is
        // replaced each time, so only the latest launch's callback is used.
        if (recordLoader == null) {
            recordLoader = new PlayRecordSyncHelper.SyncTask(BaseApplication.getInstance(), false, 2);
        }
        recordLoader.prepare();
        recordLoader.setCallback(new PlayRecordSyncHelper.SyncTask.SyncCallback() {
            @Override
            public void onResult(boolean success) {
                // With a non-Activity context the result is dropped and the caller's callback is
                // never invoked, even on success.
                if (!(PlayRecordSync.this.mContext instanceof Activity)) {
                    return;
                }

                if (callback != null) {
                    // After a successful sync, when clearIfSynced is set, locally stored records picked
                    // by filterClosureList are deleted before the server list is fetched.
                    if (success) {
                        if (clearIfSynced) {
                            PlayRecordList list = DBManager.getInstance().getPlayTrace().getAllPlayTrace(2);
                            PlayRecordHandler.deletePlayRecordFromDB(PlayRecordHandler.filterClosureList(true, list));
                        }
                        fetchRemotePlayRecords(true, callback);
                    } else {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRecordsLoaded(false, null);
                            }
                        });
                    }
                }
            }
        });
        recordLoader.start();
    }

    private void fetchRemotePlayRecords(final boolean newest, final RecordCallback callback) {

        // Cancelling by tag first leaves only one play-record fetch in flight when launches
        // overlap.
        Volley.getQueue().cancelWithTag(mRequestTag + "play_record");
        String url = PlayRecordApi.getInstance().getPlayTraces(0, LetvUtils.getUID(), "1", "20", PreferencesManager.getInstance().getSso_tk());

        new LetvRequest<PlayRecordList>().setUrl(url)
                .setTag(mRequestTag + "play_record")
                .setRequestType(VolleyRequest.RequestManner.NETWORK_THEN_CACHE)
                .setParser(new PlayRecordParser())
                .setCache(new VolleyDbCache<PlayRecordList>() {

                    @Override
                    public synchronized void add(VolleyRequest<?> request, PlayRecordList result) {
                        PlayRecordSyncHelper.saveToDb(result);
                    }

                    @Override
                    public synchronized PlayRecordList get(VolleyRequest<?> request) {
                        return DBManager.getInstance().getPlayTrace().getAllPlayTrace(2);
                    }
                }).setCallback(new SimpleResponse<PlayRecordList>() {

            @Override
            public void onCacheResponse(VolleyRequest<PlayRecordList> request, PlayRecordList result, DataHull rawData, VolleyResponse.CacheResponseState state) {
                // The caller's callback is invoked only from this cache path; onNetworkResponse
                // only checks for the no-network case.
                if (callback != null) {
                    callback.onRecordsLoaded(newest, result);
                }
            }

            @Override
            public void onNetworkResponse(VolleyRequest<PlayRecordList> request, PlayRecordList result, DataHull rawData,
                                          VolleyResponse.NetworkResponseState state) {
                // 5: no network connection
                if (rawData.errMsg == 5) {
                    ToastUtils.showToast(BaseApplication.getInstance(), R.string.load_data_no_net);
                }
            }
        }).add();
    }

}
