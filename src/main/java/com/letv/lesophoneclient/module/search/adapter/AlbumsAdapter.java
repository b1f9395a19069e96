/*
 * Feeds a RecyclerView with album posters followed by one loading footer. The constructor always
 * passes a non-null list to setAlbums, which appends mLoadingStub after copying, and addAlbums
 * inserts new albums just before the stub, so the stub stays last. getItemCount and
 * getItemViewType hide or expose that last slot depending on mIsShowLoading. The footer reads its
 * status code from the stub when it is bound. Callers set the status with the three status
 * setters, then call notifyLoadingItemStateChanged to redraw the footer.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.base.ui.tags.TagHelper;
import com.letv.lesophoneclient.module.search.model.LoadingStub;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.TagDrawable;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadingStub.LoadingStatusContract {

    private static final String IS_END = "1";
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    public static class ViewType {
        public static final int TYPE_ALBUM = R.layout.leso_item_star_works_album_grid;
        static final int TYPE_LOADING = R.layout.leso_progress_loading_layout;
    }

    /**
     * Holds the albums with mLoadingStub as the last element, so it has at least one entry after
     * construction.
     */
    private List<VideoMetaData> mAlbums = new ArrayList<>();
    private WrapActivity mActivity;
    private LayoutInflater mInflater;
    private Resources mRes;
    private OnItemClickListener<VideoMetaData> mCallback;
    /**
     * When false, the trailing stub is left out of the count, so the footer row is not shown.
     */
    private boolean mIsShowLoading = false;

    /**
     * Stored in mAlbums as an ordinary item; its status code picks the footer text.
     */
    private LoadingStub mLoadingStub = new LoadingStub(this);

    public AlbumsAdapter(@Nullable List<VideoMetaData> albums, WrapActivity activity,
                         OnItemClickListener<VideoMetaData> callback) {
        mActivity = activity;
        mRes = activity.getResources();
        mInflater = LayoutInflater.from(activity.getContext());
        mCallback = callback;
        setAlbums(albums != null ? albums : new ArrayList<VideoMetaData>());
    }

    private void bindPoster(final AlbumHolder holder, final VideoMetaData album) {
        String imageUrl = PosterUtil.getVPoster(album.getPoster());
        GlideImageLoader.getInstance().loadImagePlaceholder(imageUrl, holder.mPoster,
                DefaultImageUtil.getLesoDefaultPictureRiserDrawable(holder.mPoster.getContext()));
    }

    /**
     * Hides the title first so that a recycled holder does not keep a previous album's text when
     * the new name is empty.
     */
    private void bindTitle(final AlbumHolder holder, final VideoMetaData album) {
        holder.mTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(album.getName())) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(UIs.removeSign(album.getName()));


        }
    }
    @NonNull
    private TagDrawable getTagDrawable(String text) {
        TagDrawable tagDrawable = new TagDrawable(mActivity.getContext(), mRes.getColor(R.color.black), text);
        tagDrawable.setLTRBRounded(false, false, true, false);
        tagDrawable.setTextSize(mRes.getDimensionPixelOffset(R.dimen.dimen11));
        tagDrawable.setPadding(mRes.getDimensionPixelOffset(R.dimen.dimen4));
        return tagDrawable;
    }

    public void addAlbums(@Nullable List<VideoMetaData> albums){
        if (albums != null){
            // Inserting at the stub's index keeps the stub last. With 3 albums and the stub at 3,
            // adding 2 puts them at 3 and 4 and moves the stub to 5.
            int startPosition = getLoadingStubPosition();
            mAlbums.addAll(startPosition, albums);
            notifyItemRangeInserted(startPosition, albums.size());
        }
    }
    @Override
    public int getItemCount() {
        if (mAlbums == null){
            return 0;
        }
        // Example: 3 albums plus the stub give size 4. The count is 4 with loading shown,
        // otherwise 3, and the stub row is never requested.
        return (mIsShowLoading) ? mAlbums.size() : mAlbums.size() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type values are layout resource ids. Only the last position can be the footer, and
        // only while loading is shown.
        return  (mIsShowLoading)
                 ? ((position == getLoadingStubPosition()) ? ViewType.TYPE_LOADING : ViewType.TYPE_ALBUM)
                 : ViewType.TYPE_ALBUM;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are bound from the stub's status, not from album data.
        if (holder instanceof AlbumHolder) {
            final AlbumHolder albumHolder = (AlbumHolder) holder;
            final VideoMetaData album = mAlbums.get(position);
            albumHolder.mItemData = album;
            bindPoster(albumHolder,album);
            TagHelper.setTag(0, albumHolder.mLeftTag, album);
            TagHelper.setTag(1, albumHolder.mRightTag, album);
            bindTitle(albumHolder,album);
        } else {
            ((LoadingHolder)holder).bindTo(mLoadingStub);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ALBUM gets the loading footer.
        if (viewType == ViewType.TYPE_ALBUM) {
            View view = mInflater.inflate(R.layout.leso_grid_poster_item_generalized, parent, false);
            return new AlbumHolder(view);
        } else {
            View footer = mInflater.inflate(R.layout.leso_progress_loading_layout, parent, false);
            return new LoadingHolder(footer);
        }
    }

    /**
     * A null list leaves the current items unchanged.
     */
    public void setAlbums(@Nullable List<VideoMetaData> albums) {
        if (albums != null){
            mAlbums.clear();
            mAlbums.addAll(albums);
            // Puts back the stub that clear() removed, keeping it last.
            mAlbums.add(mLoadingStub);
        }
    }

    private int getLoadingStubPosition(){
        return mAlbums.size() - 1;
    }

    /**
     * The status setters only change the stub, so call this afterwards to rebind the footer row.
     */
    public void notifyLoadingItemStateChanged(){
        notifyItemChanged(getLoadingStubPosition());
    }

    /**
     * Does not notify the RecyclerView, although flipping it changes the item count by one; the
     * caller refreshes.
     */
    public void setIsShowLoading(boolean isShowLoading){
        mIsShowLoading = isShowLoading;
    }

    private class AlbumHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        VideoMetaData mItemData;
        View myView;
        ImageView mPoster;
        TextView mTitle;
        View mContainerView;
        ImageView mLeftTag, mRightTag;

        public AlbumHolder(View itemView) {
            super(itemView);
            myView = itemView;
            mPoster = (ImageView) itemView.findViewById(R.id.poster_img);
            mTitle = (TextView) itemView.findViewById(R.id.name);
            mLeftTag = (ImageView) itemView.findViewById(R.id.is_pay);
            mRightTag = (ImageView) itemView.findViewById(R.id.tag_right);
            mContainerView = itemView;
            myView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while a layout update is pending;
            // mItemData is the album bound last.
            mCallback.onItemClick(v, getAdapterPosition(), mItemData);
        }
    }

    private class LoadingHolder extends RecyclerView.ViewHolder implements LoadingStub.LoadingStatusContract{

        ProgressBar mLoadingProgress;
        TextView mLoadingText;

        LoadingHolder(View footer) {
            super(footer);
            LinearLayout loadingLayout = (LinearLayout)footer.findViewById(R.id.progress_loading_layout);
            // The cast holds only if progress_loading_layout is the inflated root, whose params
            // come from the RecyclerView parent. The row height is then forced to dimen48.
            RecyclerView.LayoutParams layoutParams  = (RecyclerView.LayoutParams) loadingLayout.getLayoutParams();
            layoutParams.height = loadingLayout.getContext().getResources().getDimensionPixelSize(R.dimen.dimen48);
            loadingLayout.setLayoutParams(layoutParams);
            mLoadingProgress = (ProgressBar) footer.findViewById(R.id.load_progressBar);
            mLoadingText = (TextView) footer.findViewById(R.id.load_text);
            // Shows the preload text until bindTo applies the stub's status.
            setPreloadStatus();
        }

        void bindTo(LoadingStub loadingStub){
            // Codes match the adapter setters: 1 is loading, 0 is preload and 2 is no more data.
            // Any other code leaves the footer as it was.
            switch (loadingStub.getLoadingStatus()){
                case 1:
                    setLoadingStatus();
                    break;
                case 0:
                    setPreloadStatus();
                    break;
                case 2:
                    setNoMoreDataStatus();
                    break;
                default:break;
            }
        }

        @Override
        public void setLoadingStatus() {
            mLoadingProgress.setVisibility(View.VISIBLE);
            mLoadingText.setText(mRes.getString(R.string.leso_loading_more));
        }

        @Override
        public void setNoMoreDataStatus() {
            mLoadingProgress.setVisibility(View.GONE);
            mLoadingText.setText(mRes.getString(R.string.leso_no_more));
        }

        @Override
        public void setPreloadStatus() {
            mLoadingProgress.setVisibility(View.GONE);
            mLoadingText.setText(mRes.getString(R.string.leso_pre_loading));
        }
    }

    /**
     * These three setters store the status code that LoadingHolder.bindTo reads.
     */
    public void setLoadingStatus() {
        mLoadingStub.setLoadingStatus(1);
    }
    public void setNoMoreDataStatus(){
        mLoadingStub.setLoadingStatus(2);
    }
    public void setPreloadStatus(){
        mLoadingStub.setLoadingStatus(0);
    }

}
