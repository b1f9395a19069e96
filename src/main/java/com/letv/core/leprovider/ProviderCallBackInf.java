package com.letv.core.leprovider;

import com.letv.core.leprovider.bean.EcoResultBean;

/**
 * this interface is for the back task to support the callback method
 *
 * @param <T>
 */
public interface ProviderCallBackInf<T> {
    /**
     * status is STATUS_OK or STATUS_FAIL, resultNumber is the list size or 1 for a successful
     * operation, and errorMsg is null for list results.
     */
    public void onProviderCallBack(int status, int resultNumber, String errorMsg, EcoResultBean<T> dataBean);
}
