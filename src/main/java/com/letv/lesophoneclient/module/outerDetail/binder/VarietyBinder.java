/*
 * Binds one list row that shows episode entries from an OuterDetailBean as a one-column grid. A
 * more control opens a variety popup only when the current episode number from DataUtil exceeds 3;
 * otherwise that control is hidden. The subtitle is either a fixed literal for crawler-sourced
 * data or an update-to text carrying the episode number. A tap on an imgo-sourced item whose play
 * type is "1" jumps to Letv; any other tap opens a web view with the URL the adapter gives for
 * that position. getItemCount shows the row whenever the bean is non-null.
 */
package com.letv.lesophoneclient.module.outerDetail.binder;

import app.log.LogUtil2;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.common.route.LeSoRouteOuter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.adapter.VarietyAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnDetailPopupListener;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.module.stats.AgnesReportUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.letv.letvframework.servingBase.ExtraData;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superadapter.DataBindAdapter;

public class VarietyBinder extends BaseDataBinder<VarietyBinder.ViewHolder> {

    /**
     * This is an optional listener, checked for null before the popup is shown.
     */
    private OnDetailPopupListener mShowEpisodePopup;
    private OuterDetailBean mOuterDetailBean;
    private VideoDetailActivity mActivity;

    public VarietyBinder(DataBindAdapter mDataBindAdapter, VideoDetailActivity mActivity, OuterDetailBean mOuterDetailBean, OnDetailPopupListener mShowEpisodePopup) {
        super(mDataBindAdapter);
        this.mActivity = mActivity;
        this.mOuterDetailBean = mOuterDetailBean;
        this.mShowEpisodePopup = mShowEpisodePopup;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The same value both gates the more control and fills the update-to text.
        int nowEpisode = DataUtil.getNowEpisode(mOuterDetailBean);
        // Only values above 3 attach the listener. For example, 4 wires the popup, while 3 hides
        // mLlMore.
        if (nowEpisode > 3) {
            holder.mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailReportUtil.reportVarietyMoreClickEvent(mActivity);
                    if (mShowEpisodePopup != null) {
                        // The false flag is passed as it stands.
                        mShowEpisodePopup.showVarietyPopup(view, false);
                    }
                }
            });
        } else {
            holder.mLlMore.setVisibility(View.GONE);
        }
        UIs.showText(holder.mTvItemTitle, mActivity.getResources().getString(R.string.leso_near_video));
        // For crawler data, a fixed literal label replaces the formatted episode count.
        if (AgnesReportUtil.isCrawlerData(mOuterDetailBean.getSub_src())) {
            UIs.showText(holder.mTvMore, "更多剧集");
        } else {
            // For example, a nowEpisode of 12 is placed into the leso_update_to format.
            UIs.showText(holder.mTvMore, String.format(mActivity.getResources().getString(R.string.leso_update_to), nowEpisode));
        }
        loadAllVariety(holder);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // With a null root, the XML root's layout attributes are not resolved against a parent,
        // and RecyclerView gives the view its own layout params when it is added.
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_item_video_variety, null);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setPadding(UIs.dipToPx(mActivity.getContext(), 15), 0, 0, 0);
        }
        return new VarietyBinder.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A non-null bean always counts as one row, even when its episode list is empty.
        return mOuterDetailBean == null ? 0 : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlMore;
        TextView mTvItemTitle;
        TextView mTvMore;
        NoScrollGridView mGridView;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlMore = (LinearLayout) itemView.findViewById(R.id.view_more);
            mTvItemTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
            mGridView = (NoScrollGridView) itemView.findViewById(R.id.vertical_grid_view);

        }
    }

    private void loadAllVariety(ViewHolder holder) {
        // This is final because the click listener captures it to look up the URL for the tapped
        // position.
        final VarietyAdapter varietyAdapter = new VarietyAdapter(mActivity.getContext(), DataUtil.getRepisodeInfo(mOuterDetailBean));
        // A 1px vertical gap over the background colour set below draws divider lines between the
        // single-column items.
        holder.mGridView.setVerticalSpacing(1);
        holder.mGridView.setNumColumns(1);

        TypedValue tv = new TypedValue();
        // With resolveRefs true, tv.data holds the final colour value of split_line_color from the
        // current theme.
        mActivity.getContext().getTheme().resolveAttribute(R.attr.split_line_color, tv, true);
        holder.mGridView.setBackgroundColor(tv.data);

        holder.mGridView.setAdapter(varietyAdapter);

        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole tap handler is wrapped, so a bad index, a failed cast or a null field
                // is only logged and the tap has no further effect.
                try {
                    DetailReportUtil.reportVarietyItemClickEvent(mActivity, position);
                    // The grid position indexes video_list directly, on the assumption that the
                    // adapter lists items in the same order. Each item is cast to VideoMetaData.
                    VideoMetaData video = (VideoMetaData) mOuterDetailBean.getVideo_list().get(position);
                    // A source of 0 is replaced with 2, and any other value is kept. For example,
                    // 5 is passed on as "5".
                    int src = mOuterDetailBean.getSrc() == 0 ? 2 : mOuterDetailBean.getSrc();
                    // The match ignores case, so "IMGO" also takes this branch.
                    if ("imgo".equalsIgnoreCase(mOuterDetailBean.getSub_src())) {
                        // Items with play type "1" in imgo lists are played directly in Letv instead of a web view.
                        final ExtraData extData = video.ext_data;
                        if (extData != null && "1".equalsIgnoreCase(extData.playType)) {
                            // Only the video id, the sub source and the play type are set on the
                            // params for the Letv jump.
                            LeSoRouteParams params = new LeSoRouteParams();
                            params.video_id = video.vid;
                            params.sub_source = mOuterDetailBean.getSub_src();
                            params.extraPlayType = "1";
                            LeSoRouteOuter.jumpToLetv(mActivity.getActivity(), params);
                            // The return skips the web view fallback below.
                            return;
                        }
                    }

                    // The title is the video's name, and the URL comes from the adapter for the
                    // same position.
                    Route.openWebView(mActivity.getActivity(), video.getName(), mOuterDetailBean.getSub_src(), src + "", varietyAdapter.getVideoUrl(position));
                } catch (Exception e) {
                    // The message is logged under the "VideoListAdapter" tag, and nothing else is
                    // done with the failure.
                    LogUtil2.log("VideoListAdapter", e.getMessage());
                }
            }
        });
    }
}
