/*
 * Shows a single row announcing a spelling correction of the search keyword. bindViewHolder builds
 * one line naming the corrected keyword and, unless the build is overseas or ec is "1", a second
 * line naming the original keyword. setSpannable turns the keyword tail of each line into a
 * Clickable span whose colour depends on which TextView holds it. Tapping the corrected line
 * searches the corrected key; tapping the other line searches the original keyword again with ec
 * "2" and reports the click.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;

public class SearchCorrectedBinder extends BaseDataBinder<SearchCorrectedBinder.ViewHolder> {
    private SearchResultAdapter mAdapter;
    private String mCorrectedKey;
    private SearchResultActivity mActivity;
    private String mEc;
    /**
     * The only ec values handled; any other value leaves both label strings empty.
     */
    private final String LOW_EC = "1";
    private final String HIGH_EC = "2";

    public SearchCorrectedBinder(SearchResultAdapter adapter,
                                 SearchResultActivity activity,
                                 String ec,
                                 String correctedKey) {
        super(adapter);
        this.mAdapter = adapter;
        this.mEc = ec;
        this.mCorrectedKey = correctedKey;
        this.mActivity = activity;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        String corrected = "";
        String query = "";
        if (LOW_EC.equals(mEc)) {
            corrected = mActivity.getString(R.string.leso_corrected_low) + " : " + mCorrectedKey;
            query = mActivity.getString(R.string.leso_corrected_low_search) + " : " + mActivity.mSearchKeyWord;
        } else if (HIGH_EC.equals(mEc)) {
            corrected = mActivity.getString(R.string.leso_corrected_high) + " : " + mCorrectedKey;
            query = mActivity.getString(R.string.leso_corrected_high_search) + " : " + mActivity.mSearchKeyWord;
        }
        // The span starts where the keyword appears in the line and runs to its end. For example,
        // "Label : abc" with key "abc" makes only "abc" clickable.
        setSpannable(holder.corrected_key, corrected, corrected.indexOf(mCorrectedKey));
        // "1" is the same value as LOW_EC, so a low-confidence correction shows only the corrected
        // line.
        if (ConfigFile.isOverSeaEnvironment() || "1".equals(mEc)) {
            holder.query_key.setVisibility(View.GONE);
        } else {
            setSpannable(holder.query_key, query, query.indexOf(mActivity.mSearchKeyWord));
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_corrected, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * A single listener serves both lines and tells them apart by view id; any view other than
     * corrected_key is treated as the original-keyword line.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.corrected_key) {
                mActivity.searchResultData(mCorrectedKey);
            } else {
                // Only this branch reports a click, and it searches the original keyword again
                // with the high ec value.
                mActivity.searchResultData(mActivity.mSearchKeyWord, HIGH_EC);
                SearchReportUtil.reportCorrectedClick(mActivity, mAdapter.getSearchMixResult(), mEc, mCorrectedKey, mActivity.getQueryString());
            }
        }
    };

    private void setSpannable(TextView textView, String str, int start) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new Clickable(listener, textView), start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Stores the full label text on the TextView.
        textView.setTag(str);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView corrected_key;
        private TextView query_key;

        public ViewHolder(View itemView) {
            super(itemView);
            corrected_key = (TextView) itemView.findViewById(R.id.corrected_key);
            query_key = (TextView) itemView.findViewById(R.id.query_key);
        }
    }

    /**
     * A span that forwards taps to the shared listener and picks its colour from the id of the
     * TextView it was created for.
     */
    class Clickable extends ClickableSpan {
        View.OnClickListener mListener;
        TextView textView;

        public Clickable(View.OnClickListener onclic, TextView textView) {
            mListener = onclic;
            this.textView = textView;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, the default link colour and underline are not applied;
            // the corrected line is red, the other line is blue, and both are bold in the overseas
            // build.
            if (textView.getId() == R.id.corrected_key) {
                ds.setColor(Color.rgb(238, 69, 68));
            } else {
                ds.setColor(Color.rgb(34, 149, 235));
            }
            if (ConfigFile.isOverSeaEnvironment()) {
                ds.setFakeBoldText(true);
            }
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }
}
