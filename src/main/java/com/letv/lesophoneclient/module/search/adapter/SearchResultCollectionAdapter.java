/*
 * Shows a list of collection videos, each as a rounded image with its title, and opens the player
 * for an item when its row is tapped. The adapter keeps the caller's list as given, so later
 * changes to that list show up once the adapter is notified.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.model.SearchShowVideoInfo;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;

import java.util.List;

public class SearchResultCollectionAdapter extends RecyclerView.Adapter<SearchResultCollectionAdapter.ViewHolder> {


    private List<SearchShowVideoInfo> mSearchShowVideoInfoList;
    private SearchResultActivity mActivity;

    public  SearchResultCollectionAdapter(List<SearchShowVideoInfo> searchShowVideoInfoList, SearchResultActivity activity) {
        mSearchShowVideoInfoList = searchShowVideoInfoList;
        mActivity = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry clears the holder and returns early, so a recycled holder does not keep
        // showing whatever it displayed before.
        final SearchShowVideoInfo collection_video = mSearchShowVideoInfoList.get(position);

        if (collection_video == null){
            holder.collection_iv.setImageDrawable(DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));
            holder.collection_layout.setOnClickListener(null);
            holder.collection_title.setText("");
            return;
        }

        // Loads through Glide with the default riser drawable as the placeholder, the same
        // drawable that null entries get.
        GlideImageLoader.getInstance().loadImagePlaceholder(collection_video.getPic(), holder.collection_iv, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));

        // The click builds route params from the item captured for this bind, so a rebound holder
        // gets a new listener tied to its new item.
        holder.collection_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeSoRouteParams params = LeSoRouteParamsAdapters.wrapCollectionData(collection_video);
                Route.openPlayer(mActivity, params);
            }
        });
        holder.collection_title.setText(collection_video.getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leso_search_collection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too; they are bound as blank rows.
        return mSearchShowVideoInfoList.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout collection_layout;
        RoundCornerScaleImageView collection_iv;
        TextView collection_title;

        public ViewHolder(View view) {
            super(view);
            collection_layout = (LinearLayout) view.findViewById(R.id.collection_layout);
            collection_iv = (RoundCornerScaleImageView) view.findViewById(R.id.collection_iv);
            collection_title = (TextView) view.findViewById(R.id.collection_title);
        }
    }
 }
