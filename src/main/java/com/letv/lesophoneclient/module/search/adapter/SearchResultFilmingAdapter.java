/*
 * Shows the side-light videos of a search result as rows with a poster, a name and a duration, and
 * opens the player for the row that is tapped. Each row's container keeps its position as a view
 * tag. The click handler reads that tag back to pick the bean and wraps the bean into route
 * parameters. It stamps them with the event, experiment and trigger values of the parent
 * SearchResultAdapter's mixed result, then opens the player, tells the activity it is pausing for
 * playback and reports the click.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.letvframework.servingBase.SidelightsVideoListBean;

import java.util.List;

public class SearchResultFilmingAdapter extends
        RecyclerView.Adapter<SearchResultFilmingAdapter.SearchResultFilmingViewHolder> {
    private SearchResultActivity mActivity;
    protected LayoutInflater mInflater;
    /**
     * The list passed to the constructor, held by reference. getItemCount reports zero when
     * ListUtil finds it empty.
     */
    private List<SidelightsVideoListBean> filminglists;
    /**
     * Parent adapter, read only at click time for the mixed search result's event, experiment and
     * trigger values.
     */
    private SearchResultAdapter mAdapter;

    public SearchResultFilmingAdapter(SearchResultActivity activity, SearchResultAdapter adapter, List<SidelightsVideoListBean> lists) {
        mActivity = activity;
        mAdapter = adapter;
        filminglists = lists;
        mInflater = LayoutInflater.from(mActivity.getContext());
    }

    class SearchResultFilmingViewHolder extends RecyclerView.ViewHolder {
        ImageView filmingIcon;
        TextView filmingName;
        TextView filmingDuration;
        RelativeLayout content;

        public SearchResultFilmingViewHolder(View view) {
            super(view);
            content = (RelativeLayout) view.findViewById(R.id.rl_filming_layout);
            filmingIcon = (ImageView) view.findViewById(R.id.iv_filming_icon);
            filmingName = (TextView) view.findViewById(R.id.tv_filming_name);
            filmingDuration = (TextView) view.findViewById(R.id.tv_filming_duration);
        }
    }

    @Override
    public SearchResultFilmingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // passed only so the layout params are inflated.
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_item_result_filming_item,
                parent, false);
        return new SearchResultFilmingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultFilmingViewHolder Holder, int position) {
        // The tag always holds the position of the latest bind, so a recycled holder's listener
        // resolves the current row.
        Holder.content.setTag(position);
        Holder.content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the Integer set above. toString followed by Integer.valueOf turns it
                // back into the list index.
                LeSoRouteParams params = LeSoRouteParamsAdapters.wrapAlbumData(filminglists.get(Integer.valueOf(v.getTag().toString())));
                // When wrapAlbumData gives null, the extra fields are skipped and openPlayer is
                // still called with null.
                if (params != null) {
                    params.src = String.valueOf(1);
                    params.eid = mAdapter.getSearchMixResult().getEvent_id();
                    params.experimentId = mAdapter.getSearchMixResult().getExperiment_str();
                    params.isTrigger = mAdapter.getSearchMixResult().getTrigger_str();
                }
                Route.openPlayer(mActivity.getActivity(), params);
                mActivity.onPauseToOpenPlayer();
                SearchReportUtil.reportFilmingCardClick(mActivity, mAdapter, filminglists, (Integer) v.getTag());
            }
        });
        GlideImageLoader.getInstance().loadImage(PosterUtil.getHPoster(filminglists.get(position).poster), Holder.filmingIcon);

        // A null or empty duration string counts as 0. Otherwise the string is parsed with
        // Long.valueOf, so "125" gives 125 before TimeUtil formats it.
        long duration = !TextUtils.isEmpty(filminglists.get(position).duration) ? Long
                .valueOf(filminglists.get(position).duration) : 0;
        Holder.filmingDuration.setText(TimeUtil.formatDuration(duration));
        Holder.filmingName.setText(filminglists.get(position).name);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when ListUtil reports the list empty, otherwise the list size.
        return ListUtil.isListEmpty(filminglists) ? 0 : filminglists.size();
    }

}
