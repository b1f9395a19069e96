/*
 * Single-method callback that hands a VipUser to its implementer.
 */
package com.letv.yys.flow.sdk.vip;

public interface VipLoginCallBack {
    void success(VipUser vipUser);
}
