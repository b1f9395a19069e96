/*
 * Fetches the protocol list from the network and shows an update dialog when any entry is new or
 * has changed since its value was last stored in preferences. The request is asynchronous, so the
 * decision to forward happens inside the response callback. On failure, on a null result or when
 * nothing has changed, the chain continues; otherwise it stops at the dialog. When there is no
 * activity, the network call is skipped and the request is forwarded at once.
 */
package app.dialog;

import android.text.TextUtils;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.ProtocolUpdateInformDialog;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.ProtocolUpdateListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ProtocolUpdateParser;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProtocolUpdateHandler extends ChainHandler {

    private static final String TAG = "g";

    private ProtocolUpdateInformDialog protocolDialog;
    private String sourceId;

    @Override
    public void handleRequest() {
        if (activity != null) {
            requestProtocolUpdate();
        } else if(getNext() != null){
            getNext().handleRequest();
        }
    }

    @Override
    public void destroy() {
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
        }
        protocolDialog = null;
        super.destroy();
    }

    public ProtocolUpdateHandler(MainActivity activity) {
        super(activity);
    }

    private void requestProtocolUpdate() {
        String url = LetvUrlMaker.getProtocolUpdateInformUrl();
        LogInfo.log(TAG, "requestProtocolUpdateInformTask url : " + url);
        // The request uses VolleyNoCache and is tagged with TAG; add() queues it, and the method
        // returns before any result arrives.
        new LetvRequest<>(ProtocolUpdateListBean.class).setUrl(url)
                .setTag(TAG).setParser(new ProtocolUpdateParser()).setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<ProtocolUpdateListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ProtocolUpdateListBean> request,
                                                  ProtocolUpdateListBean result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, hull, state);
                        LogInfo.log(TAG, "requestProtocolUpdateInformTask result " + result
                                + " NetworkResponseState  " + state);
                        // A non-success state or a null result falls through to the next handler
                        // without showing anything.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            ArrayList<ProtocolUpdateListBean.ProtocolBean> updateProtocol = new ArrayList<>();
                            PreferencesManager preferencesManager = PreferencesManager.getInstance();
                            Map<String, String> protocolMap = result.protocolMap;
                            Set<Map.Entry<String, String>> entrys = protocolMap.entrySet();
                            Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, String> entry = iterator.next();
                                String key = entry.getKey();
                                // The stored value for each key is compared with the value from
                                // protocolMap, while the bean added to the list comes from
                                // protocolBeanMap under the same key.
                                String historyMd5 = preferencesManager.getInformProtocolList(key);
                                // A key with no stored value counts as a new protocol and is
                                // always listed.
                                if (TextUtils.isEmpty(historyMd5)) {
                                    updateProtocol.add(result.protocolBeanMap.get(key));
                                } else {
                                    String value = entry.getValue();
                                    // For example, a stored "a1" and a received "b2" list the
                                    // protocol, while equal strings skip it.
                                    if (!TextUtils.equals(value, historyMd5)) {
                                        updateProtocol.add(result.protocolBeanMap.get(key));
                                    }
                                }
                            }
                            // Showing the dialog ends the chain here; only an empty list forwards
                            // the request.
                            if (updateProtocol.size() > 0) {
                                showProtocolDialog(updateProtocol);
                            } else {
                                if (getNext() != null) {
                                    getNext().handleRequest();
                                }
                            }
                        } else {
                            if (getNext() != null) {
                                getNext().handleRequest();
                            }
                        }
                    }
                }).add();
    }

    private void showProtocolDialog(ArrayList<ProtocolUpdateListBean.ProtocolBean> list) {
        if (activity == null) {
            return;
        }
        // An existing dialog is reused as it is, so the list passed in takes effect only when the
        // dialog is first created.
        if (protocolDialog == null) {
            protocolDialog = new ProtocolUpdateInformDialog(activity, list);
        }
        // The activity's current page id is passed to the dialog on every show.
        sourceId = activity.getPageId();
        protocolDialog.setPageName(sourceId);
        protocolDialog.show();
    }
}
