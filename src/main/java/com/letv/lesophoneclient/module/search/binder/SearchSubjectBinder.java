/*
 * Binds topic (Subject) entries from a search result into RecyclerView rows for the search
 * adapter. The constructor stores the subject list and the mixed search result, and takes the
 * event id from that result. newViewHolder inflates a row and ViewHolder caches its child views;
 * bindViewHolder then fills the poster, tag, name and description for one position. Every bind
 * hands the item's global id to the adapter. It also attaches click listeners that first send a
 * report through SearchReportUtil and then pass the subject to the inherited mCallback. The search
 * result's mixed-display flag decides which divider line the row shows.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.Subject;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.TagDrawable;

import java.util.List;

public class SearchSubjectBinder extends BaseDataBinder<SearchSubjectBinder.ViewHolder> {

    private List<Subject> mSpecialList;

    private SearchResultActivity mActivity;
    private SearchResultAdapter mAdapter;
    private SearchMixResult mSearchMixResult;
    /**
     * Stays empty when no SearchMixResult is given. Otherwise the constructor replaces it with the
     * result's event id, which both click reports send.
     */
    private String mEid = "";


    public SearchSubjectBinder(SearchResultAdapter dataAdapter, SearchResultActivity activity, List<Subject>
            specialList, SearchMixResult searchMixResult) {
        super(dataAdapter);
        mAdapter = dataAdapter;
        mActivity = activity;
        mSpecialList = specialList;
        mSearchMixResult = searchMixResult;

        if(mSearchMixResult!=null){
            mEid = mSearchMixResult.getEvent_id();
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the binder can be built before any subjects exist.
        return mSpecialList == null ? 0 : mSpecialList.size();
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {

        final Subject special = mSpecialList.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps the poster,
        // texts and click listeners of the item it showed before.
        if (special == null) {
            return;
        }

        // Runs on every bind, including rebinds of the same position, so the adapter receives the
        // same global id again each time the row is redrawn.
        mAdapter.addReportGid(special.getGlobal_id());

        String specialPoster = PosterUtil.getVPoster(special.getPoster());
        GlideImageLoader.getInstance().loadImagePlaceholder(specialPoster, holder.mSpecialPoster,
                DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));

        Resources resources = mActivity.getContext().getResources();
        // A new TagDrawable with the topic label and color is built on each bind rather than kept
        // in the holder.
        TagDrawable tagDrawable = new TagDrawable(mActivity.getContext(), ContextCompat.getColor(mActivity.getContext(), R.color.color_a2c21d), resources.getString(R.string
                .leso_topic));
        tagDrawable.setLTRBRounded(false, true, false, true);
        holder.mIvTagRight.setImageDrawable(tagDrawable);

        //专题名
        holder.mTvSpecialName.setText(UIs.signRed(special.getName()));

        holder.mTvSpecialDescription.setText(special.getDescription());

        //跳转到专题页
        holder.mContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //埋点
                SearchReportUtil.reportClickSearch(mActivity, "07020100", special.getData_type() + "", "", mMaxPosition <= 0 ? position : mMaxPosition, mEid, "", "",
                        mSearchMixResult);

                mCallback.onItemClick(v, position, special);

            }
        });

        // findViewById returns null when the inflated layout has no rl_album_play view, so the
        // play listener is attached only when that view exists.
        if (holder.playLayout != null) {
            holder.playLayout.setOnClickListener(new View.OnClickListener() {

                /**
                 * 播放按钮点击
                 */

                @Override
                public void onClick(View v) {
                    // Differs from the container report only in its event code and in sending the
                    // play button's current text. Both listeners then pass the same subject to
                    // mCallback.
                    SearchReportUtil.reportClickSearch(mActivity, "07020200", special.getData_type() + "", "", mMaxPosition <= 0 ? position : mMaxPosition, mEid, holder
                            .mTvAlbumPlayButton.getText().toString(), "",
                            mSearchMixResult);
                    mCallback.onItemClick(v, position, special);

                }
            });
        }

        // Exactly one divider is visible after each bind: the bottom line in mixed display, and
        // the top line otherwise, including when there is no search result.
        if(mSearchMixResult != null && mSearchMixResult .isUse_leso_mix_display()){
            holder.mBottomLine.setVisibility(View.VISIBLE);
            holder.mTopLine.setVisibility(View.GONE);
        }else{
            holder.mBottomLine.setVisibility(View.GONE);
            holder.mTopLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {

        View view = null;
        if (UIs.isLandOritation(mActivity)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_special_template,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_special_template,
                    parent, false);
        }

        return new SearchSubjectBinder.ViewHolder(view);
    }

    /**
     * Caches the row's child views once at creation so that binds avoid repeated lookups.
     * mContainerView is the whole inflated row and receives the item click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 容器view
         */
        View mContainerView;
        /**
         * 海报
         */
        ImageView mSpecialPoster;
        /**
         * 专题名称
         */
        TextView mTvSpecialName;
        /** 描述 */
        TextView mTvSpecialDescription;
        /** 右边的部分 */
        RelativeLayout mRlSpecialRight;
        /** 播放按钮 */
        TextView mTvAlbumPlayButton;

        RelativeLayout playLayout;

        ImageView mIvTagRight;

        View mTopLine;
        View mBottomLine;

        public ViewHolder(View view) {
            super(view);

            mSpecialPoster = (ImageView) view.findViewById(R.id.album_poster);
            mTvSpecialName = (TextView) view.findViewById(R.id.special_name);
            mTvSpecialDescription = (TextView) view.findViewById(R.id.special_description);
            mRlSpecialRight = (RelativeLayout) view.findViewById(R.id.special_right);
            mTvAlbumPlayButton = (TextView) view.findViewById(R.id.album_play_button);
            playLayout = (RelativeLayout) view.findViewById(R.id.rl_album_play);
            mIvTagRight = (ImageView) view.findViewById(R.id.tag_right);

            mTopLine=view.findViewById(R.id.top_line);
            mBottomLine =view.findViewById(R.id.bottom_line);

            mContainerView = view;
        }

    }

}
