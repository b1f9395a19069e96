/*
 * Fills a HongKongOrderRequestBean from a Hong Kong VIP product and an svip value, adding the user
 * id and name stored in PreferencesManager.
 */
package pay;

import com.letv.core.bean.HongKongOrderRequestBean;
import com.letv.core.bean.HongKongVipProductBean;
import com.letv.core.db.PreferencesManager;

public class HongKongOrderBuilder {

    /**
     * Month types 52 and 42 set isContinuesmonth to "1" and every other type gets "0"; for svip
     * "s" and month type 42, productid is "42", product_id is "s_42", and the price comes from
     * getNormalPrice.
     */
    public HongKongOrderRequestBean buildOrderRequest(HongKongVipProductBean.ProductBean product, String mSVip) {
        HongKongOrderRequestBean request = new HongKongOrderRequestBean();
        String userid = PreferencesManager.getInstance().getUserId();
        String username = PreferencesManager.getInstance().getUserName();

        int monthType = product.mMonthType;
        String isContinuesmonth = "0";
        if (52 == monthType || 42 == monthType) {
            isContinuesmonth = "1";
        }
        String product_id = mSVip + "_" + product.mMonthType;
        request.setUserid(userid);
        request.setUsername(username);
        request.setProduct_name(product.mName);
        request.setProductid(String.valueOf(product.mMonthType));
        request.setSvip(mSVip);
        request.setPrice(String.valueOf(product.getNormalPrice()));
        request.setIsContinuesmonth(isContinuesmonth);
        request.setProduct_desc(product.mVipDesc);
        request.setActivityIds(product.mActivityPackageId);
        request.setProduct_url(product.mMobileIma);
        request.setProduct_id(product_id);
        return request;
    }

    private static HongKongOrderBuilder instance;

    private HongKongOrderBuilder() {
    }

    /**
     * buildOrderRequest keeps no instance state, so any instance returned here builds the same
     * request from the same input.
     */
    public static HongKongOrderBuilder getInstance() {
        return instance == null ? new HongKongOrderBuilder() : instance;
    }
}
