package com.letv.lesophoneclient.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.GlideImageLoader;

import com.letv.letvframework.servingBase.StarringBean;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.utils.DefaultImageUtil;

import java.util.List;

/**
 * The stars of an album in the search result, in a row; a star opens its page.
 */
public class SearchResultStarAdapter extends RecyclerView.Adapter<SearchResultStarAdapter.ViewHolder> {

    private final SearchResultActivity mActivity;
    private final List<StarringBean> mStars;

    public SearchResultStarAdapter(SearchResultActivity activity, SearchResultAdapter adapter, List<StarringBean> stars) {
        mActivity = activity;
        mStars = stars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_search_result_star_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StarringBean star = mStars.get(position);
        holder.name.setText(star.getName());
        GlideImageLoader.getInstance().loadImagePlaceholder(star.star_image, holder.head,
                DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mActivity.getContext()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchStar searchStar = new SearchStar();
                searchStar.setLe_id(star.getId());
                searchStar.setName(star.getName());
                Route.openStarDetailActivity(mActivity.getActivity(), searchStar);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStars == null ? 0 : mStars.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.star_head);
            name = (TextView) itemView.findViewById(R.id.star_name);
        }
    }
}
