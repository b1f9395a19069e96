/*
 * Fills an OrderRequestBean for a VIP product with the user id and name stored in
 * PreferencesManager, the package type given as mChanelType and the product id given as pid.
 */
package pay;

import com.letv.core.bean.OrderRequestBean;
import com.letv.core.bean.VipProductBean;
import com.letv.core.db.PreferencesManager;

public class VipOrderBuilder {


    public OrderRequestBean buildOrderRequest(VipProductBean.ProductBean product, String payKind, String mChanelType, String pid) {
        OrderRequestBean request = new OrderRequestBean();
        String userid = PreferencesManager.getInstance().getUserId();
        String username = PreferencesManager.getInstance().getUserName();

        request.setUid(userid);
        request.setUserName(username);
        request.setIsRenew(product.autoRenew);
        request.setPackageId(product.packageId);
        request.setPackageType(mChanelType);
        // getPayPrice is the default price; payKind "368" or "369" replaces it with product.price.
        request.setPrice("" + product.getPayPrice());
        if ("368".equals(payKind) || "369".equals(payKind)) {
            request.setPrice("" + product.price);
        }
        request.setProductName(product.name);
        request.setProductId(pid);
        request.setProductDesc(product.description);
        return request;
    }

    private static VipOrderBuilder instance;

    private VipOrderBuilder() {
    }

    /**
     * buildOrderRequest keeps no instance state, so any returned instance behaves the same.
     */
    public static VipOrderBuilder getInstance() {
        return instance == null ? new VipOrderBuilder() : instance;
    }
}
