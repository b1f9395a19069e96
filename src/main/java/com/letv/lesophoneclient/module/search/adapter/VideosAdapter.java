/*
 * Displays a grid of a star's video works, each cell showing a horizontal poster, an optional
 * title and an optional duration tag. onBindViewHolder stores the item on the holder and runs the
 * three bind steps. The holder's click listener then passes that stored item and its adapter
 * position to the callback. The list is used as given, and a null list shows no cells.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;
import app.log.StringUtil2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.widget.TagDrawable;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {

    /**
     * 视频数据
     */
    private List<VideoMetaData> mVideoWorks;


    private LayoutInflater mInflater;

    private Resources mRes;

    private OnItemClickListener<VideoMetaData> mCallback;

    private WrapActivity mActivity;

    public VideosAdapter(List<VideoMetaData> videoWorks, WrapActivity context, OnItemClickListener<VideoMetaData> callback) {
        this.mVideoWorks = videoWorks;
        this.mActivity = context;
        this.mRes = context.getResources();
        mInflater = LayoutInflater.from(context.getContext());
        this.mCallback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        VideoMetaData metaData = this.mVideoWorks.get(position);
        // Stored so the click listener reports the item bound to this cell, not one from an
        // earlier binding.
        holder.mItemData = metaData;

        this.bindPoster(holder, metaData);

        this.bindTitle(holder, metaData);

        this.bindVideoLength(holder, metaData);

    }

    private void bindPoster(ViewHolder holder, VideoMetaData metaData) {
        // The poster field is turned into a horizontal poster URL, and a square default drawable
        // serves as the placeholder while it loads.
        String url = PosterUtil.getHPoster(metaData.getPoster());
        GlideImageLoader.getInstance().loadImagePlaceholder(url, holder.mPoster,
                DefaultImageUtil.getLesoDefaultPictureSquareDrawable(holder.mPoster.getContext()));
    }

    private void bindTitle(ViewHolder holder, VideoMetaData metaData) {
        // Hidden first so that a recycled cell with an empty name does not keep the title of an
        // earlier item.
        holder.mTitle.setVisibility(View.GONE);
        String title = metaData.getName();
        if (!TextUtils.isEmpty(title)) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(title);
        }
    }

    private void bindVideoLength(ViewHolder holder, VideoMetaData metaData) {
        holder.mMovieLength.setVisibility(View.GONE);
        // The duration string is parsed to an int, and the tag is drawn only when it is above 0;
        // otherwise the view stays hidden from the line above.
        int videoTime = StringUtil2.parseInt(metaData.getDuration());
        if (videoTime > 0) {
            TagDrawable drawable = new TagDrawable(mActivity.getContext(),
                    this.mRes.getColor(R.color.black), TimeUtil
                    .formatDuration(videoTime));
            drawable.setLTRBRounded(false, false, true, false);

            // Text size and padding come from dimension resources, so they follow the device's
            // density.
            drawable.setTextSize((int) this.mRes.getDimensionPixelOffset(R.dimen.dimen11));
            drawable.setPadding((int) this.mRes.getDimensionPixelOffset(R.dimen.dimen4));
            holder.mMovieLength.setImageDrawable(drawable);
            holder.mMovieLength.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell uses the star-works grid layout, inflated against the parent without
        // attaching.
        View v = mInflater.inflate(R.layout.leso_item_star_works_video_grid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mVideoWorks == null ? 0 : mVideoWorks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mPoster, mMovieLength;

        TextView mTitle;

        VideoMetaData mItemData;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition may be NO_POSITION (-1) while the adapter is updating,
                    // and the callback receives it unchanged along with the stored item.
                    mCallback.onItemClick(v, getAdapterPosition(), mItemData);
                }
            });
            mPoster = (ImageView) itemView.findViewById(R.id.poster);
            mMovieLength = (ImageView) itemView.findViewById(R.id.movie_length);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
