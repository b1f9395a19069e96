/*
 * Binds a single card for the one movie suggestion passed to the constructor. The card holds a
 * vertical poster, the name with spaces removed and the first match of the search word
 * highlighted, and a detail line of category and starring names. getItemCount is fixed at 1 and
 * position is never read, so every bind draws the same suggestion. Taps on the card are wired
 * through SuggestViewHolder.setSuggestClick. Taps on the play area report position 0 with the
 * suggestion to mCallback.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.ui.view.SuggestViewHolder;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.List;

public class SuggestMovieBinder extends BaseDataBinder<SuggestMovieBinder.ViewHolder> {
    private WrapActivity mActivity;
    private String mSearchWord;
    /**
     * The only item this binder shows; each bind reads it again in full.
     */
    private SearchSuggestData mSuggestData;

    public SuggestMovieBinder(DataBindAdapter adapter, WrapActivity activity, String searchWord, SearchSuggestData suggestData) {
        super(adapter);
        this.mActivity = activity;
        this.mSuggestData = suggestData;
        this.mSearchWord = searchWord;
    }

    @Override
    public void bindViewHolder(SuggestMovieBinder.ViewHolder holder, int position) {
        String posterUrl = PosterUtil.getVPoster(mSuggestData.getPoster());
        holder.setSuggesrPoster(mActivity.getContext(), posterUrl);

        holder.setSuggestClick(mCallback, mSuggestData);
        String videoName = mSuggestData.getName();
        String name = videoName.replaceAll(" ", "");
        SpannableStringBuilder spannableStringBuilder = null;
        // Matching is done after spaces are removed. For "DarkKnight" and search word "Knight",
        // start is 4 and end is 10.
        if (name.contains(mSearchWord)) {
            int start = name.indexOf(mSearchWord);
            int end = start + mSearchWord.length();
            spannableStringBuilder = UIs.setTextRed(name, start, end);
        }
        holder.mName.setText(spannableStringBuilder == null ? name : spannableStringBuilder);
        String category = "";
        if (!TextUtils.isEmpty(mSuggestData.getCategory().getName())) {
            category = mSuggestData.getCategory().getName();
        }
        String stars = "";
        List<IdAndNameBean> startsList = mSuggestData.getStarring();
        // Each star name is followed by a space and the result is trimmed, so ["A", "B"] becomes
        // "A B ", then "A B".
        if (startsList != null && startsList.size() > 0) {
            StringBuilder starsBuilder = new StringBuilder();
            for (int i = 0; i < startsList.size(); i++) {
                starsBuilder.append(startsList.get(i).getName() + " ");
            }
            stars = starsBuilder.toString().trim();
        }
        String videoDetil = "";
        // With category "Movie" and stars "A B", the detail reads "Movie | A B" with a grey
        // separator. With no stars, only the category is shown.
        if (!TextUtils.isEmpty(stars)) {
            // The text is parsed as HTML so the separator can be coloured. Category and star names
            // are escaped first, so they are shown as plain text.
            videoDetil = TextUtils.htmlEncode(category) + "<font color=\"#E7E7E7\"> | </font>" + TextUtils.htmlEncode(stars);
        } else videoDetil = TextUtils.htmlEncode(category);
        holder.mVideoDetial.setText(Html.fromHtml(videoDetil));
        holder.mPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 because this binder holds exactly one item.
                mCallback.onItemClick(view, 0, mSuggestData);
            }
        });
    }

    @Override
    public SuggestMovieBinder.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_suggest_movie_start_info, parent, false);
        SuggestMovieBinder.ViewHolder holder = new SuggestMovieBinder.ViewHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        // Always one row, regardless of the suggestion's content.
        return 1;
    }


    /**
     * SuggestViewHolder supplies setSuggesrPoster and setSuggestClick, which bindViewHolder calls;
     * this class adds the name, detail and play views.
     */
    static class ViewHolder extends SuggestViewHolder {
        TextView mName;
        TextView mVideoDetial;
        RelativeLayout mPlayLayout;

        public ViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.leso_name);
            mVideoDetial = (TextView) view.findViewById(R.id.leso_suggest_detail);
            mPlayLayout = (RelativeLayout) view.findViewById(R.id.rl_album_play);
        }
    }

}
