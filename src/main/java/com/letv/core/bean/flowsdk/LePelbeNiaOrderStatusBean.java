package com.letv.core.bean.flowsdk;

import com.letv.core.bean.LetvBaseBean;

/**
 * 乐视流量-只是组合订购状态和msg
 * @Des 接口单独处理
 */
public class LePelbeNiaOrderStatusBean implements LetvBaseBean {
    /**1-订购成功，0-订购失败 2-用户已订购*/
    public String msg;
    /**
     * Values are strings: "1" success, "0" failure, "2" already ordered. Compare them as text, not
     * as ints.
     */
    public String status;
}
