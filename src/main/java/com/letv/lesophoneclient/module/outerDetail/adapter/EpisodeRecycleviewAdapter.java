/*
 * Shows a growing list of episode entries in a RecyclerView and asks a listener for the next page
 * once the user scrolls within five items of the end. The constructor stores the first batch as
 * page 1 and attaches a scroll listener through the RecyclerView's LinearLayoutManager. The caller
 * answers onLoadMore by calling addRepisodeInfo with the new page, or setRequestFailed on error;
 * both clear isLoading so paging can go on. A null entry in the list is drawn as a progress
 * spinner instead of an episode. Tapping an episode reports the click, marks it selected and then
 * either routes to a player or opens a web view.
 */
package com.letv.lesophoneclient.module.outerDetail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.LeSoRouteOuter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.model.EpisodeVideoInfo;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.UIs;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: handle episode-recycle-view
 */
public class EpisodeRecycleviewAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType: a null entry maps to VIEW_PROG and any other entry
     * to VIEW_ITEM.
     */
    private static final int VIEW_PROG = 0;
    private static final int VIEW_ITEM = 1;

    private WrapActivity mWrapActivity;
    private int currentPage;
    /**
     * Load more fires once the last visible position comes within this many items of the end of
     * the list.
     */
    private int mVisibleThreshold = 5;
    private int mLastVisibleItem, mTotalItemCount;
    /**
     * Set when onLoadMore fires so that later scroll events do not request the same page again;
     * cleared by addRepisodeInfo and setRequestFailed.
     */
    private boolean isLoading;
    /**
     * Adapter position drawn in the selected style; it starts at the first episode.
     */
    private int mSelectItem = 0;
    private int totalPage;
    private boolean canLoadMore = true;

    /**
     * The first onScrolled callback is not reported; only later callbacks send the horizontal
     * scroll event.
     */
    private boolean mIsfirstVisit = true;
    private List<EpisodeVideoInfo> mEpisodeVideoInfos = new ArrayList<>();
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * The first batch counts as page 1. addRepisodeInfo only touches the list and paging fields,
     * so running it before the activity is stored is harmless.
     */
    public EpisodeRecycleviewAdapter(WrapActivity activity, int totalPage, List<EpisodeVideoInfo> episodeVideos, RecyclerView recyclerView) {
        this.totalPage = totalPage;
        addRepisodeInfo(1, episodeVideos);
        mWrapActivity = activity;

        initRecycle(recyclerView);
    }

    private void initRecycle(RecyclerView episodeRecycleview) {
        // Paging is wired only for a LinearLayoutManager; with any other layout manager no scroll
        // listener is added and onLoadMore never fires.
        if (episodeRecycleview.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) episodeRecycleview.getLayoutManager();
            episodeRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (getItemCount() != 0 && !mIsfirstVisit) {  //just used for data report!!!!
                        DetailReportUtil.reportHorizontalScrollEvent(mWrapActivity);
                    }
                    mIsfirstVisit = false;

                    if (!canLoadMore) return;
                    // Stops asking once the last page is in, e.g. currentPage 3 with totalPage 3.
                    if (currentPage >= totalPage) return;

                    mTotalItemCount = linearLayoutManager.getItemCount();
                    mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and last visible position 15, 20 <= 15 + 5, so the
                    // next page is requested; at position 14, 20 > 19 and nothing happens.
                    if (!isLoading && mTotalItemCount <= (mLastVisibleItem + mVisibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * Repaints every row so the old selection loses its highlight and the new one gains it.
     */
    private void setSelectItem(int position) {
        mSelectItem = position;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, takes the page number as given instead of counting it up, and
     * sends no notify call, so the RecyclerView is not told of new rows from here.
     */
    public void addRepisodeInfo(int currentPage, List<EpisodeVideoInfo> episodeVideoInfos) {
        mEpisodeVideoInfos.addAll(episodeVideoInfos);
        this.currentPage = currentPage;
        isLoading = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepisodeViewHolder) {
            // Lookup, the selection check and the stored position all use getAdapterPosition
            // rather than the position argument.
            EpisodeVideoInfo repisodeVideoInfo = mEpisodeVideoInfos.get(holder.getAdapterPosition());
            RepisodeViewHolder repisodeViewHolder = ((RepisodeViewHolder) holder);
            UIs.showText(repisodeViewHolder.tvName, repisodeVideoInfo.getEpisode());
            repisodeViewHolder.episodeVideoInfo = repisodeVideoInfo;
            repisodeViewHolder.position = holder.getAdapterPosition();
            if (holder.getAdapterPosition() == mSelectItem) {
                repisodeViewHolder.tvName.setTextColor(mWrapActivity.getResources().getColor(R.color.color_E42112));
                repisodeViewHolder.tvName.setBackgroundResource(R.drawable.leso_episode_pressed);
            } else {
                repisodeViewHolder.tvName.setTextColor(mWrapActivity.getResources().getColor(R.color.color_404040));
                repisodeViewHolder.tvName.setBackgroundResource(R.drawable.leso_episode_selector);
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v2 = LayoutInflater.from(mWrapActivity.getContext()).inflate(R.layout.leso_item_recycle_episode, null);
            vh = new RepisodeViewHolder(v2);
        } else {
            View v = LayoutInflater.from(mWrapActivity.getContext()).inflate(R.layout.leso_item_progress, null);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * @Description: request failed and reset data
     */
    public void setRequestFailed() {
        isLoading = false;
        // A trailing null is the progress row, so a failed page load removes the spinner; a list
        // that does not end in null is left as it is.
        if (getAllData().size() > 0 && getAllData().get(getAllData().size() - 1) == null) {
            getAllData().remove(getAllData().size() - 1);
            notifyDataSetChanged();
        }
    }

    private void reportItemClickEvent(EpisodeVideoInfo episodeVideoInfo) {
        DetailReportUtil.reportEpisodeItemClick(mWrapActivity, episodeVideoInfo.getEpisode());
    }

    public List<EpisodeVideoInfo> getAllData() {
        return mEpisodeVideoInfos;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemCount() {
        return mEpisodeVideoInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mEpisodeVideoInfos.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public void setmOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = ((ProgressBar) v.findViewById(R.id.progressBar));
        }
    }

    private class RepisodeViewHolder extends RecyclerView.ViewHolder {
        EpisodeVideoInfo episodeVideoInfo;
        TextView tvName;
        /**
         * Adapter position captured at bind time; a click selects this position.
         */
        int position;

        RepisodeViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_episode_index);
            // The listener is set once per holder and reads the holder's fields when clicked, so
            // it acts on the episode bound most recently.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().reportItemClickEvent(episodeVideoInfo);
                    getAdapter().setSelectItem(position);
                    // Entries whose video source is "imgo" and whose extraPlayType is "1" go
                    // through LeSoRouteOuter with their vid; every other entry opens a web view
                    // with its name, sources and URL.
                    if (episodeVideoInfo.getVideoSrc().equalsIgnoreCase("imgo") && "1".equalsIgnoreCase(episodeVideoInfo.extraPlayType)) {
                        LeSoRouteParams params = new LeSoRouteParams();
                        if (!TextUtils.isEmpty(episodeVideoInfo.vid)) {
                            params.video_id = episodeVideoInfo.vid;
                        } else {
                            // An empty or null vid is sent as an empty string.
                            params.video_id = "";
                        }

                        params.sub_source = episodeVideoInfo.getSrc();
                        params.extraPlayType = "1";
                        LeSoRouteOuter.jumpToLetv(mWrapActivity.getActivity(), params);
                    } else {
                        Route.openWebView(mWrapActivity.getActivity(), episodeVideoInfo.getVideoName(), episodeVideoInfo.getVideoSrc(), episodeVideoInfo.getSrc(), episodeVideoInfo.getVideoUrl());
                    }
                }
            });
        }

        final EpisodeRecycleviewAdapter getAdapter() {
            return EpisodeRecycleviewAdapter.this;
        }
    }
}
