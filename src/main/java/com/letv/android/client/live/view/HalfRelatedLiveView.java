package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.HalfRelatedLiveAdapter;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

/**
 * The half-screen "guess you like" list (HalfLiveMoreAdapter's second row): the videos related to
 * the live, through HalfRelatedLiveAdapter.
 */
public class HalfRelatedLiveView extends LinearLayout {
    private HalfRelatedLiveAdapter adapter;

    public HalfRelatedLiveView(Context context) {
        super(context);
    }

    public HalfRelatedLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        RecyclerView listView = findViewById(R.id.live_half_related_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new HalfRelatedLiveAdapter(getContext());
        listView.setAdapter(adapter);
    }

    /** The related videos; with none the list hides. */
    public void setData(ArrayList<AlbumInfo> albums) {
        setVisibility(BaseTypeUtils.isListEmpty(albums) ? GONE : VISIBLE);
        adapter.setAlbums(albums);
    }
}
