/*
 * Binds the single episodes section of a video detail page from a VideoSourceBean. Its data comes
 * from the first website entry that the DataUtil helper picks. It mirrors the
 * OuterDetailBean-based episode binder: one item while a bean is present, and a header with a
 * title, a status label and a more control that opens the episode popup with true as its flag.
 * Below the header sits a horizontal paging list. Load-more requests the next page of 30 for the
 * chosen website's site through the activity's presenter, and each response is reduced to its
 * first non-null website before its episodes are merged.
 */
package com.letv.lesophoneclient.module.outerDetail.binder;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.module.outerDetail.adapter.EpisodeRecycleviewAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.decoration.SpaceItemDecoration;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnDetailPopupListener;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.module.stats.AgnesReportUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.DataBindAdapter;

import http.HttpSubscriber;
import http.HttpCallback;

import java.util.List;

public class EpisodeSourceBinder extends BaseDataBinder<EpisodeSourceBinder.ViewHolder> {

    private VideoDetailActivity mActivity;
    private VideoSourceBean mVideoSourceBean;
    private OnDetailPopupListener mShowEpisodePopup;

    public EpisodeSourceBinder(DataBindAdapter dataBindAdapter, VideoDetailActivity activity,
                               VideoSourceBean videoSourceBean, OnDetailPopupListener showEpisodePopup) {
        super(dataBindAdapter);

        mActivity = activity;
        mVideoSourceBean = videoSourceBean;
        mShowEpisodePopup = showEpisodePopup;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {

        // Binding needs this helper to return a website, since its fields are read straight away.
        // The website is looked up again in loadAllEpisode rather than shared between the two
        // methods.
        final VideoSourceDataWebsite mVideoSourceDataWebsite = DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean);
        // With more than six current episodes the more control opens the popup; at six or fewer it
        // is hidden. The true argument marks the popup request as coming from the source-based
        // section.
        if (DataUtil.parseStringToInteger(mVideoSourceDataWebsite.getNow_episode()) > 6) {
            holder.mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailReportUtil.reportEpisodeMoreClickEvent(mActivity);
                    if (mShowEpisodePopup != null) {
                        mShowEpisodePopup.showEpisodePopup(v, true);
                    }
                }
            });
        } else {
            holder.mLlMore.setVisibility(View.GONE);
        }

        UIs.showText(holder.mTvItemTitle, mActivity.getResources().getString(R.string.leso_episode));


        // The crawler test here uses the website's src. Otherwise equal current and total counts,
        // say 20 of 20, show the finished string with the total, while 5 of 20 shows the update
        // string with 5.
        if (AgnesReportUtil.isCrawlerData(mVideoSourceDataWebsite.getSrc())) {
            UIs.showText(holder.mTvMore, "更多剧集");
        } else if (DataUtil.parseStringToInteger(mVideoSourceDataWebsite.getNow_episode()) == DataUtil.parseStringToInteger(mVideoSourceDataWebsite.getEpisodes())) {
            UIs.showText(holder.mTvMore, String.format(mActivity.getResources().getString(R.string.leso_periods_update_finish), mVideoSourceDataWebsite.getEpisodes()));
        } else {
            UIs.showText(holder.mTvMore, String.format(mActivity.getResources().getString(R.string.leso_periods_update), mVideoSourceDataWebsite.getNow_episode()));

        }

        loadAllEpisode(holder);
    }

    private void loadAllEpisode(ViewHolder holder) {
        // The load-more callback captures this value, so every page request goes to the site of
        // the website found at this bind.
        final VideoSourceDataWebsite videoSourceDataWebsite = DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean);

        // A fresh adapter per bind starts from the page total of the website's tag list and the
        // website's first batch of episodes.
        final EpisodeRecycleviewAdapter mAdapter = new EpisodeRecycleviewAdapter(mActivity,
                DataUtil.getTotalPage(videoSourceDataWebsite.getTag_list()), DataUtil.getRepisodeInfo(videoSourceDataWebsite), holder.mRecyclerView);
        holder.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnLoadMoreListener(new EpisodeRecycleviewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null placeholder is appended to the adapter's own list and announced by
                // position, so the loading row shows at the end.
                final List episodeVideoInfos = mAdapter.getAllData();
                // null entry acts as the loading placeholder at the end of the list
                episodeVideoInfos.add(null);
                mAdapter.notifyItemInserted(episodeVideoInfos.size() - 1);

                // The page number, a page size of 30 and the site identify the next slice; the
                // callback receives a VideoSourceBean.
                mActivity.getPresenter().requestVideoSourceInfosByPage(mAdapter.getCurrentPage(), 30, videoSourceDataWebsite.getSite(),
                        new HttpSubscriber<>(new HttpCallback<VideoSourceBean>() {
                            @Override
                            public void onSuccess(VideoSourceBean outerDetailBean) {
                                try {
                                    // Removing the last entry drops the placeholder. After
                                    // removal, size() equals the placeholder's old index: for
                                    // example, 31 entries become 30 and position 30 is reported as
                                    // removed.
                                    episodeVideoInfos.remove(episodeVideoInfos.size() - 1);
                                    mAdapter.notifyItemRemoved(episodeVideoInfos.size());
                                    // The response is reduced to a website the same way as the
                                    // first load, and its episodes are added under page
                                    // currentPage + 1.
                                    VideoSourceDataWebsite videoSourceDataWebsite1 = DataUtil.getFirstNoNullWebsiteData(outerDetailBean);
                                    mAdapter.addRepisodeInfo(mAdapter.getCurrentPage() + 1, DataUtil.getRepisodeInfo(videoSourceDataWebsite1));
                                    mAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    // Any exception while merging is printed and swallowed,
                                    // leaving the list as far as the merge got.
                                    e.printStackTrace();
                                }
                            }

                            // Both completion and failure route to setRequestFailed, giving the
                            // adapter one signal whatever the outcome.
                            @Override
                            public void onCompleted() {
                                mAdapter.setRequestFailed();
                            }

                            @Override
                            public void onFailure(int errorNo, String msg) {
                                mAdapter.setRequestFailed();
                            }
                        }));
            }

        });
    }

    @Override
    public ViewHolder newViewHolder(final ViewGroup parent) {
        // Landscape rows get a 15dp left inset.
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_item_video_episode_recyclerview, null);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            view.setPadding(UIs.dipToPx(mActivity.getContext(), 15), 0, 0, 0);
        }
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // The section has at most one item, and the count depends only on whether the bean exists.
        if (mVideoSourceBean == null) {
            return 0;
        }
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlMore;
        TextView mTvItemTitle;
        TextView mTvMore;
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            mLlMore = (LinearLayout) itemView.findViewById(R.id.view_more);
            mTvItemTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.list);


            // The layout manager and spacing decoration are attached once per holder, so rebinding
            // does not add more spacing.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            int spacingInPixels = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen20);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        }
    }
}
