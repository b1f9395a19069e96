/*
 * Entry screen for video transfer, with send, receive, received-videos, help and invite actions.
 * Sending opens the connection activity as a sender. Receiving checks camera permission, runs the
 * scanner for a result and parses the scanned URL. A valid code must carry qrcode=videotransfer;
 * its ssid, user name, avatar URL and platform reach the connection config through the message
 * manager, and an optional Base64 head image is cached under the avatar URL.
 */
package com.letv.android.client.videotransfer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.VideoTransferConnectionActivityConfig;
import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.activity.zbar.CaptureActivity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;

import avatar.AvatarCache;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频传输入口页
 */
public class VideoTransferEntryActivity extends LetvBaseActivity implements View.OnClickListener {
    /**
     * Value of the "from" extra, reported once in onCreate when not empty.
     */
    private String fromSource;
    private final static String TAG = VideoTransferEntryActivity.class.getSimpleName();

    @Override
    public void launchActivityWithCamera() {
        startCapture();
    }

    /**
     * With camera permission, the scanner opens and the action is reported. Otherwise permission
     * is requested with code 100 and an empty rationale.
     */
    private void doApplyPermissions(){
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)) {
            startCapture();
            StatisticsUtils.statisticsActionInfo(mContext, "133", "0", "z02", null, 2, null);
        } else {
            EasyPermissions.requestPermissions(this, "", 100, android.Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 18) {
            String result = data.getStringExtra("result");
            handleScanResult(result);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.common_nav_left) {
            finish();
        } else if (vId == R.id.common_nav_right) {
            startActivity(new Intent(VideoTransferEntryActivity.this, ReceivedVideosActivity.class));
            StatisticsUtils.statisticsActionInfo(mContext, "133", "0", "z01", null, 1, null);
        } else if (vId == R.id.btn_send) {
            VideoTransferConnectionActivity.launchSender(this);
            StatisticsUtils.statisticsActionInfo(mContext, "133", "0", "z02", null, 1, null);
        } else if (vId == R.id.btn_receive) {
            doApplyPermissions();
        } else if (vId == R.id.tv_help_or_feedback) {
            new LetvWebViewActivityConfig(mContext).launch(" http://m.transfer.example/zt/helpDet/", null, false, false, true, getString(R.string.feedback), "http://m.transfer.example/zt/feedback/");
            StatisticsUtils.statisticsActionInfo(mContext, "133", "0", "z03", null, 1, null);
        } else if (vId == R.id.tv_invite_install) {
            new LetvWebViewActivityConfig(mContext).launch("http://m.transfer.example/zt/QRcode/", getString(R.string.invite_install), false, false);
            StatisticsUtils.statisticsActionInfo(mContext, "133", "0", "z03", null, 2, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_transfer_entry);
        fromSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(fromSource)) StatisticsUtils.statisticsActionInfo(mContext, "133", "19", null, null, -1, "ref="+fromSource);
        initNav();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean hasNew = PreferencesManager.getInstance().getOldTransferCount() < PreferencesManager.getInstance().getNewTransferCount();
        if (hasNew) {
            findViewById(R.id.red_dot).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.red_dot).setVisibility(View.GONE);
        }
    }

    private void startCapture() {
        startActivityForResult(new Intent(this, CaptureActivity.class), 18);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return VideoTransferEntryActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

    private void initView() {
        Button btnSend = (Button) findViewById(R.id.btn_send);
        Button btnReceive = (Button) findViewById(R.id.btn_receive);
        TextView feedbackView = (TextView) findViewById(R.id.tv_help_or_feedback);
        TextView inviteFriend = (TextView) findViewById(R.id.tv_invite_install);
        btnSend.setOnClickListener(this);
        btnReceive.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        inviteFriend.setOnClickListener(this);
    }

    /**
     * The whole scanned text is URL-decoded before parsing. A malformed escape falls back to an
     * empty string, which carries no qrcode parameter and is rejected at the marker check. Text
     * from other codes fails the same check and is only logged.
     */
    private void handleScanResult(String resultStr) {
        String url;
        try {
            url = URLDecoder.decode(resultStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            url = "";
        }
        Uri uri = Uri.parse(url);
        String ssid = null;
        String userName = null;
        String avatarUrl = null;
        String platform = null;
        if (uri != null) {
            String qrcode = uri.getQueryParameter("qrcode");
            if (TextUtils.isEmpty(qrcode) || !qrcode.equals("videotransfer")) {
                LogInfo.log(TAG, "parse qrcode error");
                return;
            }
            ssid = uri.getQueryParameter("ssid");
            userName = uri.getQueryParameter("userName");
            avatarUrl = uri.getQueryParameter("avatarUrl");
            platform = uri.getQueryParameter("platform");
            // The Base64 head image is optional and is kept only when an avatar URL exists to key
            // it. Any failure here is logged, and the connection still proceeds.
            try {
                String enCodeStr = uri.getQueryParameter("headData");
                if (!TextUtils.isEmpty(enCodeStr) && !TextUtils.isEmpty(avatarUrl)) {
                    enCodeStr = URLDecoder.decode(enCodeStr, "UTF-8").trim();
                    byte[] headImage = Base64.decode(enCodeStr, Base64.DEFAULT);
                    if (headImage != null && headImage.length > 0) {
                        AvatarCache.save(avatarUrl, headImage);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "parse peer head data error");
            }

            LogInfo.log("LetvHttp", "URL = " + resultStr + " , name = " + ", ssid = " + ssid + ", userName = " + userName + ", avatarUrl = " + avatarUrl + ", platform = " + platform);
            // Message id 1 carries the config built from the four parsed values. Parameters
            // missing from the code are passed on as null by getQueryParameter.
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new VideoTransferConnectionActivityConfig(this).create(ssid, userName, avatarUrl, platform)));
        }
    }

    /**
     * Sets up the back arrow, the title, and a visible right-side text that opens the received
     * videos list.
     */
    private void initNav() {
        ImageView back = (ImageView) findViewById(R.id.common_nav_left);
        TextView title = (TextView) findViewById(R.id.common_nav_title);
        TextView rightTv = (TextView) findViewById(R.id.common_nav_right);
        back.setOnClickListener(this);
        title.setText(R.string.nav_video_transfer);
        rightTv.setText(R.string.nav_video_received);
        rightTv.setTextColor(getResources().getColor(R.color.letv_color_ff444444));
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
    }
}
