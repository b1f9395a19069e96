/*
 * Parses a VIP product page into a HongKongVipProductBean: a product list, a privilege list, and a
 * focus picture with its metadata. parse creates the bean in the field mHongKongVipProductBean
 * first, and parseProductList and parsePrivilege then write their lists into that same field, so
 * they must only run after that assignment. Each list is set only when its JSON array is
 * non-empty.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.HongKongVipProductBean;
import com.letv.core.bean.PrivilegeBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HongKongVipProductParser extends LetvMobileParser<HongKongVipProductBean> {

    /**
     * Holds the bean being built during one parse call; each call replaces it with a new instance.
     */
    private HongKongVipProductBean mHongKongVipProductBean;

    /**
     * Reads mobilePic and title from each object element into a PrivilegeBean, skipping elements
     * for which getJSONObject returns null.
     */
    private void parsePrivilege(JSONArray array) {
        if (array != null && array.length() > 0) {
            ArrayList<PrivilegeBean> privilegeList = new ArrayList<PrivilegeBean>();
            for (int i = 0; i <= array.length(); i++) {
                JSONObject jsonObject = getJSONObject(array, i);
                if (jsonObject != null) {
                    PrivilegeBean privilegeBean = new PrivilegeBean();
                    privilegeBean.mobilePic = getString(jsonObject, "mobilePic");
                    privilegeBean.title = getString(jsonObject, "title");
                    privilegeList.add(privilegeBean);
                }
            }
            mHongKongVipProductBean.mPrivilegeList = privilegeList;
        }
    }

    /**
     * Builds one ProductBean per object element with getString, getFloat, getInt and getBoolean,
     * so prices are floats and days, monthType and leftQuota are ints.
     */
    private void parseProductList(JSONArray array) {
        if (array != null && array.length() > 0) {
            ArrayList<HongKongVipProductBean.ProductBean> productList = new ArrayList<HongKongVipProductBean.ProductBean>();
            for (int i = 0; i <= array.length(); i++) {
                JSONObject jsonObject = getJSONObject(array, i);
                if (jsonObject != null) {
                    HongKongVipProductBean.ProductBean productBean = new HongKongVipProductBean.ProductBean();

                    // Several JSON keys differ from the field names: mobileImg goes to mMobileIma,
                    // label to mLable, discount to discountPrice, allowPayLepoint to
                    // mJoinActivity, and minExpandPhoto, redirectPage and configDesc to the
                    // mOperation fields.
                    productBean.mName = getString(jsonObject, "name");
                    productBean.mMobileIma = getString(jsonObject, "mobileImg");
                    productBean.mVipDesc = getString(jsonObject, "vipDesc");
                    productBean.currentPrice = getFloat(jsonObject, "currentPrice");
                    productBean.originPrice = getFloat(jsonObject, "originPrice");
                    productBean.mUseCurrentPrice = getBoolean(jsonObject, "useCurrentPrice");
                    productBean.mDays = getInt(jsonObject, "days");
                    productBean.mLable = getString(jsonObject, "label");
                    productBean.mPackageText = getString(jsonObject, "packageText");
                    productBean.mExpire = getString(jsonObject, "expire");
                    productBean.mMonthType = getInt(jsonObject, "monthType");
                    productBean.mActivityPackageId = getString(jsonObject, "activityPackageId");
                    productBean.leftQuota = getInt(jsonObject, "leftQuota");
                    productBean.discountPrice = getFloat(jsonObject, "discount");
                    productBean.mJoinActivity = getBoolean(jsonObject, "allowPayLepoint");
                    productBean.mOperationPic = getString(jsonObject, "minExpandPhoto");
                    productBean.mOperationSkipUrl = getString(jsonObject, "redirectPage");
                    productBean.mOperationTitle = getString(jsonObject, "configDesc");

                    productList.add(productBean);
                }
            }
            mHongKongVipProductBean.mProductList = productList;
        }
    }

    @Override
    protected HongKongVipProductBean parse(JSONObject jsonObject) throws Exception {
        mHongKongVipProductBean = new HongKongVipProductBean();
        // Products are parsed before privileges; both write into the bean created on the line
        // above.
        parseProductList(getJSONArray(jsonObject, "productList"));
        parsePrivilege(getJSONArray(jsonObject, "privilegeList"));
        JSONObject focusJson = getJSONObject(jsonObject, "focusPic");
        mHongKongVipProductBean.mMobilePic = getString(focusJson, "mobilePic");
        HomeMetaData at = null;
        if (focusJson.optString("at") != null) {
            // HomeMetaData.parse reads from the whole focusPic object, the same one mobilePic came
            // from.
            at = HomeMetaData.parse(focusJson);
        }
        mHongKongVipProductBean.mFocusMetaData = at;
        return mHongKongVipProductBean;
    }

}
