/*
 * Handles the SDK's reply to an order placed by OrderTask. Unless the protocol was unregistered in
 * the meantime, it parses the reply into an order bean and posts it as "le_carrier_order", with
 * the task's extra and callback.
 */
package app.device;

import com.google.gson.Gson;
import com.letv.android.client.commonlib.messagemodel.LeCarrierProtocol;
import com.letv.core.bean.flowsdk.LePelbeNiaOrderFlowBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import app.pelbenia.PelbeNiaCallback;

class OrderCallback implements PelbeNiaCallback {

    final OrderTask task;

    OrderCallback(OrderTask task) {
        this.task = task;
    }

    @Override
    public void result(String s) {
        // The reply can arrive after unregister. The result is then dropped and not posted.
        if (task.protocol.destroyed) {
            LogInfo.log("albumPlayLog", "doOrder flowid destory");
            return;
        }
        RxBus.getInstance().send(new LeCarrierProtocol.CarrierResult("le_carrier_order", task.protocol.flowId, new Gson().fromJson(s, LePelbeNiaOrderFlowBean.class), task.extra, task.callback));
    }
}
