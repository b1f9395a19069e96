package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.core.bean.LiveRemenListBean;

import listeners.FloatViewListener;
import live.adapter.MultiProgramAdapter;
import live.callback.LiveRemenCallback;

/**
 * The full-screen player's panel of a programme's angles or commentaries (its branches), shown by
 * MultiProgramAdapter; picking one hands its channel to the callback's setSource.
 */
public class MultiProgramFloatView extends BaseFloatViewLayout {
    private LiveRemenCallback callback;
    private ListView listView;
    private MultiProgramAdapter adapter;

    public MultiProgramFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setCallbacks(LiveRemenCallback callback, FloatViewListener listener) {
        this.callback = callback;
    }

    public void showMultiProgram() {
        LiveRemenListBean.LiveRemenBaseBean item = callback != null ? callback.getItem() : null;
        if (item == null || item.branches == null || item.branches.isEmpty()) {
            return;
        }
        if (listView == null) {
            adapter = new MultiProgramAdapter(getContext());
            listView = new ListView(getContext());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setCurrentPosition(position);
                    adapter.notifyDataSetChanged();
                    hide();
                    callback.setSource(adapter.getItem(position).channelId);
                }
            });
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adapter.setItems(item.branches);
        adapter.setCurrentTime(System.currentTimeMillis());
        adapter.notifyDataSetChanged();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return getVisibility() == View.VISIBLE;
    }
}
