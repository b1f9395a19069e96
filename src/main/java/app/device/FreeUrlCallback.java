/*
 * Receives the SDK's video identification reply for one FreeUrlTask. Unless the owning protocol
 * has been unregistered, it posts the reply as a "le_carrier_get_free_url" CarrierResult, together
 * with the task's original url and player callback.
 */
package app.device;

import com.google.gson.Gson;
import com.letv.android.client.commonlib.messagemodel.LeCarrierProtocol;
import com.letv.core.bean.flowsdk.LePelbeNiaVideoIdentifyBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.yys.flow.sdk.FlowSDKCallBack;

class FreeUrlCallback implements FlowSDKCallBack {

    final FreeUrlTask task;

    FreeUrlCallback(FreeUrlTask task) {
        this.task = task;
    }

    @Override
    public void result(String s) {
        if (task.protocol.destroyed) {
            LogInfo.log("albumPlayLog", "getFreeUrl flowid destory");
            return;
        }
        // flowId is read now, at reply time, and the original url is included so the consumer
        // still has the request url alongside the parsed bean.
        RxBus.getInstance().send(new LeCarrierProtocol.CarrierResult("le_carrier_get_free_url", task.protocol.flowId, new Gson().fromJson(s, LePelbeNiaVideoIdentifyBean.class), task.url, task.callback));
    }
}
