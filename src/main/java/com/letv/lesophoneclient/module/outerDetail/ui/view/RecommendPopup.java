/*
 * Shows recommended videos as a single-column list in a popup. The factory puts the host activity
 * and a RecommendVideoBean into the fragment. initMyView unpacks the bean and installs the
 * adapter, the close action and the item-click handling. Clicking an item reports the position
 * and, when a recommendation exists at that position, opens it in the player.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.adapter.RecommendVideoAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;

import java.io.Serializable;

// 推荐视频弹框
public class RecommendPopup extends PopupBase {

    /**
     * Keeps the activity on the instance and puts the RecommendVideoBean into the arguments under
     * "data", which initMyView reads.
     */
    public static RecommendPopup obtainRecommendPopup(WrapActivity activity, RecommendVideoBean data) {
        RecommendPopup mRecommendPopup = new RecommendPopup();
        mRecommendPopup.setWrapActivity(activity);
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        mRecommendPopup.setArguments(args);
        return mRecommendPopup;
    }

    private void setRecommendData(final RecommendVideoBean mRecommendVideoBean) {

        // setDataAdapter also hides the network-state overlay, because the data is already
        // available.
        setDataAdapter(new RecommendVideoAdapter(getWrapActivity().getContext(), false, mRecommendVideoBean, true));
        setCloseListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is reported before the list check, so positions with no recommendation
                // are still counted.
                DetailReportUtil.reportRecommendPopupItemClickEvent(getWrapActivity(), position);
                if (mRecommendVideoBean.getRec() != null && mRecommendVideoBean.getRec().get(position) != null) {
                    // The list element is cast to VideoRecommendDataRec and wrapped as route
                    // parameters for the player.
                    LeSoRouteParams mLeSoRouteParams = LeSoRouteParamsAdapters.wrapRecommendData((VideoRecommendDataRec) mRecommendVideoBean.getRec().get(position));
                    Route.openPlayer(getWrapActivity().getActivity(), mLeSoRouteParams);

                }
            }
        });

    }

    @Override
    public void initMyView() {
        setTitle(getWrapActivity().getContext().getResources().getString(R.string.leso_recommend));
        // The list uses one column with no spacing, unlike the three-column heavy version.
        getGridView().setVerticalSpacing(0);
        getGridView().setNumColumns(1);
        // 获取数据源
        Bundle bundle = getArguments();
        // A missing bean leaves the list empty and the close button unset.
        Serializable mSerializable = bundle.getSerializable("data");
        if (mSerializable != null) {
            setRecommendData((RecommendVideoBean) mSerializable);
        }
    }


}
