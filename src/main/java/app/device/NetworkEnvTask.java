/*
 * Runnable started by CarrierProtocolImpl.getNetworkEnv. It asks the SDK for the network
 * environment and routes the reply through NetworkEnvCallback.
 */
package app.device;

import com.letv.ads.wo.WoSDKFunction;
import com.letv.core.BaseApplication;

class NetworkEnvTask implements Runnable {

    final CarrierProtocolImpl protocol;
    /**
     * Holds the type argument of getNetworkEnv and is returned unchanged in the result.
     */
    final String extra;
    final WoSDKFunction.IFreeWoPlayUrlCallback callback;

    NetworkEnvTask(CarrierProtocolImpl protocol, String extra, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        this.protocol = protocol;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void run() {
        protocol.searchNetworkEnvironment(BaseApplication.getInstance(), new NetworkEnvCallback(this));
    }
}
