/*
 * Orders the cards of a profile block by a saved preference order and caches the result in the
 * static sList, which getHomeBlock returns. getMyProfileBlockBean rebuilds that cache on each call
 * with a non-empty list. updateList stores the caller's list object itself, and reset drops the
 * cache, so getHomeBlock returns null until the next build.
 */
package com.letv.android.client.letvmine.utils;

import android.text.TextUtils;

import com.letv.core.bean.MyProfileListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MineCardSortManager {

	private static List<MyProfileListBean.MyProfileBean> sList;

	public static MyProfileListBean.MyProfileBlockBean getMyProfileBlockBean(MyProfileListBean.MyProfileBlockBean bean) {
		// A null bean or empty list is returned as is and leaves the cache untouched.
		if (bean == null || BaseTypeUtils.isListEmpty(bean.profileBeanList)) {
			return bean;
		}

		List<MyProfileListBean.MyProfileBean> profileBeanList = bean.profileBeanList;
		if (null == sList) {
			sList = new ArrayList<>();
		}
		sList.clear();

		String[] cardIds = getCardTypeIdList();
		if (BaseTypeUtils.isArrayEmpty(cardIds)) {
			saveCradList(profileBeanList);
		} else {
			List<String> asList = Arrays.asList(cardIds);
			// Each type found in the saved order gets its index there as id; unknown types get
			// 1000, 1001 and so on in list order. Example: saved "3_1_2" gives type 1 id 1 and
			// type 3 id 0, and two unknown types get 1000 and 1001.
			int newCardId = 1000;
			for (int i = 0; i < profileBeanList.size(); i++) {
				if (profileBeanList.get(i) == null) {
					continue;
				}

				int number = asList.indexOf("" + profileBeanList.get(i).type);
				if (number != -1) {
					profileBeanList.get(i).id = asList.indexOf("" + profileBeanList.get(i).type);
				} else {
					profileBeanList.get(i).id = newCardId;
					newCardId++;
				}
			}
			// Sorts the bean's own list in place by MyProfileBean's natural ordering, so the
			// caller's list object is reordered too.
			Collections.sort(profileBeanList);
			saveCradList(profileBeanList);
			bean.profileBeanList = profileBeanList;
		}
		return bean;
	}

	public static String[] getCardTypeIdList() {
		String rightListStr = PreferencesManager.getInstance().getMineCardSort();
		if (TextUtils.isEmpty(rightListStr)) {
			return null;
		}
		return rightListStr.split("_");
	}

	public static void reset() {
		if (sList != null) {
			sList.clear();
		}
		sList = null;
	}

	/**
	 * Copies the elements into sList, so later changes to the passed list's length do not reach
	 * the cache.
	 */
	private static void saveCradList(List<MyProfileListBean.MyProfileBean> list) {
		if (BaseTypeUtils.isListEmpty(list)) {
			return;
		}
		if (null == sList) {
			sList = new ArrayList<>();
		}
		sList.clear();
		sList.addAll(list);
	}

	public static List<MyProfileListBean.MyProfileBean> getHomeBlock() {
		return sList;
	}

	public static void updateList(List<MyProfileListBean.MyProfileBean> myProfileBeen) {
		sList = myProfileBeen;
	}

}
