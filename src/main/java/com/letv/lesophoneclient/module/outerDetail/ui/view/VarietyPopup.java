/*
 * Paged episode popup for a variety show, shown as a single-column list. The factory supplies the
 * page-info string and a DetailAdapter that fetches each page. initMyView builds a VarietyAdapter
 * for the current orientation and passes the page string to setTotalItem. That call at once asks
 * mDetailAdapter to load page 0. Each page's result arrives through updateDataGridViewData, which
 * fills the list or shows the failure view. Tapping an entry either hands it to jumpToLetv or
 * opens it in a web view.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import app.log.LogUtil2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.LeSoRouteOuter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.adapter.DetailAdapter;
import com.letv.lesophoneclient.module.outerDetail.adapter.VarietyAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.EpisodeVideoInfo;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.type.PopupType;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;

// 综艺分集数-海报弹框
public class VarietyPopup extends PagePopupBase {

	/**
	 * This is created in initMyView, so it stays null until the view has been built.
	 */
	private VarietyAdapter mVarietyAdapter;

	/**
	 * The page-info string and isSourceRequest are carried in the arguments. The DetailAdapter is
	 * set directly on the instance.
	 */
	public static VarietyPopup obtainVarietyPopup(WrapActivity activity, DetailAdapter mDetailAdapter, View infoBtnHolderView, String data, boolean isSourceRequest) {
		// 防止重复点击
		UIs.avoidDoubleClick(infoBtnHolderView);
		VarietyPopup mVarietyPopup = new VarietyPopup();
		mVarietyPopup.setWrapActivity(activity);
		mVarietyPopup.setDetailAdapter(mDetailAdapter);
		Bundle args = new Bundle();
		args.putString("data", data);
		args.putBoolean("isSourceRequest", isSourceRequest);
		mVarietyPopup.setArguments(args);
		return mVarietyPopup;
	}

	@Override
	public void initMyView() {
		setTitle(getWrapActivity().getContext().getResources().getString(R.string.leso_near_video));
		getGridView().setVerticalSpacing(1);
		// Landscape passes true as the third adapter flag and makes the grid background
		// transparent. Portrait passes false.
		if (getWrapActivity().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mVarietyAdapter = new VarietyAdapter(getWrapActivity().getContext(), true, true);
			getGridView().setBackgroundColor(ContextCompat.getColor(getWrapActivity().getContext(), R.color.transparent));
		} else {
			mVarietyAdapter = new VarietyAdapter(getWrapActivity().getContext(), true, false);
		}
		getGridView().setNumColumns(1);
		getGridView().setAdapter(mVarietyAdapter);
		getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click is reported first, together with the activity's original id, whichever
				// branch follows.
				reportClickEvent(getWrapActivity(), position, ((VideoDetailActivity) getWrapActivity()).getLetvOriginalId());

				// The item is read before the null and empty checks below run.
				EpisodeVideoInfo videoInfo = (EpisodeVideoInfo) mVarietyAdapter.getmEpisodeVideoInfos().get(position);
				// Only an "imgo" source whose extraPlayType is "1" takes the jumpToLetv route,
				// using the item's vid and source. Every other entry opens a web view with its
				// name, source and URL.
				if (mVarietyAdapter != null && !ListUtil.isListEmpty(mVarietyAdapter.getmEpisodeVideoInfos()) &&
						mVarietyAdapter.getVideoSrc(position).equalsIgnoreCase("imgo") && "1".equalsIgnoreCase(videoInfo.extraPlayType)) {
					LeSoRouteParams params = new LeSoRouteParams();
					params.video_id = videoInfo.vid;
					params.sub_source = videoInfo.getVideoSrc();
					params.extraPlayType = "1";
					LeSoRouteOuter.jumpToLetv(getWrapActivity().getActivity(), params);
				} else {
					Route.openWebView(getWrapActivity().getActivity(), mVarietyAdapter.getVideoName(position), mVarietyAdapter.getVideoSrc(position), mVarietyAdapter.getSrc(position), mVarietyAdapter.getVideoUrl(position));
				}
			}
		});
		setCloseListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DetailReportUtil.reportVarietyPopupCloseEvent();
				dismiss();
			}
        });
		Bundle bundle = getArguments();
		String data = bundle.getString("data");
		// This value is final so the page listener can pass it on each page load.
		final boolean isSourceRequest = bundle.getBoolean("isSourceRequest");
		if (data != null) {
			// setTotalItem calls this listener straight away for page 0, so the first fetch starts
			// while the view is still being built.
			setTotalItem(data, new PagePopupBase.PageChangedListener() {
				@Override
				public void loadPageData(int pageIndex, boolean isClickChange) {
					// Only tab clicks are reported. The initial load and reloads pass false and
					// are not reported.
					if (isClickChange) DetailReportUtil.reportPopupPageTurnEvent(mActivity, PopupType.variety);
					mDetailAdapter.loadDataFromServer(pageIndex, isSourceRequest);
				}
			});
		}
	}

	/**
	 * A null bean, or any exception while filling the list, shows the failure view, whose reload
	 * then requests the current page again. Success hides the spinner.
	 */
	@Override
	public void updateDataGridViewData(OuterDetailBean bean) {
		try {
			if (null == bean) {
				showLoadDataError();
			} else {
				if (mVarietyAdapter != null)
					mVarietyAdapter.fillDataToGridview(DataUtil.getRepisodeInfo(bean));
				hideNetStateView();
			}
		} catch (Exception e) {
			LogUtil2.error("VarietyPopup", "load data error !");
			showLoadDataError();
		}
	}

	/**
	 * Same flow as above, but the episodes come from the first non-null website entry in the
	 * source response.
	 */
	@Override
	public void updateDataGridViewData(VideoSourceBean videoSourceBean) {
		try {
			if (null == videoSourceBean) {
				showLoadDataError();
			} else {
				if (mVarietyAdapter != null)
					mVarietyAdapter.fillDataToGridview(DataUtil.getRepisodeInfo(DataUtil.getFirstNoNullWebsiteData(videoSourceBean)));
				hideNetStateView();
			}
		} catch (Exception e) {
			LogUtil2.error("VarietyPopup", "load data error !");
			showLoadDataError();
		}
	}

	/**
	 * Passes the position as the id and the original id as the description.
	 */
	private void reportClickEvent(WrapActivity activity, int id, String desc) {
		DetailReportUtil.reportPopupItemClickEvent(activity, id, desc);
	}


}
