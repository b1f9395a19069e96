/*
 * Feeds a ListView-style widget with episode labels for a TV suggestion, one TextView per
 * VideoMetaData item, with the items supplied later through setItems. The suggestion it was
 * created for is kept only so callers can read it back.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

public class SuggestTvAdapter extends BaseAdapter {

    private static final String TAG = "LesoSuggestTvAdapter";

    private WrapActivity mActivity;

    private LayoutInflater mInflater;

    private List<VideoMetaData> mItems;

    /**
     * Holds the position of the most recently bound row and is overwritten on every getView call;
     * nothing in this class reads it.
     */
    private int mPosition;

    private SearchSuggestData mSearchSuggestData;

    public SuggestTvAdapter(WrapActivity activity, SearchSuggestData searchSuggest) {
        super();
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity.getContext());
        this.mSearchSuggestData = searchSuggest;
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position at or past its end.
        if (mItems != null && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestTvHolder holder = null;
        // Recycled rows reuse the holder stored in the view's tag, which avoids another inflate
        // and findViewById.
        if (convertView == null) {
            holder = new SuggestTvHolder();
            convertView = mInflater.inflate(R.layout.leso_suggest_epsiode_model, parent, false);
            holder.mEpisode = (TextView) convertView.findViewById(R.id.episode_item_num);
            convertView.setTag(holder);
        } else {
            holder = (SuggestTvHolder) convertView.getTag();
        }
        if (mItems != null) {
            mPosition = position;
            VideoMetaData tvVideo = mItems.get(position);
            holder.mEpisode.setText(tvVideo.getEpisode());
            // The item is stored on the episode TextView's tag, so code holding that view can read
            // the item back.
            holder.mEpisode.setTag(tvVideo);
        }
        return convertView;
    }

    public SearchSuggestData getmSearchSuggestData() {
        return mSearchSuggestData;
    }

    public void setItems(List<VideoMetaData> mItems) {
        this.mItems = mItems;
    }

    class SuggestTvHolder {

        TextView mEpisode;
    }
}
