/*
 * Runnable that CarrierProtocolImpl.getFreeUrl hands to ThreadManager. It holds the request
 * arguments, turns the definition level into a bitrate name, logs it, and calls the protocol's
 * identifyWoVideoSDK with the current user. FreeUrlCallback then handles the reply, reading the
 * protocol, url and callback fields back from this task.
 */
package app.device;

import com.letv.ads.wo.WoSDKFunction;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;

class FreeUrlTask implements Runnable {

    final CarrierProtocolImpl protocol;
    final int definition;
    final String phone;
    final String userId;
    final String videoId;
    final String networkEnv;
    final boolean isWifi;
    final String url;
    /**
     * Not called here. It is carried through to the CarrierResult for whoever handles the bus
     * event.
     */
    final WoSDKFunction.IFreeWoPlayUrlCallback callback;

    FreeUrlTask(CarrierProtocolImpl protocol, int definition, String phone, String userId, String videoId, String networkEnv, boolean isWifi, String url, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        this.protocol = protocol;
        this.definition = definition;
        this.phone = phone;
        this.userId = userId;
        this.videoId = videoId;
        this.networkEnv = networkEnv;
        this.isWifi = isWifi;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // For example, definition 3 becomes "1300k", and any unlisted level becomes "180k".
        String definitionName = protocol.getDefinitionName(definition);
        LogInfo.log("albumPlayLog", "联通免流量，码流信息：" + definitionName);
        LetvLogApiTool.getInstance().saveExceptionInfo("Current Time :" + StringUtils.getTimeStamp() + "联通免流量，码流信息：" + definitionName);
        protocol.identifyWoVideoSDK(BaseApplication.getInstance(),
                FlowSdkManager.getInstance().getUser(),
                phone, userId, videoId, networkEnv, isWifi, definitionName,
                new FreeUrlCallback(this));
    }
}
