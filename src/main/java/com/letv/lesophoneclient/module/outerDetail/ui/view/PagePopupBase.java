/*
 * Base for popups whose grid content is split into pages chosen from a horizontal strip of tabs.
 * setTotalItem parses a page-info string, builds one tab per label and asks the
 * PageChangedListener to load page 0. Clicking a tab moves the highlight, records the page index
 * in mCurrentPage and requests that page. A reload from the network-state view requests the
 * recorded page again. Subclasses receive the results through the updateDataGridViewData overloads
 * and then show the grid or the failure view.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.outerDetail.adapter.DetailAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NetStateViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一处理有分页弹框的基类
 */
public abstract class PagePopupBase extends PopupBase implements NetStateViewImpl.OnReloadRequestListener {

	/**
	 * Holds the selected page index as a string, starting at "0". It is copied from the clicked
	 * tab's tag and parsed back with Integer.parseInt when a reload is requested.
	 */
	private String mCurrentPage = "0";

	public interface PageChangedListener {
		void loadPageData(int pageIndex, boolean isClickChange);
	}

	private PageChangedListener mPageChangedListener;
	public DetailAdapter mDetailAdapter;

	PagePopupBase() {}

	/**
	 * Takes the third ':'-separated field and splits it on ';'. For example, "x:y:1-10;11-20"
	 * gives ["1-10", "11-20"]. A null input gives an empty array, and fewer than three fields
	 * throws inside the try, which also returns an empty array.
	 */
	private String[] parseTagList(String totalItem) {
		try {
			String[] pagerlist = new String[0];
			if (totalItem != null) {
				String[] list = totalItem.trim().split(":");
				pagerlist = list[2].split(";");
			}
			return pagerlist;
		} catch (Exception e) {
			return new String[0];
		}
	}

	/**
	 * Does nothing until setTotalItem has stored a listener. The false argument marks the request
	 * as not coming from a tab click.
	 */
	@Override
	public void onReloadRequest(int netState) {
		if (mPageChangedListener != null) {
			showLoadDataView();
			mPageChangedListener.loadPageData(Integer.parseInt(mCurrentPage), false);
		}
	}

	void setTotalItem(String pageInfoStr, PageChangedListener pageChangedListener) {
		this.mPageChangedListener = pageChangedListener;
		String[] pageInfosArray = parseTagList(pageInfoStr);
		// With zero or one label there is nothing to choose between, so the tab strip is hidden
		// and page 0 is loaded directly.
		if (pageInfosArray.length <= 1) {
			mScrollView.setVisibility(View.GONE);
			pageChangedListener.loadPageData(0, false);
			return;
		}
		mScrollView.setVisibility(View.VISIBLE);
		List<String> pageInfos = new ArrayList<String>();
		for (int i = 0; i < pageInfosArray.length; i++) {
			pageInfos.add(pageInfosArray[i]);
		}
		mNetStateView.showProgress(0);
		LayoutInflater inflater = LayoutInflater.from(getWrapActivity().getContext());
		for (int i = 0; i < pageInfos.size(); i++) {
			final View layout = inflater.inflate(R.layout.leso_item_episode_textview, null, false);
			TextView tv_page_index = (TextView) layout.findViewById(R.id.tv_page_index);
			View indicator_red_text = layout.findViewById(R.id.indicator_red_text);
			UIs.showText(tv_page_index, pageInfos.get(i));
			// The first tab starts highlighted to match the initial load of page 0.
			if (i == 0) {
				tv_page_index.setTextColor(ContextCompat.getColor(getWrapActivity().getContext(), R.color.color_E42112));
				indicator_red_text.setVisibility(View.VISIBLE);
			}
			mPageIndexContent.addView(layout);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets every tab, assuming child 0 is the label and child 1 is the red
					// indicator. The clicked tab is then marked.
					for (int n = 0; n < mPageIndexContent.getChildCount(); n++) {
						RelativeLayout rl = (RelativeLayout) mPageIndexContent.getChildAt(n);
						View tv_index = rl.getChildAt(0);
						if (tv_index instanceof TextView) {
							((TextView) tv_index).setTextColor(ContextCompat.getColor(getWrapActivity().getContext(), R.color.color_0B0B0B));
						}
						rl.getChildAt(1).setVisibility(View.GONE);
					}
					RelativeLayout layout = (RelativeLayout) v;
					((TextView) layout.getChildAt(0)).setTextColor(ContextCompat.getColor(getWrapActivity().getContext(), R.color.color_E42112));
					layout.getChildAt(1).setVisibility(View.VISIBLE);
					// The tag is the Integer index set below. For the third tab, toString gives
					// "2", which is stored and then loaded.
					mCurrentPage = layout.getTag().toString();
					if (mPageChangedListener != null) {
						showLoadDataView();
						mPageChangedListener.loadPageData(Integer.parseInt(layout.getTag().toString()), true);
					}
				}
			});
			// This runs before any click can happen, so the click handler always finds a tag.
			layout.setTag(i);
		}
		// The listener is called directly, so pageChangedListener must not be null.
		pageChangedListener.loadPageData(0, false);
	}

	private void showLoadDataView() {
		mNetStateView.showProgress(0);
	}

	void hideNetStateView() {
		mNetStateView.hide();
	}

	protected void setDetailAdapter(DetailAdapter adapter) {
		mDetailAdapter = adapter;
	}

	public void showLoadDataError() {
		mNetStateView.showLoadFail();
	}

	public abstract void updateDataGridViewData(OuterDetailBean bean);

	public abstract void updateDataGridViewData(VideoSourceBean bean);
}
