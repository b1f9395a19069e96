/*
 * Base response for the flow service calls. It holds code and msg and the constants they are
 * compared with. isOrderSuccess treats a response as successful only when the bean is non-null and
 * its code equals "0000".
 */
package com.letv.core.bean.flowsdk;

import android.text.TextUtils;

import com.letv.core.bean.LetvBaseBean;

/**
 * 乐视流量接口返回的基础bean
 */
public class LePelbeNiaBaseBean implements LetvBaseBean {
    /**
     * 需要订购
     */
    public static final String NEED_ORDER = "y";
    /**
     * 返回码为0000表示拿到有效播放地址，其中非联通网络返回的是乐视流量hcdn终极地址，联通网络返回的是非流量证书的联通DLAB终极地址
     */
    public static final String CODE_SUCCESS = "0000";
    /**
     * 不需要订购流量包
     */
    public static final String CODE_ERROR_1 = "4000";
    /**
     * IP不在流量包限制IP内
     */
    public static final String CODE_ERROR_2 = "4001";
    /**
     * 返回的流量包是用完状态
     */
    public static final String CODE_ERROR_3 = "4004";
    public String code; //4000/4001/4004: 客户端走hcdn流程，录播地址再次地址流程; 5000/5001/5004/5008: 返回 等联网操作
    public String msg;// msg类的就不再客户端做截取工作

    /**
     * code为成功码时返回true
     */
    public static boolean isOrderSuccess(LePelbeNiaBaseBean lePelbeNiaBaseBean) {
        // A null bean yields false rather than throwing, and a null code never matches the
        // non-null constant. For example, code "0000" gives true and "4000" gives false.
        return lePelbeNiaBaseBean != null && TextUtils.equals(lePelbeNiaBaseBean.code, CODE_SUCCESS);
    }

}
