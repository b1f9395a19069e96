package com.letv.letvdlnahpplaylib.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.letvdlnahpplaylib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list of the casting search popup: the TVs the search found (the connected one
 * marked), or a tip when there is no WiFi or no TV; a tap on a TV casts the video to it through
 * the play controller.
 */
public class HpPlayDeviceController {

    private final Context context;
    private final ListView listView;
    private final TextView noDeviceTip;
    private final TextView noWifiTip;
    private final TextView stateView;
    private final List<LelinkServiceInfo> devices = new ArrayList<LelinkServiceInfo>();
    private final DeviceAdapter adapter = new DeviceAdapter();
    private HpPlayController playController;
    private LelinkServiceInfo connectedDevice;
    private VideoBean playingVideo;
    private long duration;
    private long position;

    public HpPlayDeviceController(Context context, View root) {
        this.context = context;
        listView = (ListView) root.findViewById(R.id.hp_devices_listview);
        noDeviceTip = (TextView) root.findViewById(R.id.hp_devices_tv_tips_no_device);
        noWifiTip = (TextView) root.findViewById(R.id.hp_devices_tv_tips_nowifi);
        stateView = (TextView) root.findViewById(R.id.device_search_state_name);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LelinkServiceInfo info = BaseTypeUtils.getElementFromList(devices, position);
                if (info != null && playController != null) {
                    playController.play(info, false, false);
                }
            }
        });
    }

    public void setPlayController(HpPlayController playController) {
        this.playController = playController;
    }

    public boolean hasDevices() {
        return !devices.isEmpty();
    }

    public void setDevices(List<LelinkServiceInfo> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        noWifiTip.setVisibility(View.GONE);
        noDeviceTip.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public List<LelinkServiceInfo> getDevices() {
        return devices;
    }

    public void setConnecntDevice(LelinkServiceInfo info) {
        connectedDevice = info;
        adapter.notifyDataSetChanged();
    }

    public void setPlayingVideo(VideoBean video) {
        playingVideo = video;
    }

    public VideoBean getPlayingVideo() {
        return playingVideo;
    }

    /** The cast's progress on the TV, in seconds. */
    public void updatePosition(long duration, long position) {
        this.duration = duration;
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void showNoWifi() {
        noWifiTip.setVisibility(View.VISIBLE);
        noDeviceTip.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        stateView.setText(R.string.dlna_no_wifi_connected);
    }

    public void showNoDevice() {
        noWifiTip.setVisibility(View.GONE);
        noDeviceTip.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void onSearchStarted() {
        stateView.setText(R.string.dlna_seaching);
    }

    public void onSearchStopped() {
        stateView.setText(R.string.dlna_device_list);
    }

    private class DeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.hp_devices_list_item, parent, false);
            LelinkServiceInfo info = devices.get(position);
            ((TextView) view.findViewById(R.id.device_title)).setText(info.getName());
            boolean playing = connectedDevice != null && playController != null && playController.isSameDevice(connectedDevice, info);
            view.findViewById(R.id.device_already_playing).setVisibility(playing ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
