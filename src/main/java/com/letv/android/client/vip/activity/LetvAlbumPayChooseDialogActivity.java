/*
 * Shows a dialog-style screen that lets the user buy a pay-per-view video either at the regular
 * price or at the member price. The start method packs a TVODPayInfoBean into the launching
 * intent, and onCreate reads it back, stamps a page id on it, logs an exposure event and fills the
 * labels. A tap on a price either opens the single-purchase dialog or goes to the cashier. Either
 * path first checks login, sends a login message if needed, and then closes this screen. On resume
 * the screen also closes by itself once the user is both logged in and a member.
 */
package com.letv.android.client.vip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.vip.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.LoginParams;

public class LetvAlbumPayChooseDialogActivity extends LetvBaseActivity implements View.OnClickListener {

    /**
     * Comes from the launching intent; its pageIdFlWz is overwritten in onCreate and passed on to
     * the cashier.
     */
    private TVODPayInfoBean payInfo;
    TextView titleTv;
    TextView validDateTv;
    TextView vipPriceTv;
    TextView priceTv;
    View cancelView;

    /**
     * Stores the bean under the key "TVODPayInfoBean", which onCreate reads back with
     * getSerializableExtra, so both sides must use the same key.
     */
    public static void start(Context context, TVODPayInfoBean payInfo) {
        Intent intent = new Intent();
        intent.putExtra("TVODPayInfoBean", payInfo);
        intent.setClass(context, LetvAlbumPayChooseDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog do not close it, so it closes only through cancel, either
        // purchase path or the member check in onResume.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.album_pay_choose_dialog);
        this.payInfo = (TVODPayInfoBean) getIntent().getSerializableExtra("TVODPayInfoBean");
        if (payInfo != null) {
            // The prefix depends on orientation at creation time: landscape gives fullPlayPage +
            // "_vp21_0", and portrait gives brateNixPage + "_vp21_0".
            this.payInfo.pageIdFlWz=(UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage)+"_vp21_0";
        }
        // Logs an exposure event, not a click, so no item is passed.
        sendStatistics(false, null);
        initViews();
    }

    private void initViews() {
        setRedPacketFrom(new RedPacketFrom(0));
        cancelView = findViewById(com.letv.android.client.vip.R.id.cancel);
        titleTv = (TextView) findViewById(com.letv.android.client.vip.R.id.title_tv);
        validDateTv = (TextView) findViewById(com.letv.android.client.vip.R.id.valid_data_tv);
        vipPriceTv = (TextView) findViewById(com.letv.android.client.vip.R.id.vip_price_tv);
        priceTv = (TextView) findViewById(com.letv.android.client.vip.R.id.price_tv);
        titleTv.setText(StringUtils.getString(com.letv.android.client.vip.R.string.tvod_dialog_title, payInfo.videoName));
        validDateTv.setText(StringUtils.getString(com.letv.android.client.vip.R.string.tvod_valid_date) + payInfo.validDate);
        // The server tip text, or the local fallback string, is put in front of the member-price
        // label.
        String tip = TipUtils.getTipMessage("2000088", StringUtils.getString(com.letv.android.client.vip.R.string.tvod_open_vip));
        vipPriceTv.setText(tip + StringUtils.getString(com.letv.android.client.vip.R.string.tvod_open_vip_buy, payInfo.vipPrice));
        priceTv.setText(StringUtils.getString(com.letv.android.client.vip.R.string.tvod_buy, payInfo.price));
        cancelView.setOnClickListener(this);
        vipPriceTv.setOnClickListener(this);
        priceTv.setOnClickListener(this);
    }

    /**
     * Each purchase branch logs a click with its own item label before leaving the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.letv.android.client.vip.R.id.cancel) {
            finish();
        } else if (v.getId() == com.letv.android.client.vip.R.id.price_tv) {
            sendStatistics(true, "正价");
            openPayDialog();
        } else if (v.getId() == com.letv.android.client.vip.R.id.vip_price_tv) {
            sendStatistics(true, "会员价");
            goToCashier();
        }
    }

    /**
     * When logged in, opens the cashier with both prices, the page id, the open-member flag and
     * the senior-member status. Otherwise it sends a login message with LoginParams(16). Message
     * 1452 is sent in both branches.
     */
    private void goToCashier() {
        if (PreferencesManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, LetvCashierActivity.class);
            intent.putExtra("tvod_price", payInfo.price);
            intent.putExtra("tvod_vip_price", payInfo.vipPrice);
            intent.putExtra("pageid_fl_wz", payInfo.pageIdFlWz);
            intent.putExtra("tvod_open_vip", true);
            intent.putExtra("isSeniorVip", PreferencesManager.getInstance().isSViP());
            startActivityForResult(intent, 1401);
        } else {
            LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(1904, new LoginParams(16)));
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1452));
        finish();
    }

    /**
     * Unlike goToCashier, this path sends message 1452 only when the user is not logged in.
     */
    private void openPayDialog() {
        if (PreferencesManager.getInstance().isLogin()) {
            LetvAlbumPayDialogActivity.start(this, payInfo);
        } else {
            LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(1904, new LoginParams(16)));
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1452));
        }
        finish();
    }

    /**
     * Covers the user coming back to this screen after becoming a member, for example through
     * login, so the offer is no longer shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
            finish();
        }
    }

    /**
     * For a click, sends action code "0" at position 0; for an exposure, sends "19" at position
     * -1. The page id is always brateNixPage, whatever the orientation.
     */
    private void sendStatistics(boolean click, String item) {
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, click ? "0" : "19",
                "vp21", item, click ? 0 : -1, null);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return LetvAlbumPayChooseDialogActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        // No fragment tags are reported for this screen.
        return null;
    }
}
