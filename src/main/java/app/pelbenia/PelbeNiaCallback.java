/*
 * Names a callback type that adds nothing to FlowSDKCallBack's own contract.
 */
package app.pelbenia;

import com.letv.yys.flow.sdk.FlowSDKCallBack;

public interface PelbeNiaCallback extends FlowSDKCallBack {
}
