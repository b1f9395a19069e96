/*
 * Groups a focus item, a banner picture, a product list and a privilege list. Both lists start
 * empty rather than null, so callers can iterate them at once.
 */
package com.letv.core.bean;

import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

public class HongKongVipProductBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;

	public HomeMetaData mFocusMetaData; // 推荐焦点图
	
	public String mMobilePic;// 活动banner
	
	public ArrayList<ProductBean> mProductList = new ArrayList<HongKongVipProductBean.ProductBean>();// 会员产品列表
	
	public ArrayList<PrivilegeBean> mPrivilegeList = new ArrayList<PrivilegeBean>();// 产品特权列表

	/**
	 * Each product keeps its prices as floats. mUseCurrentPrice and mMonthType are only stored
	 * here; this class does not read them.
	 */
	public static class ProductBean implements LetvBaseBean {

		
		private static final long serialVersionUID = 1L;

		public String mActivityPackageId;// 套餐ID

		public int mDays;// 日

		public String mLable;// 焦点

		public String mMobileIma;// 套餐图片

		public String mName;// 套餐名称

		public String mVipDesc;// 价格描述

		public String mPackageText;//套餐描述
		
		public float discountPrice;// 优惠金额
		
		public float originPrice;// 原始金额
		
		
		public boolean mUseCurrentPrice;// 是否使用当前价格支付

		public float currentPrice;// 当前金额
		public int mMonthType;//是否为包月产品，0:否，1:是
		public String mOperationTitle;//特殊产品操作标题
		public String mOperationPic;//特殊产品操作图片
		public String mOperationSkipUrl;//特殊产品跳转URL
		public String mExpire;//VIP到期时期
		public boolean mJoinActivity;//是否参与活动
		public int leftQuota;//剩余名额

		/**
		 * Logs both prices, then returns current minus discount. For example, a currentPrice of
		 * 30.0 and a discountPrice of 5.0 give 25.0. originPrice is not used, and float
		 * subtraction can leave small rounding errors.
		 */
		public float getNormalPrice(){
			LogInfo.log(" getNormalPrice  currentPrice == "+currentPrice + " discountPrice ==  "+discountPrice);
			return   (currentPrice - discountPrice);
		}

	}
}
