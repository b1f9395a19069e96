/*
 * Shows sport videos in a RecyclerView grid, backed directly by the list passed to the
 * constructor. New pages are appended through addSearchVideoList, which signals only the inserted
 * range. Each holder records the position and video it was last bound to, so a tap reports them to
 * the click listener without looking them up again.
 */
package com.letv.lesophoneclient.module.star.adapter;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.star.model.SportVideo;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;

import java.util.ArrayList;
import java.util.List;

public class SportStarVideoGridAdapter extends RecyclerView.Adapter<SportStarVideoGridAdapter.SportStarVideoItemHolder> {

    private static final String TAG = "SportStarVideoGridAdapt";

    /**
     * This is the caller's list object and is not copied, so appends here also show up for anyone
     * else holding it.
     */
    private ArrayList<SportVideo> mSearchVideoList;

    private LayoutInflater mLayoutInflater;
    private OnItemClickListener<SportVideo> mClickListener;

    public SportStarVideoGridAdapter(WrapActivity wrapActivity
            , ArrayList<SportVideo> searchVideoList, OnItemClickListener<SportVideo> clickListener) {
        // Ids are the positions (see getItemId). These stay tied to the same video as long as
        // items are only appended, as addSearchVideoList does.
        setHasStableIds(true);
        mSearchVideoList = searchVideoList;
        mClickListener = clickListener;
        mLayoutInflater = LayoutInflater.from(wrapActivity.getContext());
    }

    public void addSearchVideoList(List<SportVideo> sportVideoList) {
        // Example: with 20 items and 10 new ones, the insert starts at 20 and covers positions 20
        // through 29, so the rows already shown are not rebound.
        int firstInstertPosition = mSearchVideoList.size();
        mSearchVideoList.addAll(sportVideoList);
        notifyItemRangeInserted(firstInstertPosition, sportVideoList.size());
    }

    @Override
    public void onBindViewHolder(SportStarVideoItemHolder holder, int position) {
        LogUtil2.log(TAG, "onBindViewHolder: position > " + position);
        holder.bindData(position, mSearchVideoList.get(position));
    }

    @Override
    public SportStarVideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil2.log(TAG, "onCreateViewHolder: ");
        View view = mLayoutInflater.inflate(R.layout.leso_item_sport_star_video_grid, parent, false);
        return new SportStarVideoItemHolder(view, mClickListener);
    }

    @Override
    public int getItemCount() {
        return mSearchVideoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One holder per grid cell. Its listener is set once in the constructor and reads the fields
     * as they stand at tap time.
     */
    static class SportStarVideoItemHolder extends RecyclerView.ViewHolder {

        int mPosition;
        SportVideo mVideo;

        ImageView mImageView;
        TextView mTitleTextView;

        SportStarVideoItemHolder(View itemView, final OnItemClickListener<SportVideo> clickListener) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.fragment_episode_image);
            mTitleTextView = (TextView) itemView.findViewById(R.id.fragment_episode_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are the values from the latest bindData call. A null clickListener
                    // would throw here on the first tap.
                    clickListener.onItemClick(v, mPosition, mVideo);
                }
            });
        }

        public void bindData(int position, SportVideo video) {
            mPosition = position;
            mVideo = video;

            // For a null video, the image and title are not reset, so a recycled cell keeps
            // whatever it showed before.
            if (video != null) {
                // The poster value is turned into a URL by PosterUtil, and the default square
                // drawable is shown as a placeholder while the image loads.
                String url = PosterUtil.getHPoster(video.getPoster());
                GlideImageLoader.getInstance().loadImagePlaceholder(url, mImageView
                        , DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mImageView.getContext()));
                mTitleTextView.setText(video.getName());
            }
        }
    }
}
