package com.letv.lesophoneclient.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.letvframework.servingBase.VideoMetaData;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;

import java.util.List;

/**
 * The latest periods of a variety show in the search result: three at most, then a "more" cell
 * at index 3 when there are more.
 */
public class SearchVarietyAdapter extends BaseAdapter {

    private static final int SHOWN = 3;

    private final SearchResultActivity mActivity;
    private final List<VideoMetaData> mVideos;

    public SearchVarietyAdapter(SearchResultActivity activity, SearchAlbum album) {
        mActivity = activity;
        mVideos = album.getVideo_list();
    }

    @Override
    public int getCount() {
        if (mVideos == null) {
            return 0;
        }
        return mVideos.size() > SHOWN ? SHOWN + 1 : mVideos.size();
    }

    @Override
    public Object getItem(int position) {
        return position < SHOWN ? mVideos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_search_variety_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.variety_title);
        if (position < SHOWN) {
            title.setText(mVideos.get(position).getName());
        } else {
            title.setText(mActivity.getString(R.string.leso_suggest_more));
        }
        return convertView;
    }
}
