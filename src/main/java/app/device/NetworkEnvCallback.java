/*
 * Converts the SDK's network environment reply into a "le_carrier_get_network_env" CarrierResult
 * on the RxBus. It carries the task's extra and callback, and the protocol's current flowId.
 */
package app.device;

import com.google.gson.Gson;
import com.letv.android.client.commonlib.messagemodel.LeCarrierProtocol;
import com.letv.core.bean.flowsdk.LePelbeNiaNetworkEnvBean;
import com.letv.core.utils.RxBus;

import app.pelbenia.PelbeNiaCallback;

class NetworkEnvCallback implements PelbeNiaCallback {
    final NetworkEnvTask task;

    NetworkEnvCallback(NetworkEnvTask task) {
        this.task = task;
    }

    @Override
    public void result(String s) {
        // Posts even after the protocol has been unregistered, because no destroyed check is made
        // here.
        RxBus.getInstance().send(new LeCarrierProtocol.CarrierResult("le_carrier_get_network_env", task.protocol.flowId, new Gson().fromJson(s, LePelbeNiaNetworkEnvBean.class), task.extra, task.callback));
    }
}
