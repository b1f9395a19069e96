/*
 * Renders the variety-show section of the outer detail page as a single list row, and shows it
 * only when a VideoSourceBean was passed in. bindViewHolder fills the header from the website
 * entry that DataUtil.getFirstNoNullWebsiteData returns for that bean. loadAllVariety then fills a
 * one-column grid with a VarietyAdapter built from that same entry. A tap on the more row goes to
 * the OnDetailPopupListener; a tap on a grid item either jumps to the in-app player or opens a web
 * view. The activity, bean and listener are set once in the constructor and read again on every
 * bind and every click.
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
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsiteVideo_list;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnDetailPopupListener;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.module.stats.AgnesReportUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.letv.letvframework.servingBase.ExtraData;
import com.malinskiy.superadapter.DataBindAdapter;

public class VarietySourceBinder extends BaseDataBinder<VarietySourceBinder.ViewHolder> {
    private VideoDetailActivity mActivity;
    private VideoSourceBean mVideoSourceBean;
    /**
     * May be null; the more-row click checks it, so with no listener the click only reports the
     * event.
     */
    private OnDetailPopupListener mShowEpisodePopup;

    public VarietySourceBinder(DataBindAdapter mDataBindAdapter, VideoDetailActivity activity, VideoSourceBean bean, OnDetailPopupListener showEpisodePopup) {
        super(mDataBindAdapter);
        mActivity = activity;
        mVideoSourceBean = bean;
        mShowEpisodePopup = showEpisodePopup;
    }

    @Override
    public int getItemCount() {
        // The section takes exactly one row when a bean exists and none when it is null.
        return mVideoSourceBean == null ? 0 : 1;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_item_video_variety, null);
        // In landscape the row gets a 15dp left inset, converted to pixels by UIs.dipToPx; the
        // other three sides are set to 0.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setPadding(UIs.dipToPx(mActivity.getContext(), 15), 0, 0, 0);
        }
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        VideoSourceDataWebsite website = DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean);
        int nowEpisode = DataUtil.getNowEpisode(website);
        // With more than three episodes the more row gets a click listener. For example,
        // nowEpisode 5 wires the listener, while 3 or fewer hides the row with GONE.
        if (nowEpisode > 3) {
            holder.mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailReportUtil.reportVarietyMoreClickEvent(mActivity);
                    if (mShowEpisodePopup != null) {
                        mShowEpisodePopup.showVarietyPopup(v, true);
                    }
                }
            });
        } else {
            holder.mLlMore.setVisibility(View.GONE);
        }
        UIs.showText(holder.mTvItemTitle, mActivity.getResources().getString(R.string.leso_near_video));
        // Crawler-sourced websites get a fixed label. Every other source formats leso_update_to
        // with nowEpisode, so 12 gives the update-to text for episode 12.
        if (AgnesReportUtil.isCrawlerData(website.getSrc())) {
            UIs.showText(holder.mTvMore, "更多剧集");
        } else {
            UIs.showText(holder.mTvMore, String.format(mActivity.getResources().getString(R.string.leso_update_to), nowEpisode));
        }
        // The grid gets a fresh adapter and click listener on every bind.
        loadAllVariety(holder);
    }

    /**
     * 加载所有综艺节目
     */
    private void loadAllVariety(ViewHolder holder) {
        VideoSourceDataWebsite website = DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean);
        // The click handler below uses the same position to index both this adapter and
        // website.getVideo_list(), so the two lists must line up entry for entry.
        final VarietyAdapter varietyAdapter = new VarietyAdapter(mActivity.getContext(), DataUtil.getRepisodeInfo(website));
        // A 1px vertical gap over a background in the theme's split_line_color shows up as a
        // divider line between items. Because resolveAttribute is called with resolveRefs true,
        // the final color lands in typedValue.data.
        holder.mGridView.setVerticalSpacing(1);
        holder.mGridView.setNumColumns(1);

        TypedValue typedValue = new TypedValue();
        mActivity.getContext().getTheme().resolveAttribute(R.attr.split_line_color, typedValue, true);
        holder.mGridView.setBackgroundColor(typedValue.data);
        holder.mGridView.setAdapter(varietyAdapter);
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception, such as a null website or a position past the end of video_list,
                // is caught and only logged, so a failed tap does nothing.
                try {
                    DetailReportUtil.reportVarietyItemClickEvent(mActivity, position);
                    final VideoSourceDataWebsite website = DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean);
                    // Only imgo websites (case-insensitive) whose ext_data.playType is "1" jump to
                    // the in-app player with the tapped entry's svid. Everything else falls
                    // through to the web view, including imgo entries with another play type.
                    if ("imgo".equalsIgnoreCase(website.getSite())) {
                        ExtraData extData = website.ext_data;
                        if (extData != null && "1".equalsIgnoreCase(extData.playType)) {
                            LeSoRouteParams params = new LeSoRouteParams();
                            params.video_id = ((VideoSourceDataWebsiteVideo_list) website.getVideo_list().get(position)).svid;
                            params.sub_source = website.getSite();
                            params.extraPlayType = "1";
                            LeSoRouteOuter.jumpToLetv(mActivity.getActivity(), params);
                            // Returning here skips the web-view fallback after the jump.
                            return;
                        }
                    }
                    Route.openWebView(
                            mActivity.getActivity(),
                            ((VideoSourceDataWebsiteVideo_list) website.getVideo_list().get(position)).getName(),
                            website.getSite(),
                            website.getSrc(),
                            varietyAdapter.getVideoUrl(position)
                    );

                } catch (Exception e) {
                    LogUtil2.log("VideoListAdapter", e.getMessage());
                }
            }
        });
    }

    /**
     * Holds the four views looked up in leso_item_video_variety; a missing id leaves its field
     * null, and bindViewHolder then fails.
     */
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

}
