/*
 * Shows one section header row in the search results. It reads as a localized prefix, then the
 * given title, then a localized suffix, with the title part styled through UIs.setTextRed. The
 * title is fixed at construction, and the text is rebuilt from the activity's string resources on
 * every bind.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.DataBindAdapter;
import com.malinskiy.superadapter.DataBinder;

public class SearchAlbumSectionBinder extends DataBinder<SearchAlbumSectionBinder.ViewHolder> {

    private String mTitle;
    private SearchResultActivity mActivity;

    public SearchAlbumSectionBinder(DataBindAdapter adapter, SearchResultActivity activity, String title) {
        super(adapter);
        mActivity = activity;
        mTitle = title;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int i) {
        // Prefix plus title first; the suffix is then appended to form the full header text.
        String firstPartStr = mActivity.getResources().getString(R.string.leso_more_you_love)+mTitle;
        String secondPartStr = firstPartStr + mActivity.getResources().getString(R.string.leso_more_you_love_name);
        CharSequence charSequence = secondPartStr;
        SpannableStringBuilder style = null;
        // The check holds for any non-null title, since the title is part of the string. However,
        // indexOf finds the first occurrence, which falls inside the prefix if the prefix contains
        // the title text. With a five-character prefix and a four-character title, start is 5 and
        // end is 9. An empty title gives start and end 0, an empty span.
        if (secondPartStr.contains(mTitle)) {
            int start = secondPartStr.indexOf(mTitle);
            int end = start + mTitle.length();
            style = UIs.setTextRed(secondPartStr, start, end);
        }

        // Falls back to the plain text when no styled text was built.
        holder.mTvSearchWord.setText(style != null ? style : charSequence);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(mActivity.getContext()).inflate(
                R.layout.leso_search_result_album_section, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Always a single header row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvSearchWord;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSearchWord = (TextView) itemView.findViewById(R.id.search_word);
        }

    }
}
