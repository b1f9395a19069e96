/*
 * Shows a promotional dialog with a downloaded background image and a receive button bound to a
 * pcode. Tapping receive reports a statistic. For a logged-in user it requests the VIP grant right
 * away; otherwise it first subscribes to message 1923 and then dispatches message 1904. The dialog
 * closes either way. A successful reply with activityStatus 1 opens ReceiveVipResultDialog on the
 * same context, and any other successful reply shows a toast. pageName, set through setPageName,
 * is attached to every statistic sent.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.ReceiveVipByPcodeBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ReceiveVipByPcodeParser;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;

import rx.functions.Action1;

public class ReceiveVipDialog extends Dialog {
    private static final String TAG = ReceiveVipDialog.class.getSimpleName();
    private String pageName = "";

    private Context context;

    private String imageUrl;

    private String pcode;

    private TextView titleView;

    private ImageView backgroundView;

    private ImageView iconView;

    private ImageView closeButton;

    private TextView receiveButton;
    
    /**
     * Held so the one-shot 1923 listener can unregister itself from inside its own callback.
     */
    private LeSubject subscription;

    public ReceiveVipDialog(Context context, String pcode, String imageUrl) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        this.pcode = pcode;
        this.imageUrl = imageUrl; 
        init();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.receive_title);
        receiveButton = (TextView) findViewById(R.id.receive_bt);
        backgroundView = (ImageView) findViewById(R.id.dialog_bg_Imageview);
        iconView = (ImageView) findViewById(R.id.receive_icon);
        closeButton = (ImageView) findViewById(R.id.receive_dialog_close);

        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receive taps send 1 in this argument position, and close taps send 2.
                StatisticsUtils.statisticsActionInfo(context, pageName, "0", "f06",
                        null, 1, null);
                if (PreferencesManager.getInstance().isLogin()) {
                    requestReceiveVip(pcode);
                }else {
                    // The 1923 listener is registered before 1904 is dispatched; for a user who is
                    // not logged in, the request is then made only from that listener.
                    registerLoginListener();
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904));
                }
                // Dismissal does not cancel the pending request or the listener; their results use
                // the context, not this dialog.
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, pageName, "0", "f06",
                        null, 2, null);
                dismiss();
            }
        });

        // Title and icon stay hidden here; the result dialog uses the same layout and makes them
        // visible.
        titleView.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        receiveButton.setText(context.getResources().getString(R.string.receivevip_bypcode_dialog_receive_button));

        ImageDownloader.getInstance().download(backgroundView, imageUrl);
    }

    private void requestReceiveVip(String pcode) {
        String receiveVipUrl = LetvUrlMaker.getReceiveVipByPcodeUrl(pcode);
        String logInfo = TAG;
        LogInfo.log(logInfo, "requestExchangePopTask url : " + receiveVipUrl);

        // Without a network the request is skipped after a toast, and nothing retries it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(com.letv.lepaysdk.R.string.load_data_no_net);
            return;
        }

        new LetvRequest<ReceiveVipByPcodeBean>(ReceiveVipByPcodeBean.class).setUrl(receiveVipUrl)
                .setTag(logInfo).setParser(new ReceiveVipByPcodeParser())
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<ReceiveVipByPcodeBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ReceiveVipByPcodeBean> request, ReceiveVipByPcodeBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, hull, state);
                        LogInfo.log(TAG, "requestReceiveVipByPcodeTask result " + result + " NetworkResponseState  " + state);

                        // Only the SUCCESS state is handled, and other states produce no toast or
                        // dialog; a null result or any activityStatus other than 1 counts as not
                        // granted.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (result != null && result.activityStatus == 1) {
                                StatisticsUtils.statisticsActionInfo(context, pageName, "19", "f08",
                                        null, -1, null);
                                new ReceiveVipResultDialog(context).show();
                            }else {
                                ToastUtils.showToast("活动火爆，下次再来");
                            }
                        }
                    }
                }).add();
    }

    /** 初始化控件 */
    public void init() {
        // The back key cannot close it; only the receive and close buttons do.
        setCancelable(false);
        setContentView(R.layout.dialog_receivevip_bypcode_layout);

        initViews();
    }
    
    private void registerLoginListener() {
        subscription = LeMessageManager.getInstance().registerRxOnMainThread(1923)
                .subscribe(new Action1<LeResponseMessage>() {
                    @Override
                    public void call(LeResponseMessage t) {
                        // The grant is requested only when getIsRegister is true. In every case
                        // the subscription is then dropped, so a single message ends the
                        // listening.
                        if (PreferencesManager.getInstance().getIsRegister()) {
                            StatisticsUtils.statisticsActionInfo(context, pageName, "19", "f07",
                                    null, -1, null);
                            requestReceiveVip(pcode);
                        }
                        LeMessageManager.getInstance().unregisterRx(subscription);
                    }
                });
    }
    
    /**
     * Should be set before the user taps, since the statistics read the field at tap time and at
     * response time.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
