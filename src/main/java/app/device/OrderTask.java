/*
 * Runnable queued by CarrierProtocolImpl.doOrder. It builds an OrderProperty from the action, sets
 * the global carrierOrder flag, and places the order for the current user. OrderCallback handles
 * the reply.
 */
package app.device;

import com.letv.ads.wo.WoSDKFunction;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.yys.flow.sdk.bean.OrderProperty;

class OrderTask implements Runnable {

    final CarrierProtocolImpl protocol;
    final String action;
    /**
     * Holds the type argument of doOrder and is passed back unchanged in the CarrierResult.
     */
    final String extra;
    final WoSDKFunction.IFreeWoPlayUrlCallback callback;

    OrderTask(CarrierProtocolImpl protocol, String action, String extra, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        this.protocol = protocol;
        this.action = action;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void run() {
        OrderProperty property = new OrderProperty();
        LogInfo.log("PelbeNia", "LePelbeNiaSDKManager orderProperty =" + action);
        property.setAction(action);
        // The global flag is set before the order call, whatever the outcome. Nothing shown here
        // resets it.
        BaseApplication.carrierOrder = true;
        protocol.order(BaseApplication.getInstance(),
                FlowSdkManager.getInstance().getUser(), property,
                new OrderCallback(this));
    }
}
