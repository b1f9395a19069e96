package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.android.client.live.adapter.LiveProgramListFloatViewAdapter;
import com.letv.core.bean.CurrentProgram;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.ProgramEntity;

import java.util.ArrayList;

/**
 * The full-screen player's programme list of the channel playing: its previous, current and next
 * programme, each marked by LiveProgramListFloatViewAdapter against the programme now playing
 * (LUNBO: carousel channels, WEISHI: satellite TV channels).
 */
public class ProgramsListFloatView extends BaseFloatViewLayout {

    public enum ProgramListType {
        LUNBO,
        WEISHI
    }

    private final ArrayList<ProgramEntity> programs = new ArrayList<ProgramEntity>();
    private RecyclerView listView;
    private LiveProgramListFloatViewAdapter adapter;

    public ProgramsListFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void initWithChannel(LiveBeanLeChannel channel, ProgramListType type) {
        adapter = new LiveProgramListFloatViewAdapter(getContext(), type, programs);
        listView = new RecyclerView(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        removeAllViews();
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setCurrentChannel(channel);
    }

    public void setCurrentChannel(LiveBeanLeChannel channel) {
        programs.clear();
        for (ProgramEntity program : new ProgramEntity[] {channel.pre, channel.cur, channel.next}) {
            if (program != null) {
                programs.add(program);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentProgram(CurrentProgram currentProgram) {
        if (adapter != null) {
            adapter.setCurrentProgram(currentProgram);
            adapter.notifyDataSetChanged();
        }
    }

    public void showProgramList() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return getVisibility() == View.VISIBLE;
    }
}
