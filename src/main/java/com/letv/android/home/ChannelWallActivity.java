package com.letv.android.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.letv.core.bean.ChannelListBean;

import java.util.ArrayList;
import java.util.List;

import app.home.page.ChannelDataManager;

/**
 * The channel wall that the home page's channel button opens: every channel of the channel list,
 * by name. Back returns to the home page.
 */
public class ChannelWallActivity extends Activity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
        ChannelDataManager.getInstance().loadChannels(this, false, new ChannelDataManager.ChannelDataCallback() {
            @Override
            public void onChannelsLoaded(ChannelListBean data) {
                List<String> names = new ArrayList<>();
                if (data != null && data.listChannel != null) {
                    for (ChannelListBean.Channel channel : data.listChannel) {
                        names.add(channel.name);
                    }
                }
                adapter.clear();
                adapter.addAll(names);
            }
        });
    }
}
