package com.letv.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.letv.core.bean.ChannelListBean;

import java.util.ArrayList;
import java.util.List;

import app.home.page.ChannelDataManager;

/**
 * The channel wall that the home page's channel button opens: every channel of the channel list,
 * by name. A tap returns the channel's id to the home page (result 1002, chnnel_ID), which goes to
 * it; back returns to the home page.
 */
public class ChannelWallActivity extends Activity {
    private ArrayAdapter<String> adapter;
    private final List<ChannelListBean.Channel> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(1002, new Intent().putExtra("chnnel_ID", String.valueOf(channels.get(position).id)));
                finish();
            }
        });
        ChannelDataManager.getInstance().loadChannels(this, false, new ChannelDataManager.ChannelDataCallback() {
            @Override
            public void onChannelsLoaded(ChannelListBean data) {
                List<String> names = new ArrayList<>();
                channels.clear();
                if (data != null && data.listChannel != null) {
                    for (ChannelListBean.Channel channel : data.listChannel) {
                        names.add(channel.name);
                        channels.add(channel);
                    }
                }
                adapter.clear();
                adapter.addAll(names);
            }
        });
    }
}
