/*
 * Paged grid popup listing episodes. initMyView sets the title, the adapter and the item and close
 * handlers, then reads the total-item string and the source flag from its arguments to set up
 * paging. Each page change asks the inherited DetailAdapter to load that page from the server. The
 * result returns through one of the updateDataGridViewData overloads, which fill the episode
 * adapter or show the error state.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import app.log.LogUtil2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.LeSoRouteOuter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.adapter.DetailAdapter;
import com.letv.lesophoneclient.module.outerDetail.adapter.EpisodeAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.EpisodeVideoInfo;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.type.PopupType;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;

public class EpisodePopup extends PagePopupBase {

    private EpisodeAdapter mEpisodeAdapter;

    /**
     * Instances come from this factory. It guards the tapped view against double clicks, attaches
     * the host and adapter, and stores the total-item string and source flag as arguments for
     * initMyView to read.
     */
    public static EpisodePopup obtainEpisodePopup(WrapActivity activity, DetailAdapter adapter, View view, String totalItem, boolean isSourceRequest) {
        UIs.avoidDoubleClick(view);
        EpisodePopup episodePopup = new EpisodePopup();

        episodePopup.setWrapActivity(activity);
        episodePopup.setDetailAdapter(adapter);

        Bundle bundle = new Bundle();
        bundle.putString("data", totalItem);
        bundle.putBoolean("isSourceRequest", isSourceRequest);
        episodePopup.setArguments(bundle);

        return episodePopup;
    }


    @Override
    public void initMyView() {
        setTitle(getWrapActivity().getResources().getString(R.string.leso_episode));
        mEpisodeAdapter = new EpisodeAdapter(getWrapActivity().getContext());
        getGridView().setAdapter(mEpisodeAdapter);
        getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Each tap is reported with its position and the host's original id before the
                // selection moves. This cast requires the host to be a VideoDetailActivity.
                reportClickEvent(getWrapActivity(), position, ((VideoDetailActivity) getWrapActivity()).getLetvOriginalId());
                mEpisodeAdapter.setSelectItem(position);

                //拉起IMGO播放
                EpisodeVideoInfo videoInfo = mEpisodeAdapter.getmEpisodeVideoInfos().get(position);
                // Only an item whose source is imgo, in any case, and whose extraPlayType is "1"
                // is routed to the player with its video id and sub-source. Every other item opens
                // in a web view with its name, source, src and URL.
                if (mEpisodeAdapter != null && !ListUtil.isListEmpty(mEpisodeAdapter.getmEpisodeVideoInfos()) && mEpisodeAdapter.getVideoSrc(position).equalsIgnoreCase("imgo") &&
                        "1".equalsIgnoreCase(videoInfo.extraPlayType)) {
                    LeSoRouteParams params = new LeSoRouteParams();
                    params.video_id = videoInfo.vid;
                    params.sub_source = videoInfo.getVideoSrc();
                    params.extraPlayType = "1";

                    LeSoRouteOuter.jumpToLetv(getWrapActivity().getActivity(), params);
                } else {
                    Route.openWebView(getWrapActivity().getActivity(), mEpisodeAdapter.getVideoName(position),
                            mEpisodeAdapter.getVideoSrc(position), mEpisodeAdapter.getSrc(position), mEpisodeAdapter.getVideoUrl(position));
                }



            }
        });
        setCloseListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DetailReportUtil.reportEpisodePopupCloseEvent();
                dismiss();
            }
        });


        Bundle bundle = getArguments();
        String data = bundle.getString("data");
        final boolean isSourceRequest = bundle.getBoolean("isSourceRequest");


        // Without a data string, no paging listener is registered here.
        if (data != null) {
            setTotalItem(data, new PagePopupBase.PageChangedListener() {
                @Override
                public void loadPageData(int currentIndex, boolean isUserTurn) {
                    // Only user-initiated page turns are reported, but every page change reloads
                    // that page with the same source flag.
                    if (isUserTurn) {
                        DetailReportUtil.reportPopupPageTurnEvent(mActivity, PopupType.variety);
                    }
                    mDetailAdapter.loadDataFromServer(currentIndex, isSourceRequest);
                }
            });
        }
    }

    @Override
    public void updateDataGridViewData(OuterDetailBean outerDetailBean) {
        try {
            if (outerDetailBean == null) {
                showLoadDataError();
            } else {
                if (mEpisodeAdapter != null) {
                    // A null bean shows the error state, as does an exception while filling.
                    mEpisodeAdapter.fillDataToGridview(DataUtil.getRepisodeInfo(outerDetailBean));
                }
                // The network state view is hidden even when the episode adapter does not exist
                // yet.
                hideNetStateView();
            }
        } catch (Exception e) {
            LogUtil2.logError("EpisodePopup", "load data error !");
            showLoadDataError();
        }
    }

    @Override
    public void updateDataGridViewData(VideoSourceBean bean) {
        try {
            if (bean == null) {
                showLoadDataError();
            } else {
                if (mEpisodeAdapter != null) {
                    // This overload fills episodes from the first website entry with data, as
                    // chosen by DataUtil.getFirstNoNullWebsiteData.
                    mEpisodeAdapter.fillDataToGridview(DataUtil.getRepisodeInfo(DataUtil.getFirstNoNullWebsiteData(bean)));
                }
                hideNetStateView();
            }
        } catch (Exception e) {
            LogUtil2.logError("EpisodePopup", "load data error !");
            showLoadDataError();
        }
    }

    private void reportClickEvent(WrapActivity activity, int position, String videoId) {
        DetailReportUtil.reportPopupItemClickEvent(activity, position, videoId);
    }
}
