/*
 * Drives the video-transfer connection screen in one of three modes, chosen from intent extras. A
 * sender opens a hotspot and shows a QR code. A sender for iOS peers shows the hotspot name as
 * text instead. A receiver calls startHotspot with the SSID from a scanned code. All modes share
 * the WifiHotspotManager singleton, register this activity as its HotspotCallback and
 * WifiStateListener, and use a 60-second timeout task on the base-class handler. Hotspot events
 * update the views, and a handler message with what 1 cancels the timeout and moves on to video
 * selection or the transfer screen.
 */
package com.letv.android.client.videotransfer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.letv.android.client.commonlib.config.VideoTransferEntryActivityConfig;
import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.go.GoTransferHelper;
import com.letv.android.client.videotransfer.view.ProgressRoundRectangle;
import com.letv.android.client.videotransfer.view.ProgressWheel;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import wifi.hotspot.HotspotCallback;
import wifi.hotspot.WifiHotspotManager;
import wifi.hotspot.WifiStateListener;

import qrcode.QrCodeEncoder;

/**
 * 发起传输，等待接收方扫码
 */
public class VideoTransferConnectionActivity extends GoBridgeBaseActivity implements View.OnClickListener, HotspotCallback, WifiStateListener {
    private TextView titleView;

    /**
     * Holds the spinning wheel shown while a sender's hotspot is being created. It is hidden once
     * the SSID arrives, and hidden at once for receivers and in iOS mode.
     */
    private View progressContainer; // 进度条容器
    private ProgressWheel progressWheel;
    private ProgressRoundRectangle progressRoundRectangle;
    private ImageView avatarView;
    private TextView userNameView;

    /**
     * Container for the QR code. Only onHotspotSsid makes it visible, and only when not in iOS
     * mode.
     */
    private LinearLayout waitConnectLayout;
    private ImageView qrCodeView;

    /**
     * Shows sender and receiver while connecting. Receivers show it from onCreate; senders show it
     * only after onConnecting.
     */
    private View connectingUserView;
    private TextView senderNameView;
    private TextView receiverNameView;
    private ImageView sendAvatarView;
    private ImageView receiveAvatarView;

    /**
     * Used only in iOS mode, where the peer is shown the hotspot name as text instead of a QR
     * code.
     */
    private View apNameView;
    private TextView apNameOnImgView;
    private TextView apNameText;

    private TextView cancelConnectView;
    private ImageView navLeftView;

    /**
     * Read from the "sender" extra with a default of true, so a launch without extras acts as a
     * sender. fromIos ("from_iOS", default false) is checked first in onCreate and overrides it.
     * startTime is set in onCreate and read by onDestroy.
     */
    private boolean isSender;
    private boolean fromIos;
    private long startTime;

    /**
     * Reference to the WifiHotspotManager singleton. The back and cancel paths set it to null,
     * which turns later resetConnection calls, including the one in finish(), into no-ops.
     */
    private WifiHotspotManager transferController;

    // 取消handler中的超时任务
    private void cancelTimeout() {
        // handler comes from the base class and is null-checked. Removing timeoutTask keeps the
        // 60-second failure dialog from appearing after a success or a user cancel.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * Reached from handleMessage on success. The sender releases the manager and unregisters
     * before opening SelectVideoActivity; the receiver only unregisters before opening
     * VideoTransferingActivity. finish() then runs resetConnection(false), which unregisters and
     * releases again because the reference is still held.
     */
    private void navigateAfterConnect() {
        GoTransferHelper.startServer();
        if (isSender) {
            ToastUtils.showToast(R.string.connect_success_tips);
            startActivity(new Intent(VideoTransferConnectionActivity.this, SelectVideoActivity.class));
            transferController.release();
            transferController.unregister(VideoTransferConnectionActivity.this);
        } else {
            startActivity(new Intent(this, VideoTransferingActivity.class));
            transferController.unregister(this);
        }
        finish();
    }

    /**
     * Used for the receiver on timeout or cancel. It drops the multicast lock and stops the
     * connection, and unlike resetConnection it never closes a hotspot.
     */
    private void releaseConnection() {
        WifiHotspotManager.getInstance().releaseMulticastLock();
        if (transferController != null) {
            transferController.unregister(this);
            transferController.stopConnection();
        }
    }

    /**
     * 恢复Wi-Fi环境
     *
     * @param closeHotspot
     *            是否同时关闭热点
     */
    private void resetConnection(boolean closeHotspot) {
        if (transferController != null) {
            transferController.unregister(this);
            transferController.release();
            if (closeHotspot) {
                transferController.cancelWait();
                transferController.closeHotspot();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && Settings.System.canWrite(this)) {
            startHotspot();
        } else if (requestCode == REQUEST_OPEN_AP) {
            transferController.startCheckTask();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isSender && !fromIos) {
            showCancelDialog();
        } else {
            cancelTimeout();
            resetConnection(true);
            if (transferController != null) {
                transferController = null;
            }
            GoTransferHelper.stopAll();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.common_nav_left) {
            this.onBackPressed();
        } else if (vId == R.id.tv_cancel_connect) {
            showCancelDialog();
            StatisticsUtils.statisticsActionInfo(mContext, "134", "0", "z04", "cancel", 1, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_controller);

        startTime = System.currentTimeMillis();
        initNav();
        initView();

        transferController = WifiHotspotManager.getInstance();
        isSender = getIntent().getBooleanExtra("sender", true);
        fromIos = getIntent().getBooleanExtra("from_iOS", false);

        if (fromIos) {
            userNameView.setVisibility(View.GONE);
            progressWheel.stopSpinning();
            progressContainer.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            apNameView.setVisibility(View.VISIBLE);
            apNameText.setText(buildApHint());
            apNameOnImgView.setText(WifiHotspotManager.generateSsid());
            startHotspot();
        } else if (isSender) {
            // 发送方
            progressWheel.startSpinning();
            startHotspot();
        } else {
            // 接收方
            progressWheel.stopSpinning();
            progressContainer.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
            navLeftView.setVisibility(View.GONE);

            connectingUserView.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.receiver_connecting));
            progressRoundRectangle.startRunning();

            initReceiverView();
        }
        StatisticsUtils.statisticsActionInfo(mContext, "134", "19", null, null, -1, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 接收方
        if (!isSender) {
            StatisticsUtils.statisticsActionInfo(mContext, "134", "49", null, null, -1,
                    "standtime=" + (System.currentTimeMillis() - startTime));
        }
    }

    @Override
    public void onConnected(String name) {
        GoTransferHelper.broadcastOnline(name);
        StatisticsUtils.statisticsActionInfo(mContext, "134", "19", "z05", null, -1, null);
    }

    @Override
    public void onConnecting() {
        if (isSender) {
            waitConnectLayout.setVisibility(View.GONE);
            connectingUserView.setVisibility(View.VISIBLE);
            progressRoundRectangle.startRunning();
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onHotspotReady() {

    }

    @Override
    public void onHotspotSsid(String name) {
        GoTransferHelper.setSelfDevice("");
        GoTransferHelper.startHttpServer();

        if (!fromIos) {
            progressWheel.stopSpinning();
            progressContainer.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
            waitConnectLayout.setVisibility(View.VISIBLE);
            titleView.setText(R.string.nav_wait_scan);
            Bitmap bitmap = createQrBitmap(buildQrUrl(name));
            if (bitmap != null) qrCodeView.setImageBitmap(bitmap);
        }
        startTimeout();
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return VideoTransferConnectionActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

    /**
     * Builds the URL the QR code carries, whose query VideoTransferEntryActivity parses after
     * scanning. Values are appended as they are, without encoding, and a null head image becomes
     * the text "null" through StringBuilder. For SSID "AP1" and nickname "bob" the query reads
     * ssid=AP1&userName=bob&avatarUrl=...&platform=Android&qrcode=videotransfer.
     */
    private String buildQrUrl(String ssid) {
        String name = PreferencesManager.getInstance().getNickName();
        if (TextUtils.isEmpty(name)) name = PreferencesManager.getInstance().getUserName();
        StringBuilder sb = new StringBuilder("http://m.transfer.example/zt/flowupload/");
        sb.append("?");
        sb.append("ssid").append("=").append(ssid);// 热点ssid
        sb.append("&").append("userName").append("=").append(TextUtils.isEmpty(name) ? "" : name);// 发送方用户名
        sb.append("&").append("avatarUrl").append("=").append(PreferencesManager.getInstance().getUserHeadImage());// 发送方头像地址
        sb.append("&").append("platform").append("=").append("Android");// 平台名称
        sb.append("&qrcode=").append("videotransfer");// 此参数用于标识二维码来自视频传输功能，判断有效性
        return sb.toString();
    }

    /**
     * Grey 12dp hint text is followed directly by the generated SSID in red at 15dp.
     * TextUtils.concat joins them so each part keeps its own spans.
     */
    private CharSequence buildApHint() {
        Spannable text = new SpannableString(getString(R.string.wifi_for_ios));
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.letv_color_ff9b9b9b)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(UIsUtils.dipToPx(12)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable wifi = new SpannableString(WifiHotspotManager.generateSsid());
        wifi.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.letv_color_fffc0d1b)), 0, wifi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wifi.setSpan(new AbsoluteSizeSpan(UIsUtils.dipToPx(15)), 0, wifi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return TextUtils.concat(text, wifi);
    }

    @SuppressLint("NewApi")
    private boolean checkWriteSettings() {
        boolean canWrite = true;
        if (LetvUtils.is60()) {
            canWrite = Settings.System.canWrite(this);
            if (!canWrite) {
                Intent writeSettingIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeSettingIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(writeSettingIntent, REQUEST_CODE);
            }
        }
        return canWrite;
    }

    /**
     * Receiver setup registers without calling setCallback, then after 500 ms calls startHotspot
     * with the "ssid" extra and starts the 60-second timeout. The sender's name and avatar come
     * from intent extras. The receiver's own name and avatar come from preferences, with the
     * nickname falling back to the user name.
     */
    private void initReceiverView() {
        transferController.register(this, this);
        final String ssid = getIntent().getStringExtra("ssid");
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    transferController.startHotspot(ssid);
                }
            }, 500);
        }
        startTimeout();

        String userName = getIntent().getStringExtra("user_name");
        String avatarUrl = getIntent().getStringExtra("avatar_url");
        GoTransferHelper.setLocalUserInfo(userName, avatarUrl);
        senderNameView.setText(TextUtils.isEmpty(userName) ? "" : userName);
        if (!TextUtils.isEmpty(avatarUrl)) ImageDownloader.getInstance().download(sendAvatarView, avatarUrl);

        String name = PreferencesManager.getInstance().getNickName();
        if (TextUtils.isEmpty(name)) name = PreferencesManager.getInstance().getUserName();
        String userIcon = PreferencesManager.getInstance().getUserHeadImage();
        receiverNameView.setText(TextUtils.isEmpty(name) ? "" : name);
        if (!TextUtils.isEmpty(userIcon)) ImageDownloader.getInstance().download(receiveAvatarView, userIcon);
    }

    /**
     * The Intent only carries encoding parameters for QrCodeEncoder; no activity is started. The
     * image is 188dp square, converted to pixels. A WriterException yields null, which
     * onHotspotSsid checks for.
     */
    private Bitmap createQrBitmap(String content) {
        // 生成二维码
        Intent it = new Intent();
        it.setAction("com.google.zxing.client.android.ENCODE");
        it.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        it.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        it.putExtra("ENCODE_DATA", content);
        int dimension = UIsUtils.dipToPx(188);
        QrCodeEncoder qrCodeEncoder;
        try {
            qrCodeEncoder = new QrCodeEncoder(this, it, dimension, true);
            return qrCodeEncoder.encode();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Registers for hotspot and Wi-Fi callbacks, then after 500 ms opens the hotspot unless the
     * reference was dropped or write permission is missing. The delay is posted on a new Handler
     * rather than the base handler, so cancelTimeout does not remove it; the null check covers a
     * back press within those 500 ms. Meanwhile the local name and avatar fill the progress view.
     */
    private void startHotspot() {
        transferController.setCallback(this);
        transferController.register(this, this);

        // 延迟500ms启动热点
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (transferController != null && checkWriteSettings()) {
                    // From Android 7.1 (N_MR1) on, the hotspot is opened with false and closed at
                    // once, and a dialog asks the user to turn it on by hand. One choice resets
                    // and closes the screen. The other opens wireless settings, and returning from
                    // there triggers startCheckTask in onActivityResult. Older versions call
                    // openHotspot(true).
                    if (LetvUtils.getSDKVersion() >= android.os.Build.VERSION_CODES.N_MR1) {
                        transferController.openHotspot(false);
                        transferController.closeHotspot();
                        DialogUtil.showDialog(VideoTransferConnectionActivity.this, getString(R.string.create_ap_failed), getString(R.string.cancel),
                                getString(R.string.open_ap_manually), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        resetConnection(true);
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), REQUEST_OPEN_AP);
                                    }
                                });
                    } else if (transferController != null) {
                        transferController.openHotspot(true);
                    }
                }

            }
        }, 500);

        String myName = PreferencesManager.getInstance().getNickName();
        if (TextUtils.isEmpty(myName)) {
            myName = PreferencesManager.getInstance().getUserName();
        }
        String headIcon = PreferencesManager.getInstance().getUserHeadImage();
        if (!TextUtils.isEmpty(myName)) {
            userNameView.setText(myName);
        } else {
            userNameView.setText("");
        }
        if (!TextUtils.isEmpty(headIcon)) {
            ImageDownloader.getInstance().download(avatarView, headIcon, R.drawable.ic_avatar_large);
        }
    }

    private void initNav() {
        navLeftView = (ImageView) findViewById(R.id.common_nav_left);
        titleView = (TextView) findViewById(R.id.common_nav_title);

        navLeftView.setOnClickListener(this);
        titleView.setText(R.string.nav_connection_creating);
    }

    private void initView() {
        progressContainer = findViewById(R.id.fl_progress_container);
        progressWheel = (ProgressWheel) findViewById(R.id.progress);
        progressRoundRectangle = (ProgressRoundRectangle) findViewById(R.id.progress_round_rectangle);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        waitConnectLayout = (LinearLayout) findViewById(R.id.ll_wait_connect);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);

        connectingUserView = findViewById(R.id.view_connecting_user);
        cancelConnectView = (TextView) findViewById(R.id.tv_cancel_connect);
        cancelConnectView.setOnClickListener(this);

        apNameView = findViewById(R.id.view_ap_name);
        apNameOnImgView = (TextView) findViewById(R.id.tv_ap_name_on_img);
        apNameText = (TextView) findViewById(R.id.tv_ap_name);

        senderNameView = (TextView) findViewById(R.id.tv_sender_name);
        receiverNameView = (TextView) findViewById(R.id.tv_receiver_name);
        sendAvatarView = (ImageView) findViewById(R.id.iv_send_avatar);
        receiveAvatarView = (ImageView) findViewById(R.id.iv_receive_avatar);
    }

    @Override
    protected void handleMessage(Message msg) {
        int state = msg.what;
        // 1: 连接成功
        if (state == 1) {
            cancelTimeout();
            navigateAfterConnect();
        }
    }

    /**
     * REQUEST_CODE tags the write-settings screen and REQUEST_OPEN_AP the wireless settings
     * screen; onActivityResult tells them apart. TIME_OUT below works out to 60 * 1000 = 60,000
     * ms.
     */
    private static final int REQUEST_CODE = 1000;
    private static final int REQUEST_OPEN_AP = 1001;

    // 初始化连接，防止Wi-Fi连接时间过长，设置超过60s，则提示连接失败
    private final static long TIME_OUT = 60 * 1000;

    /**
     * Runs 60 s after startTimeout unless cancelled. Senders and iOS mode close the hotspot;
     * receivers only release their connection. The failure dialog appears only while the activity
     * is neither finishing nor restricted, and its button stops all transfer work and closes the
     * screen.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isSender || fromIos){
                resetConnection(true);
            } else {
                releaseConnection();
            }

            if (!isFinishing() && !isRestricted()) {
                DialogUtil.showDialog(VideoTransferConnectionActivity.this, getString(R.string.connect_failed), getString(R.string.dialog_btn_text_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GoTransferHelper.stopAll();
                                resetConnection(true);
                                finish();
                            }
                        }
                );
            }
        }
    };

    /**
     * Each call posts another delayed run. cancelTimeout removes every pending run because
     * removeCallbacks matches this same Runnable instance.
     */
    private void startTimeout() {
        if (handler != null) {
            handler.postDelayed(timeoutTask, TIME_OUT);
        }
    }

    /**
     * The negative button only dismisses. Confirming stops transfers, cancels the timeout and
     * tears down by role, then nulls the manager reference so finish() does not reset again. It
     * then returns to the entry screen with an empty source.
     */
    private void showCancelDialog() {
        DialogUtil.showDialog(this, getString(R.string.cancel_connect_tips), getString(R.string.cancel), getString(R.string.dialog_default_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        GoTransferHelper.stopAll();
                        cancelTimeout();
                        if (isSender || fromIos) {
                            resetConnection(true);
                        } else {
                            releaseConnection();
                        }
                        if (transferController != null) {
                            transferController = null;
                        }
                        VideoTransferEntryActivityConfig.launch(VideoTransferConnectionActivity.this, "");
                        finish();
                    }
                });
    }

    /**
     * Starts the screen as a sender without the from_iOS extra. A null context does nothing.
     */
    public static void launchSender(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, VideoTransferConnectionActivity.class);
            intent.putExtra("sender", true);
            context.startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
        resetConnection(false);
    }
}
