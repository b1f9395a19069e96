package com.letv.android.client.vip;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.OrderResultBean;
import com.letv.core.bean.VipProductBean;

import java.util.List;

/**
 * What the cashier hands to the pay-fail page (CashierFailActivity) in an intent extra: where the
 * user came from, the order and package that were not paid, and the VIP films shown beside them.
 */
public class PayFailBean implements LetvBaseBean {
    public String mFrom;
    public OrderResultBean mOrderResultBean;
    public VipProductBean.ProductBean mProductBean;
    public String mVipFilmTitle;
    public List<HomeMetaData> mVipFilmsList;
}
