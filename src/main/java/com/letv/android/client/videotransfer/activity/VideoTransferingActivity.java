package com.letv.android.client.videotransfer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.bean.TransferData;
import com.letv.android.client.videotransfer.go.GoTransferHelper;
import com.letv.android.client.videotransfer.go.GoWorkingBridgeService;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The screen of a running transfer, on both phones after they are connected (the receiver comes
 * here from the connection screen, the sender after picking the videos); the transfer code starts
 * it with no extras. With each of the service's task polls (257) it shows the other phone, the
 * whole progress and each file with its part done; "disconnect" ends the connection.
 */
public class VideoTransferingActivity extends GoBridgeBaseActivity implements View.OnClickListener {
    private TextView peerView;
    private ProgressBar progressBar;
    private TextView progressText;
    private ArrayAdapter<String> taskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_transfering);
        findViewById(R.id.common_nav_left).setOnClickListener(this);
        findViewById(R.id.btn_disconnect).setOnClickListener(this);
        peerView = (TextView) findViewById(R.id.tv_receiver_name);
        progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);
        progressText = (TextView) findViewById(R.id.progress_text);
        taskAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list)).setAdapter(taskAdapter);
    }

    /** Shows the service's state of the transfer. */
    private void refresh() {
        GoWorkingBridgeService service = bridge.getService();
        GoWorkingBridgeService.TransferState state = service == null ? null : service.getTransferState();
        if (state == null) {
            return;
        }
        peerView.setText(state.deviceNickName);
        progressBar.setProgress(state.progress);
        progressText.setText(getString(R.string.transfer_progress, state.uploadCount + state.downloadCount, state.taskCount, state.progress));
        taskAdapter.clear();
        for (TransferData task : new ArrayList<TransferData>(state.tasks)) {
            taskAdapter.add((task.UpOrDownload ? "↑ " : "↓ ") + task.FileName + "  "
                    + LetvUtils.getGBNumber(task.CurrentSize, 1) + "/" + LetvUtils.getGBNumber(task.FileSize, 1));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_disconnect) {
            GoTransferHelper.disconnectClient();
            GoTransferHelper.stopAll();
            finish();
        } else if (v.getId() == R.id.common_nav_left) {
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
        // 0: the other phone went offline; 1: online; 257: the service's task poll
        if (msg.what == 0) {
            ToastUtils.showToast(R.string.transfer_aborted);
        }
        refresh();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return VideoTransferingActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
