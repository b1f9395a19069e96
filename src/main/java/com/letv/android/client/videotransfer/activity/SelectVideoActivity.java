package com.letv.android.client.videotransfer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.go.GoTransferHelper;
import com.letv.android.client.videotransfer.go.GoWorkingBridgeService;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.provider.DownloadDataStore;
import app.transfer.SelectedVideoManager;

/**
 * The sender's screen after the phones are connected, where the videos to send are picked; the
 * transfer code starts it with no extras. It lists the finished downloads that may be sent (not
 * those only a VIP may download); a tap picks or drops one (SelectedVideoManager), and "send" offers
 * the picked videos to the other phone and goes on to the transfer screen.
 */
public class SelectVideoActivity extends GoBridgeBaseActivity implements View.OnClickListener {
    private final List<DownloadVideo> videos = new ArrayList<DownloadVideo>();
    private BaseAdapter adapter;
    private TextView selectedView;
    private View sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        ((TextView) findViewById(R.id.common_nav_title)).setText(R.string.select_video);
        findViewById(R.id.common_nav_left).setOnClickListener(this);
        selectedView = (TextView) findViewById(R.id.total_selected);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        for (DownloadVideo video : DownloadManager.INSTANCE.getAllDownloadVideo()) {
            if (video.getState() == 4 && !video.isVipDownload()) {
                videos.add(video);
            }
        }
        findViewById(R.id.linearlayout_null_tip_download).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new VideoAdapter();
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        updateSelection();
    }

    private DownloadAlbum albumOf(DownloadVideo video) {
        return DownloadDataStore.StoreInstance.get(this).getAlbum(video.getAid());
    }

    private boolean isSelected(DownloadVideo video) {
        Set<Long> ids = SelectedVideoManager.getInstance().getSelectedVideoIds(albumOf(video));
        return ids != null && ids.contains(video.getVid());
    }

    private void toggle(DownloadVideo video) {
        DownloadAlbum album = albumOf(video);
        SelectedVideoManager manager = SelectedVideoManager.getInstance();
        if (isSelected(video)) {
            manager.deselectVideo(album, video);
            Set<Long> ids = manager.getSelectedVideoIds(album);
            if (ids != null && ids.isEmpty()) {
                manager.deselectAlbum(album);
            }
        } else {
            manager.selectVideo(album, video);
        }
        adapter.notifyDataSetChanged();
        updateSelection();
    }

    private void updateSelection() {
        int count = SelectedVideoManager.getInstance().getSelectedVideoCount();
        selectedView.setText(getString(R.string.transfer_selected, count));
        sendButton.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_nav_left) {
            finish();
        } else if (v.getId() == R.id.btn_send) {
            // the videos the other phone is already fetching are not offered again
            GoWorkingBridgeService service = bridge.getService();
            GoTransferHelper.sendSelectedVideos(this, service == null ? null : service.getVideoMap());
            SelectedVideoManager.getInstance().clearSelection();
            startActivity(new Intent(this, VideoTransferingActivity.class));
            finish();
        }
    }

    @Override
    protected void onBridgeStart() {
        bridge.start();
    }

    @Override
    protected void onBridgeStop() {
        bridge.stop();
    }

    @Override
    protected void handleMessage(Message msg) {
        // 0: the other phone went offline
        if (msg.what == 0) {
            ToastUtils.showToast(R.string.transfer_aborted);
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return SelectVideoActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

    private class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public DownloadVideo getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return videos.get(position).getVid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_select_video, parent, false);
            final DownloadVideo video = getItem(position);
            ImageView check = (ImageView) view.findViewById(R.id.checkbox);
            check.setVisibility(View.VISIBLE);
            check.setImageResource(isSelected(video) ? R.drawable.selected_red : R.drawable.select_none);
            ImageView poster = (ImageView) view.findViewById(R.id.image);
            poster.setImageResource(R.drawable.poster_defualt_pic4);
            ImageDownloader.getInstance().download(poster, video.getPicUrl());
            ((TextView) view.findViewById(R.id.name)).setText(video.getName());
            ((TextView) view.findViewById(R.id.video_size)).setText(LetvUtils.getGBNumber(video.getTotalsize(), 1));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(video);
                }
            });
            return view;
        }
    }
}
