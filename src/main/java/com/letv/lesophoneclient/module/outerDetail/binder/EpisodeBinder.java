/*
 * Binds the single episodes section of a video detail page from an OuterDetailBean: a title, a
 * status label, a "more" control that opens the episode popup, and a horizontal list of episodes.
 * getItemCount reports one item only while a bean is present, and newViewHolder builds the
 * horizontal RecyclerView. bindViewHolder fills the header and then calls loadAllEpisode, which
 * attaches a fresh paging adapter. When that adapter asks for more, the binder appends a
 * placeholder, requests the next page of 30 through the activity's presenter, and merges the
 * result into the adapter.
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
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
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

public class EpisodeBinder extends BaseDataBinder<EpisodeBinder.ViewHolder> {

    private VideoDetailActivity mActivity;
    private OuterDetailBean mOuterDetailBean;
    private OnDetailPopupListener mShowEpisodePopup;

    public EpisodeBinder(DataBindAdapter dataBindAdapter, VideoDetailActivity activity,
                         OuterDetailBean outerDetailBean, OnDetailPopupListener showEpisodePopup) {
        super(dataBindAdapter);

        mActivity = activity;
        mOuterDetailBean = outerDetailBean;
        mShowEpisodePopup = showEpisodePopup;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {


        // The more control is wired up only when there are more than six current episodes and is
        // hidden otherwise. For example, a now_episode of 8 gets the click handler and 6 hides it.
        // The false argument to the popup sets this section apart from the source binder, which
        // passes true.
        if (DataUtil.parseStringToInteger(mOuterDetailBean.getNow_episode()) > 6) {
            holder.mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailReportUtil.reportEpisodeMoreClickEvent(mActivity);
                    if (mShowEpisodePopup != null) {
                        mShowEpisodePopup.showEpisodePopup(v, false);
                    }
                }
            });
        } else {
            holder.mLlMore.setVisibility(View.GONE);
        }

        UIs.showText(holder.mTvItemTitle, mActivity.getResources().getString(R.string.leso_episode));


        // Label choice: crawler data gets a fixed label. Otherwise equal current and total counts
        // (say 12 of 12) show the finished string with the total, and anything else (8 of 40)
        // shows the update string with the current count.
        if (AgnesReportUtil.isCrawlerData(mOuterDetailBean.getSub_src())) {
            UIs.showText(holder.mTvMore, "更多剧集");
        } else if (DataUtil.parseStringToInteger(mOuterDetailBean.getNow_episode()) == DataUtil.parseStringToInteger(mOuterDetailBean.getEpisodes())) {
            UIs.showText(holder.mTvMore, String.format(mActivity.getResources().getString(R.string.leso_periods_update_finish), mOuterDetailBean.getEpisodes()));
        } else {
            UIs.showText(holder.mTvMore, String.format(mActivity.getResources().getString(R.string.leso_periods_update), mOuterDetailBean.getNow_episode()));

        }

        loadAllEpisode(holder);
    }

    private void loadAllEpisode(ViewHolder holder) {
        // A new adapter is created on every bind. It starts from the total page count derived from
        // the tag list and the first batch of episodes in the bean.
        final EpisodeRecycleviewAdapter mAdapter = new EpisodeRecycleviewAdapter(mActivity,
                DataUtil.getTotalPage(mOuterDetailBean.getTag_list()), DataUtil.getRepisodeInfo(mOuterDetailBean), holder.mRecyclerView);
        holder.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnLoadMoreListener(new EpisodeRecycleviewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The list is changed in place and then announced with notifyItemInserted, so it
                // is treated as the adapter's own backing list.
                final List episodeVideoInfos = mAdapter.getAllData();
                // null entry acts as the loading placeholder at the end of the list
                episodeVideoInfos.add(null);
                mAdapter.notifyItemInserted(episodeVideoInfos.size() - 1);

                mActivity.getPresenter().requestEpisodeByPage(mAdapter.getCurrentPage(), 30,
                        new HttpSubscriber<>(new HttpCallback<OuterDetailBean>() {
                            @Override
                            public void onSuccess(OuterDetailBean outerDetailBean) {
                                try {
                                    // The placeholder is the last entry, so it is removed before
                                    // new data is added. With 30 episodes plus the placeholder,
                                    // index 30 is removed and size() is 30 again, which is the
                                    // index passed to notifyItemRemoved.
                                    episodeVideoInfos.remove(episodeVideoInfos.size() - 1);
                                    mAdapter.notifyItemRemoved(episodeVideoInfos.size());
                                    // The next page number is stored together with its episodes.
                                    // Any exception from parsing or merging is printed, and the
                                    // list keeps whatever state it had reached.
                                    mAdapter.addRepisodeInfo(mAdapter.getCurrentPage() + 1, DataUtil.getRepisodeInfo(outerDetailBean));
                                    mAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Completion and failure both call setRequestFailed, so the adapter
                            // gets the same signal after either outcome.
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
        // Landscape rows get a 15dp left inset; portrait rows keep the layout's own padding.
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_item_video_episode_recyclerview, null);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            view.setPadding(UIs.dipToPx(mActivity.getContext(), 15), 0, 0, 0);
        }
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        if (mOuterDetailBean == null) {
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


            // The layout manager and spacing decoration are set up once per holder in its
            // constructor, and binding adds none, so rebinding does not stack spacing.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            int spacingInPixels = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen20);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        }
    }
}
