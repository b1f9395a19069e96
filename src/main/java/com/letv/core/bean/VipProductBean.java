/*
 * Describes VIP package data: a super package and a normal package, each grouping product entries,
 * privilege entries and a focus picture, plus an mHorseLamp item and lists of exclusive films and
 * trailers with a trailers title. ProductBean holds one product's pricing and operation text and
 * works out the price to pay from price and discount.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * VIP产品包信息
 */
public class VipProductBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * 超值包信息
     */
    public PackageBean mSuperVipPackageBean;
    /**
     * 普通包信息
     */
    public PackageBean mNormalVipPackageBean;

    public HomeMetaData mHorseLamp;

    public List<HomeMetaData> mVipExclusiveFilmList;

    public List<HomeMetaData> mVipExclusiveTrailersList;

    public String mVipExclusiveTrailersTitle;

    public static class ProductBean implements LetvBaseBean {
        private static final long serialVersionUID = 1L;
        public String packageId;
        public String name;
        public float price;
        public String packageName;
        public String description;
        public String autoRenew;
        public float discount;
        public String discountDesc;
        public String icon;
        public String iconLong;
        public String packageDescription;
        public String packageDescriptionLong;
        public boolean isPackageActivity;
        public HomeMetaData packageActivityData;
        public String mOperationSkipUrl;
        public String mOperationTitle;
        public String mOperationDesc;
        public String mOperationPic;
        public String mPaymentRule;
        public String mPaymentRuleFir;

        public float originalPrice;

        /**
         * 获取实际支付价格
         */
        public float getPayPrice() {
            // The price to pay is price minus discount, so discount is an amount, not a ratio:
            // price 30 with discount 5 gives 25. A discount larger than price gives a negative
            // result, since nothing clamps it.
            return price - discount;
        }
    }

    public static class FocusPicBean implements LetvBaseBean {

        public String mMobilePic;

        public HomeMetaData mFocusMetaData;

    }

    public static class PackageBean implements LetvBaseBean {

        public String groupId;

        public HomeMetaData activityOperation;

        public String packageGroupImageUrl;

        /**
         * 产品列表
         */
        public ArrayList<ProductBean> mVipProductList;

        /**
         * 会员特权列表
         */
        public ArrayList<PrivilegeBean> mVipPrivilegeList;

        /**
         * 焦点图
         */
        public FocusPicBean mFocusPicBean;

        /**
         * The constructor fills both lists and the focus picture so they are non-null right after
         * construction; groupId and the other fields stay null.
         */
        public PackageBean() {
            mVipProductList = new ArrayList<ProductBean>();
            mVipPrivilegeList = new ArrayList<PrivilegeBean>();
            mFocusPicBean = new FocusPicBean();
        }

    }
}
