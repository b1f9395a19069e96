package recordsync;

import android.content.Context;

import com.letv.android.client.letvplayrecord.fragment.MyRecordBaseFragment;
import com.letv.component.core.http.task.LetvHttpApi;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.DBManager;
import com.letv.core.db.PlayRecordHandler;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LetvMasterParser;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the play records of the database and of the user's cloud in step: the records the server
 * sends are saved, the ones deleted or played here while logged in go up to the server
 * (ctl=cloud act=del / act=import; state 2 and 1 of the play-trace table mark them).
 */
public class PlayRecordSyncHelper {

    /** Saves the records the server sent, as synced rows. */
    public static void saveToDb(PlayRecordList records) {
        if (records == null) {
            return;
        }
        for (PlayRecord record : records) {
            DBManager.getInstance().getPlayTrace().savePlayTraceFromWeb(record, 0);
        }
    }

    /**
     * Deletes the checked records: a guest's from the database at once; a user's are marked deleted,
     * sent to the server (all of them at once when allSelected) and removed when it agrees. The
     * fragment hears the result through onDeleteResult.
     */
    public static void deleteRecords(Context context, final PlayRecordList records, boolean allSelected,
                                     final MyRecordBaseFragment fragment, int upgc) {
        if (records == null || records.isEmpty()) {
            fragment.onDeleteResult(false);
            return;
        }
        if (!PreferencesManager.getInstance().isLogin()) {
            PlayRecordHandler.deletePlayRecordFromDB(records);
            fragment.onDeleteResult(true);
            return;
        }
        for (PlayRecord record : records) {
            tagDeleted(record);
        }
        codeRequest(deleteUrl(records, allSelected), new SimpleResponse<CodeBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull hull,
                                          VolleyResponse.NetworkResponseState state) {
                boolean success = state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && result.isSuccess();
                if (success) {
                    PlayRecordHandler.deletePlayRecordFromDB(records);
                }
                fragment.onDeleteResult(success);
            }
        });
    }

    private static void tagDeleted(PlayRecord record) {
        PlayRecordHandler playTrace = DBManager.getInstance().getPlayTrace();
        if (record.albumId > 0) {
            playTrace.tagDeleteByPid(record.albumId, record.videoTypeKey);
        } else {
            playTrace.tagDeleteByVid(record.videoId);
        }
    }

    private static String deleteUrl(PlayRecordList records, boolean all) {
        StringBuilder ids = new StringBuilder();
        for (PlayRecord record : records) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(record.albumId).append('_').append(record.videoId);
        }
        return cloudUrl(LetvHttpApi.DELETEPLAYTRACES_PARAMETERS.ACT_VALUE,
                LetvHttpApi.DELETEPLAYTRACES_PARAMETERS.IDSTR_KEY, ids.toString(),
                LetvHttpApi.DELETEPLAYTRACES_PARAMETERS.FLUSH_KEY, all ? "1" : "0");
    }

    private static String cloudUrl(String act, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, "mob"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, LetvHttpApi.DELETEPLAYTRACES_PARAMETERS.CTL_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, act));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair(LetvHttpApi.DELETEPLAYTRACES_PARAMETERS.UID_KEY, LetvUtils.getUID()));
        params.add(new BasicNameValuePair(LetvHttpApi.DELETEPLAYTRACES_PARAMETERS.SSO_TK_KEY, PreferencesManager.getInstance().getSso_tk()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, UrlConstdata.getDynamicUrl());
    }

    private static VolleyRequest<CodeBean> codeRequest(String url, SimpleResponse<CodeBean> callback) {
        return new LetvRequest<CodeBean>().setUrl(url).setParser(new CodeParser()).setCallback(callback).add();
    }

    /** Reads the code of the answer: 200 for done. */
    private static class CodeParser extends LetvMasterParser<CodeBean> {
        @Override
        protected CodeBean parse(JSONObject data) throws Exception {
            CodeBean bean = new CodeBean();
            bean.code = data == null ? 0 : data.optInt("code");
            return bean;
        }
    }

    /**
     * Sends the records deleted and played here, of every kind (PlayRecordHandler.getTagDeletes with
     * no filter), up to the user's cloud, then tells the callback whether both were taken.
     */
    public static class SyncTask {

        public interface SyncCallback {
            void onResult(boolean success);
        }

        private final boolean clearLocal;
        private SyncCallback callback;
        private boolean cancelled;

        /**
         * clearLocal: once synced, the records deleted here are dropped from the database. upgc names
         * the caller's list (1, 2), which filters no kind here: like PlayRecordHandler.getAllPlayTrace,
         * that reads it as nothing, and the callers then delete the album records (upgc 0) that it
         * returns, so those must have gone up too.
         */
        public SyncTask(Context context, boolean clearLocal, int upgc) {
            this.clearLocal = clearLocal;
        }

        public void setCallback(SyncCallback callback) {
            this.callback = callback;
        }

        /** Makes a cancelled task ready to start again. */
        public void prepare() {
            cancelled = false;
        }

        public void cancel() {
            cancelled = true;
        }

        public void start() {
            final PlayRecordList deletes = DBManager.getInstance().getPlayTrace().getTagDeletes(-1);
            if (deletes.isEmpty()) {
                submit();
                return;
            }
            codeRequest(deleteUrl(deletes, false), new SimpleResponse<CodeBean>() {

                @Override
                public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull hull,
                                              VolleyResponse.NetworkResponseState state) {
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && result.isSuccess()) {
                        if (clearLocal) {
                            PlayRecordHandler.deletePlayRecordFromDB(deletes);
                        }
                        submit();
                    } else {
                        finish(false);
                    }
                }
            });
        }

        private void submit() {
            PlayRecordList submits = DBManager.getInstance().getPlayTrace().getTagSubmits(-1);
            if (submits.isEmpty()) {
                finish(true);
                return;
            }
            JSONArray data = new JSONArray();
            try {
                for (PlayRecord record : submits) {
                    JSONObject item = new JSONObject();
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.PID_KEY, record.albumId);
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.VID_KEY, record.videoId);
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.HTIME_KEY, record.playedDuration);
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.NVID_KEY, record.videoNextId);
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.CID_KEY, record.channelId);
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.VTYPE_KEY, record.videoType);
                    item.put(LetvHttpApi.SUBMITPLAYTRACE_PARAMETERS.FROM_KEY, record.from);
                    data.put(item);
                }
            } catch (Exception e) {
                finish(false);
                return;
            }
            codeRequest(cloudUrl(LetvHttpApi.SUBMITPLAYTRACES_PARAMETERS.ACT_VALUE,
                    LetvHttpApi.SUBMITPLAYTRACES_PARAMETERS.DATA_KEY, data.toString()), new SimpleResponse<CodeBean>() {

                @Override
                public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull hull,
                                              VolleyResponse.NetworkResponseState state) {
                    finish(state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && result.isSuccess());
                }
            });
        }

        private void finish(boolean success) {
            if (!cancelled && callback != null) {
                callback.onResult(success);
            }
        }
    }
}
