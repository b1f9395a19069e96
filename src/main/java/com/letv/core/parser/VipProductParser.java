/*
 * Builds a VipProductBean for the VIP purchase page from one response. parse first builds a
 * normal-tier and a super-tier PackageBean. Both read the same four root blocks (data, focusPic,
 * privilegeList, packageGroupInfo) and differ only in the sub-key they use, normal or superData.
 * parse then reads the root's horseLamp block, and finally the newData block. newData adds each
 * tier's activityOperation to the package beans already built, plus the exclusive film and trailer
 * lists. Every step writes into the shared mVipProductBean field, so the steps run in that fixed
 * order within one parse call.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.PrivilegeBean;
import com.letv.core.bean.VipProductBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipProductParser extends LetvMobileParser<VipProductBean> {

    /**
     * Holds the bean under construction for the current parse call; parseHorseLamp and
     * parseNewData write into it and return early when it is null. Concurrent parse calls on one
     * instance would share this field.
     */
    private VipProductBean mVipProductBean;

    /**
     * 解析数据
     */
    @Override
    protected VipProductBean parse(JSONObject object) throws Exception {

        // Created first, because the later steps bail out when the field is null and would
        // otherwise write into the previous call's bean.
        mVipProductBean = new VipProductBean();
        // The two package beans must exist before parseNewData runs, since it attaches
        // activityOperation only to tier beans that are non-null.
        mVipProductBean.mNormalVipPackageBean = parsePackageBean(object, false);
        mVipProductBean.mSuperVipPackageBean = parsePackageBean(object, true);
        parseHorseLamp(object);
        parseNewData(getJSONObject(object, "newData"));
        return mVipProductBean;
    }

    /**
     * Builds one tier's PackageBean by reading the tier's key from the four sibling blocks of the
     * root, so the same block layout serves both tiers. It returns null only when the root itself
     * is null; missing blocks are handed to the helpers and to the per-field parsers as they are.
     */
    private VipProductBean.PackageBean parsePackageBean(JSONObject object, boolean isSuperPackage) {
        if (object == null) {
            return null;
        }

        String jsonKey;

        if (isSuperPackage) {
            jsonKey = "superData";
        } else {
            jsonKey = "normal";
        }

        JSONObject dataObject = getJSONObject(object, "data");
        JSONObject mFocusPicObject = getJSONObject(object, "focusPic");
        JSONObject mVipPrivilegeObject = getJSONObject(object, "privilegeList");
        JSONObject packageGroupInfo = getJSONObject(object, "packageGroupInfo");

        VipProductBean.PackageBean packageBean = new VipProductBean.PackageBean();
        // Example: for the super tier this reads data.superData as the product array,
        // focusPic.superData as the focus picture and privilegeList.superData as the privilege
        // array.
        packageBean.mVipProductList = parseProductList(getJSONArray(dataObject, jsonKey));
        String GroupIdJsonKey;
        // The group id is read from the data block itself, under superGroupId or normalGroupId,
        // not from the tier's sub-object.
        if(isSuperPackage){
            GroupIdJsonKey = "superGroupId";
        }else{
            GroupIdJsonKey = "normalGroupId";
        }
        packageBean.groupId = getString(dataObject, GroupIdJsonKey);
        packageBean.mFocusPicBean = parseFucosData(getJSONObject(mFocusPicObject, jsonKey));
        packageBean.mVipPrivilegeList = parsePrivilege(getJSONArray(mVipPrivilegeObject, jsonKey));
        packageBean.packageGroupImageUrl = parsePackageGroupInfo(packageGroupInfo, jsonKey);

        return packageBean;
    }

    /**
     * Returns the imageUrl of the tier's entry in packageGroupInfo. Its own early exits for a
     * missing block or a missing entry return an empty string, not null.
     */
    private String parsePackageGroupInfo(JSONObject object, String jsonKey) {
        if (object == null) {
            return "";
        }
        JSONObject jsonObject = getJSONObject(object, jsonKey);
        if (jsonObject == null) {
            return "";
        }
        return getString(jsonObject, "imageUrl");

    }

    /**
     * Maps a tier's privilege array to PrivilegeBean objects carrying mobilePic, title and url. An
     * empty or missing array returns null, not an empty list, so mVipPrivilegeList must be
     * null-checked by readers.
     */
    private ArrayList<PrivilegeBean> parsePrivilege(JSONArray jsonArray) {

        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        ArrayList<PrivilegeBean> privilegeBeans = new ArrayList<>();
        for (int i = 0; i <= jsonArray.length(); i++) {
            JSONObject jsonObject = getJSONObject(jsonArray, i);
            if (jsonObject == null) {
                continue;
            }
            PrivilegeBean privilegeBean = new PrivilegeBean();
            privilegeBean.mobilePic = getString(jsonObject, "mobilePic");
            privilegeBean.title = getString(jsonObject, "title");
            privilegeBean.url = getString(jsonObject, "url");

            privilegeBeans.add(privilegeBean);
        }

        return privilegeBeans;
    }

    /**
     * Builds the tier's focus picture from one object, which supplies both the mobilePic URL and
     * the HomeMetaData (parsed from the whole object) that describes what the picture leads to.
     */
    private VipProductBean.FocusPicBean parseFucosData(JSONObject object) {
        if (object == null) {
            return null;
        }
        VipProductBean.FocusPicBean mFocusPicBean = new VipProductBean.FocusPicBean();
        mFocusPicBean.mMobilePic = getString(object, "mobilePic");
        mFocusPicBean.mFocusMetaData = object.optString("at") == null ? null : HomeMetaData.parse(object);

        return mFocusPicBean;
    }

    /**
     * Turns a tier's product array into ProductBean objects; an empty or missing array returns
     * null rather than an empty list.
     */
    private ArrayList<VipProductBean.ProductBean> parseProductList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }

        int jsonArrayLength = jsonArray.length();
        ArrayList<VipProductBean.ProductBean> mProductList = new ArrayList<>();

        for (int i = 0; i <= jsonArrayLength; i++) {
            JSONObject jsonObject = getJSONObject(jsonArray, i);
            if (jsonObject == null) {
                continue;
            }

            VipProductBean.ProductBean productBean = new VipProductBean.ProductBean();
            productBean.packageId = getString(jsonObject, "packageId");
            productBean.autoRenew = getString(jsonObject, "autoRenew");
            productBean.packageName = getString(jsonObject, "packageName");
            // The display name joins name and packageName with no separator, e.g. name "VIP" and
            // packageName "12 months" give "VIP12 months".
            productBean.name = getString(jsonObject, "name") + productBean.packageName;
            productBean.price = getFloat(jsonObject, "price");
            productBean.originalPrice = getFloat(jsonObject, "originalPrice");
            productBean.discount = getFloat(jsonObject, "discount");
            productBean.discountDesc = getString(jsonObject, "discountDesc");
            productBean.icon = getString(jsonObject, "icon");
            productBean.iconLong = getString(jsonObject, "iconlong");
            productBean.description = getString(jsonObject, "packageInfo");
            productBean.packageDescription = getString(jsonObject, "packageDesc");
            productBean.packageDescriptionLong = getString(jsonObject, "appdesc");

            // The operation fields come from the nested packageSuccessCfg object, while the two
            // payment rules are read from the product object itself.
            JSONObject jsonObject1 = getJSONObject(jsonObject, "packageSuccessCfg");
            productBean.mOperationPic = getString(jsonObject1, "iconMobile");
            productBean.mOperationSkipUrl = getString(jsonObject1, "redirectUrl");
            productBean.mOperationTitle = getString(jsonObject1, "activityName");
            productBean.mOperationDesc = getString(jsonObject1, "cfgDesc");
            productBean.mPaymentRule = getString(jsonObject, "paymentRule");
            productBean.mPaymentRuleFir = getString(jsonObject, "paymentRuleFir");

            mProductList.add(productBean);
        }

        return mProductList;

    }

    /**
     * Stores the root's horseLamp block, parsed as HomeMetaData, in the bean. It does nothing when
     * the root or the block is empty, or when parse has not yet created mVipProductBean.
     */
    private void parseHorseLamp(JSONObject object) {
        if (isEmpty(object)) {
            return;
        }

        if (mVipProductBean == null) {
            return;
        }

        JSONObject horseLamp = getJSONObject(object, "horseLamp");
        if (isEmpty(horseLamp)) {
            return;
        }
        if (horseLamp.optString("at") != null) {
            mVipProductBean.mHorseLamp = HomeMetaData.parse(horseLamp);
        }
    }

    /**
     * Reads the newData block: first each tier's activityOperation, then the exclusive film and
     * trailer lists and the trailer block's title. It returns early on an empty block, which
     * leaves the film lists unset.
     */
    private void parseNewData(JSONObject newDataJson) {
        if (isEmpty(newDataJson)) {
            return;
        }

        if (mVipProductBean == null) {
            return;
        }

        JSONObject normal = getJSONObject(newDataJson, "normal");
        JSONObject superData = getJSONObject(newDataJson, "superData");


        // The tier bean is null only when the root passed to parsePackageBean was null; an empty
        // tier object leaves activityOperation untouched.
        if (mVipProductBean.mNormalVipPackageBean != null && !isEmpty(normal)) {
            JSONObject activityOperation = getJSONObject(normal, "activityOperation");
            mVipProductBean.mNormalVipPackageBean.activityOperation = parseActivityOperation(activityOperation);
        }

        if (mVipProductBean.mSuperVipPackageBean != null && !isEmpty(superData)) {
            JSONObject activityOperation = getJSONObject(superData, "activityOperation");
            mVipProductBean.mSuperVipPackageBean.activityOperation = parseActivityOperation(activityOperation);
        }

        JSONObject jsonObject = getJSONObject(newDataJson, "membersExclusiveFilm");

        JSONObject jsonObject2 = getJSONObject(newDataJson, "membersExclusiveTrailers");

        // parseFilmList returns an empty list instead of null for a missing block, so both lists
        // are non-null whenever this point is reached.
        mVipProductBean.mVipExclusiveFilmList = parseFilmList(jsonObject);
        mVipProductBean.mVipExclusiveTrailersList = parseFilmList(jsonObject2);
        // The trailers title is read from the trailers block only when that block is non-empty.
        if (!isEmpty(jsonObject2)) {
            mVipProductBean.mVipExclusiveTrailersTitle = getString(jsonObject2, "blockname");
        }

    }

    /**
     * Uses only the first blockContent entry, and only when its at value is non-empty; otherwise
     * it returns null. Example: [{at:"3"},{at:"5"}] yields the first entry's HomeMetaData, while
     * [{at:""}] yields null.
     */
    private HomeMetaData parseActivityOperation(JSONObject activityOperationJson) {
        if (isEmpty(activityOperationJson)) {
            return null;
        }

        JSONArray blockContent = getJSONArray(activityOperationJson, "blockContent");
        if (isEmpty(blockContent)) {
            return null;
        }

        JSONObject jsonAt = getJSONObject(blockContent, 0);
        String at = getString(jsonAt, "at");
        if (TextUtils.isEmpty(at)) {
            return null;
        }

        return HomeMetaData.parse(getJSONObject(blockContent, 0));
    }

    /**
     * Parses each non-empty object in the block's blockContent with HomeMetaData and always
     * returns a list, which is empty for a missing or empty block.
     */
    private ArrayList<HomeMetaData> parseFilmList(JSONObject jsonObject) {
        ArrayList<HomeMetaData> homeMetaDataList = new ArrayList<>();
        if (isEmpty(jsonObject)) {
            return homeMetaDataList;
        }
        JSONArray blockContent = getJSONArray(jsonObject, "blockContent");
        if (isEmpty(blockContent)) {
            return homeMetaDataList;
        }
        for (int i = 0; i <= blockContent.length(); i++) {
            JSONObject film = getJSONObject(blockContent, i);
            if(isEmpty(film)) continue;
            HomeMetaData homeMetaData = HomeMetaData.parse(film);
            homeMetaDataList.add(homeMetaData);
        }
        return homeMetaDataList;
    }


}
