package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.HalfPlayingLiveAdapter;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.List;

/**
 * The half-screen list of the lives playing now (HalfLiveMoreAdapter's first row, the carousel
 * page's playing tab), through HalfPlayingLiveAdapter.
 */
public class HalfLivePlayingView extends LinearLayout {
    private HalfPlayingLiveAdapter adapter;

    public HalfLivePlayingView(Context context) {
        super(context);
    }

    public HalfLivePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        RecyclerView listView = findViewById(R.id.playing_listview);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new HalfPlayingLiveAdapter(getContext());
        listView.setAdapter(adapter);
    }

    /** The lives playing; with none the list hides. */
    public void setData(List<LiveRemenListBean.LiveRemenBaseBean> lives) {
        setVisibility(BaseTypeUtils.isListEmpty(lives) ? GONE : VISIBLE);
        adapter.setBeans(lives);
    }
}
