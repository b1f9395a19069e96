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
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.bean.PushBookLive;
import com.letv.core.listener.LiveBookNotifyCallback;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;

import app.util.LiveBookApi;
import app.util.LiveBookManager;

/**
 * The full-screen player's programme list of the channel playing: its previous, current and next
 * programme, each marked by LiveProgramListFloatViewAdapter against the programme now playing
 * (LUNBO: carousel channels, WEISHI: satellite TV channels). A tap on a satellite programme still to
 * come books it, or cancels its booking, through LiveBookManager, as the channel page's list does.
 */
public class ProgramsListFloatView extends BaseFloatViewLayout {

    public enum ProgramListType {
        LUNBO,
        WEISHI
    }

    private final ArrayList<ProgramEntity> programs = new ArrayList<ProgramEntity>();
    private RecyclerView listView;
    private LiveProgramListFloatViewAdapter adapter;
    private ProgramListType type;
    private LiveBeanLeChannel channel;
    private CurrentProgram currentProgram;

    public ProgramsListFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void initWithChannel(LiveBeanLeChannel channel, ProgramListType type) {
        this.type = type;
        adapter = new LiveProgramListFloatViewAdapter(getContext(), type, programs);
        adapter.setOnItemClickListener(new LiveProgramListFloatViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ProgramEntity program, int position) {
                toggleBook(program);
            }
        });
        listView = new RecyclerView(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        removeAllViews();
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setCurrentChannel(channel);
    }

    public void setCurrentChannel(LiveBeanLeChannel channel) {
        this.channel = channel;
        programs.clear();
        for (ProgramEntity program : new ProgramEntity[] {channel.pre, channel.cur, channel.next}) {
            if (program != null) {
                programs.add(program);
            }
        }
        if (adapter != null) {
            refreshBooked();
        }
    }

    public void setCurrentProgram(CurrentProgram currentProgram) {
        this.currentProgram = currentProgram;
        if (adapter != null) {
            adapter.setCurrentProgram(currentProgram);
            adapter.notifyDataSetChanged();
        }
    }

    /** The rows the adapter marks bookable: a satellite channel's programmes after the one playing. */
    private void toggleBook(final ProgramEntity program) {
        if (type != ProgramListType.WEISHI || channel == null || currentProgram == null
                || LetvTools.formTimeToMillion(program.playTime) <= LetvTools.formTimeToMillion(currentProgram.time)) {
            return;
        }
        final LiveBeanLeChannel bookChannel = channel;
        final String liveId = String.valueOf(program.liveChannelId);
        if (adapter.isBooked(program.playTime, program.title, currentProgram.channelId)) {
            LiveBookManager.getInstance().cancelBook(getContext(), program.playTime, program.title, bookChannel.channelEname,
                    bookChannel.channelName, liveId, new LiveBookManager.CancelCallback() {
                        @Override
                        public void onResult(LiveResultInfo info) {
                            refreshBooked();
                        }
                    });
        } else {
            LetvUtils.showNotifyDialog(getContext(), PageIdConstant.brateNixPage, new LiveBookNotifyCallback() {
                @Override
                public void onCancel() {
                    LiveBookManager.getInstance().bookLive(getContext(), program.playTime, program.endTime, program.title,
                            bookChannel.channelEname, bookChannel.channelName, liveId, new LiveBookManager.BookCallback() {
                                @Override
                                public void onResult(LiveResultInfo info) {
                                    refreshBooked();
                                }
                            });
                }
            });
        }
    }

    /** The adapter's booked marks: the listed programmes that the device keeps a booking of (LiveBookApi). */
    private void refreshBooked() {
        ArrayList<PushBookLive> booked = new ArrayList<PushBookLive>();
        for (ProgramEntity program : programs) {
            if (LiveBookApi.hasBook(program.title, channel.channelName, channel.channelEname, program.playTime)) {
                PushBookLive live = new PushBookLive();
                live.play_time = program.playTime;
                live.programName = program.title;
                live.id = channel.channelId;
                booked.add(live);
            }
        }
        adapter.setBookLives(booked);
        adapter.notifyDataSetChanged();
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
