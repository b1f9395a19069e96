/*
 * Binds one episodic-category search suggestion into a single list row: a poster, the name with
 * the search word highlighted, a detail line built from the category and episode count, and a grid
 * of episode cells. The constructor builds the grid's cell list once from the suggestion data.
 * Each bindViewHolder call then wraps that list in a new SuggestTvAdapter. Poster clicks and
 * grid-cell clicks both go to the callback inherited from BaseDataBinder.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.adapter.SuggestTvAdapter;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.ui.view.SuggestViewHolder;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视剧/动漫 类型搜索提示绑定器
 */
public class SuggestTvAndComicBinder extends BaseDataBinder<SuggestTvAndComicBinder.ViewHolder> {
    /**
     * The is_end value that selects the first of the two episode-text branches in bindViewHolder.
     */
    private static final int END = 1;
    private WrapActivity mActivity;
    private SearchSuggestData mSuggestData;
    private String mSearchWord;
    /**
     * Grid cells start as an empty list so the copy branch of getEpisodeList can add to it; the
     * field is replaced by a subList or by bindData.
     */
    private List<VideoMetaData> mSuggestItem = new ArrayList<>();

    public SuggestTvAndComicBinder(DataBindAdapter adapter, WrapActivity activity, String searchWord, SearchSuggestData searchSuggestData) {
        super(adapter);
        this.mActivity = activity;
        this.mSuggestData = searchSuggestData;
        this.mSearchWord = searchWord;
        // Runs only here, so the grid shows what the suggestion held at construction unless
        // bindData later supplies another list.
        getEpisodeList();
    }

    /**
     * Keeps at most the first three episodes for the grid and, for categories "5", "2" and "1021"
     * with at least 5 episodes, appends one extra "more" cell that carries the suggestion's own
     * video id, the one its click opens.
     */
    private void getEpisodeList() {
        // getCategory() is dereferenced without a null check, so every suggestion passed in must
        // carry a category.
        String cid = mSuggestData.getCategory().getId();
        if (mSuggestData.getVideo_list() != null) {
            // A list of three or fewer is copied whole into the list created with the field.
            if (mSuggestData.getVideo_list().size() > 3) {
                // E.g. five episodes keeps the cells at indexes 0, 1 and 2.
                mSuggestItem = mSuggestData.getVideo_list().subList(0, 3);
            } else {
                mSuggestItem.addAll(mSuggestData.getVideo_list());
            }
        }

        // The episode count is checked apart from the list size. With now_episode 4 in category
        // "2" no cell is added, while 5 adds one. A null video list with now_episode 5 gives a
        // grid holding only the extra cell.
        if (mSuggestData.getNow_episode() >= 5 && ("5".equals(cid) || "2".equals(cid) || "1021".equals(cid))) {
            VideoMetaData extendItem = new VideoMetaData();
            extendItem.setEpisode(mActivity.getContext().getString(R.string.leso_suggest_more));
            extendItem.setVideo_id(mSuggestData.getVideo_id());
            this.mSuggestItem.add(extendItem);
        }
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        // The poster address is passed through PosterUtil before the holder loads it with the
        // activity's context.
        String poster = PosterUtil.getVPoster(mSuggestData.getPoster());
        holder.setSuggesrPoster(mActivity.getContext(), poster);
        holder.setSuggestClick(mCallback, mSuggestData);
        int is_end = mSuggestData.getIs_end();
        String title = mSuggestData.getName();

        SpannableStringBuilder builderName = null;
        // Spaces are stripped before matching, and the stripped title is also what gets shown, so
        // the highlight indexes line up. Only the first occurrence is highlighted; e.g. name "A B"
        // with search word "AB" highlights 0..2 of "AB".
        title = title.replaceAll(" ", "");
        if (title.contains(mSearchWord)) {
            int start = title.indexOf(mSearchWord);
            builderName = UIs.setTextRed(title, start, start + mSearchWord.length());
        }
        holder.mTvName.setText(builderName != null ? builderName : title);
        // The category name is HTML-escaped so that Html.fromHtml below treats it as text while
        // the appended font tags still render.
        String detail = "";
        if (!TextUtils.isEmpty(mSuggestData.getCategory().getName())) {
            detail = TextUtils.htmlEncode(mSuggestData.getCategory().getName());
        }

        // now_episode 0 adds no episode text. Otherwise grey " | " separators and now_episode are
        // appended, e.g. 20, with two separators when is_end is 1 and one otherwise.
        if (mSuggestData.getNow_episode() != 0) {// 需要添加几集更新至几集说明
            if (END == is_end) {
                detail += "<font color=\"#E7E7E7\"> | </font>\u5b8c\u7ed3<font color=\"#E7E7E7\"> | </font>\u5171"
                        + mSuggestData.getNow_episode() + "\u96c6";
            } else {
                detail += "<font color=\"#E7E7E7\"> | </font>\u66f4\u65b0\u81f3" + mSuggestData.getNow_episode()
                        + "\u96c6";
            }
        }

        // When there is neither a category name nor an episode count, the detail view's text is
        // not set in this call.
        if (!TextUtils.isEmpty(detail)) {
            holder.mTvDetial.setText(Html.fromHtml(detail));
        }
        if (mSuggestItem != null) {
            // A fresh adapter is built on every bind from the cells prepared in the constructor or
            // set by bindData.
            SuggestTvAdapter adapter = new SuggestTvAdapter(mActivity, mSuggestData);
            adapter.setItems(mSuggestItem);
            holder.mGridView.setAdapter(adapter);
            holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's own adapter is passed, not the suggestion, so the receiver
                    // resolves the tapped cell by position, including the extra cell.
                    mCallback.onItemClick(holder.mGridView, position, parent.getAdapter());
                }
            });
        }
    }

    /**
     * Creates a new {@link ViewHolder} for the suggestion item.
     */
    @Override
    public SuggestTvAndComicBinder.ViewHolder newViewHolder(ViewGroup parent) {
        // attachToRoot is false so the view is only sized by the parent; the caller attaches it.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_suggest_tv_info, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Replaces the cell list wholesale; the grid picks it up at the next bindViewHolder.
     */
    public void bindData(List<VideoMetaData> subList) {
        this.mSuggestItem = subList;
    }

    /**
     * Method that returns amount of data that needs to be rendered
     *
     * @return items count
     */
    @Override
    public int getItemCount() {
        // Each binder renders exactly one row, its single suggestion.
        return 1;
    }

    /**
     * Holds the views of the suggestion item, found only once.
     */
    static class ViewHolder extends SuggestViewHolder {
        /**
         * Poster and poster-click handling come from SuggestViewHolder; these three views are the
         * binder-specific ones.
         */
        TextView mTvName;
        TextView mTvDetial;
        NoScrollGridView mGridView;

        public ViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.leso_name);
            mTvDetial = (TextView) view.findViewById(R.id.leso_suggest_detail);
            mGridView = (NoScrollGridView) view.findViewById(R.id.leso_episode);
        }
    }
}
