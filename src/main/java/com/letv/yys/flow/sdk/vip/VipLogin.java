/*
 * Interface with login, which answers through a VipLoginCallBack, and giveVipSuccess.
 */
package com.letv.yys.flow.sdk.vip;

import android.content.Context;

public interface VipLogin {
    void login(Context context, VipLoginCallBack callBack);
    void giveVipSuccess(Context context, boolean isInvited);
}
