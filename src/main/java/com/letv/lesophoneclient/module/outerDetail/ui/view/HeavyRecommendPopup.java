/*
 * Shows a recommendation popup as a three-column grid. The factory stores the host activity and a
 * serialized HeavyRecommendBean in the fragment arguments. When the base class builds the view,
 * initMyView reads that bean back and installs the adapter, the close action and the item-click
 * reporting. Clicking an item here only sends a report and does not open anything.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import app.log.LogUtil2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.outerDetail.adapter.HeavyRecommendAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;

import java.io.Serializable;

// 推荐视频弹框
public class HeavyRecommendPopup extends PopupBase {

	/**
	 * setWrapActivity must run before the fragment's view is created, because PopupBase builds no
	 * view without an activity.
	 */
	public static HeavyRecommendPopup obtainHeavyRecommendPopup(WrapActivity activity, HeavyRecommendBean data) {
		HeavyRecommendPopup mHeavyRecommendPopup = new HeavyRecommendPopup();
		mHeavyRecommendPopup.setWrapActivity(activity);
		Bundle args = new Bundle();
		args.putSerializable("data", data);
		mHeavyRecommendPopup.setArguments(args);
		return mHeavyRecommendPopup;
	}

	/**
	 * The adapter is installed first, which also hides the network-state overlay, so the data
	 * shows without a spinner.
	 */
	private void setHeavyRecommendData(final HeavyRecommendBean mRecommendVideoBean) {

		setDataAdapter(new HeavyRecommendAdapter(getWrapActivity().getContext(), false, mRecommendVideoBean, true));
		setCloseListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogUtil2.debug("setRecommendData", "setCloseListener");
				dismiss();
			}
		});

		getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the clicked position is reported.
				DetailReportUtil.reportRecommendPopupItemClickEvent(getWrapActivity(), position);
			}
		});

	}

	@Override
	public void initMyView() {
		setTitle(getWrapActivity().getContext().getResources().getString(R.string.leso_recommend));
		getGridView().setNumColumns(3);
		// 获取数据源
		Bundle bundle = getArguments();
		// If the bean is missing, the popup keeps its title and column count but gets no adapter
		// or listeners.
		Serializable mSerializable = bundle.getSerializable("data");
		if (mSerializable != null) {
			setHeavyRecommendData((HeavyRecommendBean) mSerializable);
		}
	}

}
