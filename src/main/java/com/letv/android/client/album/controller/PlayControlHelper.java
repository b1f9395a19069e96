/*
 * Runs the trial-viewing layer of the album player. It owns a full-size container and fills it
 * with one card at a time, built from the pay info and VIP tip text set beforehand. While a guide
 * card is open, checkTrialEnd compares played time with the allowed trial length. When that time
 * is used up, or the pay check forbids play, it posts finishTrial, which stops playback, turns the
 * card to its end state and shows the VIP error. Card buttons report click statistics and hand off
 * to other screens through the message manager; ticket use instead goes through a direct network
 * request. A successful ticket use or purchase sets ticketUsed or purchased, and showPayResultView
 * then swaps in a success card that removes itself after 4 seconds while play restarts.
 */
package com.letv.android.client.album.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DrameMexVipTipsInfo;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.bean.TicketUseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.TicketUseParser;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.dramemex.control.BasePlayer;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

public class PlayControlHelper
{
    /**
     * Supplies the activity, current play info, controllers and album fragment that every card and
     * flow here reads; only the constructor assigns it.
     */
    private AlbumPlayManager player;

    /**
     * Holds the current card's root view. Each BaseTrailView constructor clears it before adding
     * its own root, so at most one card is attached at a time.
     */
    private RelativeLayout trailContainer;

    /**
     * The card now shown, or null once removeTrailView runs. Its type decides whether
     * isTrailViewOpen treats it as a guide card or a success card, and both checkTrialEnd and
     * setContainerVisible depend on that.
     */
    public TrailView trailView;
    
    /**
     * Statistics page id from the last buy click, handed to TVODPayInfoBean by purchaseSingle. The
     * buy buttons set it just before calling purchaseSingle, so a purchase started through
     * trailPending reuses whatever value was left here.
     */
    private String statPageKey;
    
    /**
     * Set when a ticket use returns code 0 and consumed by showPayResultView to choose the ticket
     * success card.
     */
    private boolean ticketUsed;
    /**
     * Set by the purchase success task and consumed by showPayResultView to choose the pay success
     * card. If both flags are set, the pay card replaces the ticket card, because each card
     * constructor clears the container.
     */
    private boolean purchased;
    
    /**
     * Helper-level handler for the posted finishTrial calls and the 4 second success-card removal.
     * The cards have their own handler field, so a card's hide() never cancels these posts; only
     * release() does.
     */
    private Handler handler = new Handler();
	/**
	 * A freshly built bean until setPayInfo replaces it. Its tryTime, charge and ticketSize feed
	 * the cards' texts and the trial-end check.
	 */
	private AlbumPayInfoBean payInfo = new AlbumPayInfoBean(); 
    /**
     * Inflates the trial container without a parent, then adds it at index 0 filling the given
     * container, so it draws below the container's existing children. In channel-focus mode the
     * container starts hidden.
     */
    public PlayControlHelper(AlbumPlayManager player, ViewGroup container)
    {
        this.player = player;
        trailContainer = (RelativeLayout) LayoutInflater.from(this.player.activity).inflate(R.layout.layout_album_vip_trail, null);
        container.addView(trailContainer, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (player.isChannelFocus()) {
            trailContainer.setVisibility(View.GONE);
        }
    }
    
    /** 
     * 显示试看的VIP错误提示
     */
    public void showTrialError(String name, boolean isDolby) {
    	// Inside the full-screen activity no error bar is shown; there the cards' onTrailEnd shows
    	// their own VIP layout instead. For Dolby videos the switch view of the error bar is
    	// hidden as well.
    	if (player != null && player.isFullScreenActivity()) {
			return ;
	    }
    	if (player.errorTopController ==  null) {
    		return ;
    	}
    	player.errorTopController.showError(AlbumErrorTopController.ErrorType.VipError);
    	if(isDolby) {
    	    player.errorTopController.setVisibilityForSwitchView(View.GONE);
    	}
    }
    
    /**
     * 播放器播放过程中检查试看时间，如果超过，则试看结束
     * 
     * @return 试看是否结束
     */
    public boolean checkTrialEnd() {
        // Returns false and does nothing when the current play info, play controller, album
        // fragment or player helper is missing.
        VideoPlayInfo currentPlayInfo = (VideoPlayInfo) player.getCurrentPlayer();
        if (currentPlayInfo == null || player.getPlayController() == null || player.albumFragment == null || player.getPlayerHelper() == null) {
            return false;
        }

        // 鉴权返回不可播放，试看会提前结束
        if (payInfo.isForbidden()) {
            // A forbidden pay result ends the trial at once, whatever the time, and returns true
            // on every call. finishTrial is posted rather than called, so it runs later on the
            // handler's thread, outside the caller's stack, and only if a media controller still
            // exists at that point.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (player.getMediaController() != null) {
                        finishTrial();
                    }
                }
            });
            return true;
        }

        long playTime = 0;
        // Played time is playRecord.playedDuration scaled by 1000. When the video has a start
        // offset and a positive seek, the seek is subtracted on that same scale, so the skipped
        // start does not count toward the trial. For example, playedDuration 200 with seek 30000
        // gives 170000.
        playTime = currentPlayInfo.playRecord.playedDuration * 1000;
        if (currentPlayInfo.hasStartOffset) {
            if (currentPlayInfo.seek > 0) {
                playTime = playTime - currentPlayInfo.seek;
            }
        }
        boolean isFinished = false;
        // Only a guide card counts time; with no card or a success card, isFinished stays false.
        // Trial lengths of a minute or more are floored to whole minutes first. For example,
        // tryTime 150 becomes 120, so 130000 (130 after dividing by 1000) ends the trial while
        // 119000 does not.
        if (isTrailViewOpen()) {
            int tryTime = payInfo.tryTime;
            if (tryTime >= 60) {
                tryTime = tryTime / 60 * 60;
            }
            if (playTime / 1000 >= tryTime) {
                isFinished = true;
            }
        }

        // Each call that finds the trial over posts one finishTrial. The caller gets the result at
        // once, while the UI work follows on the handler.
        if (isFinished) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (player.getMediaController() != null) {
                        finishTrial();
                    }
                }
            });
        }
        return isFinished;
    }
    
    /** 
     * 试看结束
     */
    private void finishTrial() {
        // Hides the media controller and finishes the play controller before the card switches to
        // its end card. It then forces the container visible and shows the error bar, clearing the
        // helper's trail-playing flag along the way.
        VideoPlayInfo currentPlayInfo = (VideoPlayInfo) player.getCurrentPlayer();
        player.getMediaController().hideController();
        player.getPlayController().finish();
        LogInfo.log("trail_dev", "试看结束");
        player.getPlayerHelper().setTrailPlaying(false);
        player.getPlayerHelper().setTrailPlaying(false);
        if (trailView != null) {
            trailView.onTrailEnd();
        }
        setContainerVisible(true);
        // Passes the video's Chinese name, or an empty string when there is no video bean, and
        // whether the video type is Dolby.
        showTrialError(currentPlayInfo.videoBean != null ? currentPlayInfo.videoBean.nameCn : "", currentPlayInfo.videoType == PlayConstant.VideoType.Dolby);
        player.getPlayerHelper().setTrailPlaying(false);
        if (player.albumFragment != null && player.albumFragment.player != null) {
            // A pause on purpose: back on the page (from the cashier), the film does not start again by itself.
            player.albumFragment.forcePaused = true;
            // This local variable shadows the player field for the next line only; it is the
            // fragment's BasePlayer, not the AlbumPlayManager.
            BasePlayer player = this.player.albumFragment.player;
            player.pausePlayback();
        }
        // Message 238 goes on the bus only in channel-focus mode, the same mode in which the
        // constructor hid the container.
        if (player.isChannelFocus()) {
            LeMessageManager.getInstance().sendMessageByRx(238);
        }
    }
    
    /**
     * 移除所有试看引导界面
     */
    public void removeTrailView() {
        // Hiding first cancels the card's own pending posts. Then every child of the container is
        // detached and the reference dropped, so isTrailViewOpen and isTrailShowing both turn
        // false, and the VIP error bar is hidden. Posts on the helper's handler keep running.
        hideTrailView();
        trailContainer.removeAllViews();
        trailView = null;
        player.errorTopController.hideError(AlbumErrorTopController.ErrorType.VipError);
    }

    /**
     * 隐藏试看视图
     */
    public void hideTrailView() {
        // Leaves the card attached and trailView set, so isTrailViewOpen still reports true and
        // checkTrialEnd keeps measuring time.
        if (trailView != null) {
            trailView.hide();
        }
    }

    /**
     * Guide card offering a viewing ticket. The start card invites using one; the end card shows
     * the ticket count and the ticket validity in days. Every button opens the confirmation
     * dialog.
     */
    private class UseTicketView extends BaseTrailView
    {
        private TextView startTicketText;
        private TextView startTicketUse;
        private TextView startTicketUseRight;
        private View startLeftFrame;

        private TextView endTicketNum;
        private TextView endTicketValidTime;

        public UseTicketView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_use_ticket, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            startView = rootView.findViewById(R.id.trail_start_ticket);
            startLeftFrame = rootView.findViewById(R.id.trail_start_ticket_letf_frame);
            startTicketText = (TextView) rootView.findViewById(R.id.trail_start_ticket_text);
            startTicketUse = (TextView) rootView.findViewById(R.id.trail_start_ticket_use);
            startTicketUseRight = (TextView) rootView.findViewById(R.id.trail_start_ticket_use_right);

            endView = rootView.findViewById(R.id.trail_end_ticket);
            endTicketNum = (TextView) rootView.findViewById(R.id.trail_end_ticket_num);
            endTicketValidTime = (TextView) rootView.findViewById(R.id.trail_end_ticket_valid_time);
            vipLayout = rootView.findViewById(R.id.trail_end_window_open_vip_layout);
            
            startTicketUse.setOnClickListener(this);
            startTicketUseRight.setOnClickListener(this);
            rootView.findViewById(R.id.trail_end_use_ticket_btn).setOnClickListener(this);

            startTicketText.setText(String.format(app.getString(R.string.trail_use_ticket), trailDesc));
            
            // Colors the ticket count. The span starts at index 5 of the formatted text and runs
            // for as many characters as the count has digits; for example, ticketSize 12 colors
            // indices 5 to 7, end exclusive. This lines up only when the format string puts the
            // number at position 5.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(String.format(app.getString(R.string.use_ticket_num), payInfo.ticketSize + ""));
            spanBuilder.setSpan(new ForegroundColorSpan(app.getResources().getColor(R.color.letv_color_ffdab176)), 5, (payInfo.ticketSize + "").length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            endTicketNum.setText(spanBuilder);
            endTicketValidTime.setText(String.format(app.getString(R.string.trail_valid_time), payInfo.charge.validTimeDays));
            
            resetState();
        }

        @Override
        public void resetState() {
            super.resetState();
            startLeftFrame.setVisibility(View.VISIBLE);
            startTicketUseRight.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startLeftFrame.setVisibility(View.GONE);
                    startTicketUseRight.setVisibility(View.VISIBLE);
                }
            }, 7000);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.trail_start_ticket_use) {
                // 马上用券观看
                reportClick("c62", StringUtils.getString(R.string.use_right_now), 1);
                showUseTicketDialog(app);
                
            } else if (id == R.id.trail_start_ticket_use_right) {
                // 右侧用券观看
                reportClick("c62", "用券观看", 3);
                showUseTicketDialog(app);
                
            } else if (id == R.id.trail_end_use_ticket_btn) {
                // 用券观看
                reportClick("c63", "用券观看", 2);
                showUseTicketDialog(app);
            }
        }
    }


	/**
	 * Clears the trail-playing flag, replaces the card with the ticket success card and removes it
	 * 4000 ms later. That removal is posted on the helper's handler, which card hide() does not
	 * cancel.
	 */
	private void showUseTicketSuccessView() {
		player.getPlayerHelper().setTrailPlaying(false);
		trailView =  new UseTicketSuccessView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeTrailView();
            }
        }, 4000);
	}
    
    /**
     * 用券成功
     */
    private class UseTicketSuccessView extends BaseTrailView {

        /**
         * Sets only a root view, with no start or end card. That is why resetState, isShowing and
         * onTrailEnd are overridden: the base versions touch startView and endView, and resetState
         * is called right here. Ending a trial while this card is up simply removes it.
         */
        public UseTicketSuccessView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_use_ticket_success, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView tipText = (TextView) rootView.findViewById(R.id.trail_use_ticket_success_tip);
            tipText.setText(String.format(app.getString(R.string.trail_use_ticket_success), payInfo.charge.validTime));
            resetState();
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void onTrailEnd() {
           removeTrailView();
        }

        @Override
        public void resetState() {
        }
    }

    /**
     * 展示用券观看
     */
    public void showUseTicketView() {
        // Replaces whatever card was shown; the base constructor clears the container before this
        // card adds its root.
        trailView = new UseTicketView();
    }

    /**
     * 没有用券观看的权限
     */
    private class NoTicketView extends BaseTrailView
    {
        /**
         * Guide card for a user without a ticket. The start card shows an open-VIP frame when
         * logged in or a login frame when not. The end card offers opening or renewing VIP, buying
         * this video, or logging in.
         */
        private TextView openVipTip;
        private TextView openVipButton;
        private TextView buyVideoButton;
        private View openVipLeftFrame;

        private TextView loginTip;
        private TextView loginOpenVipButton;
        private TextView loginButton;
        private View loginLeftFrame;

        private TextView rightButton;

        private TextView endNoTicketTip;
        private TextView endOperationTip;
        private TextView endBuyVideoButton;
        private Button endOpenVipButton;
        private TextView endOpenVipBubble;
        private TextView endBuyVideoLogin;

        public NoTicketView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_no_ticket, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            startView = rootView.findViewById(R.id.trail_start_no_ticket);
            openVipLeftFrame = rootView.findViewById(R.id.trail_start_no_ticket_open_vip_left_frame);
            openVipTip = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_open_vip_tip);
            openVipButton = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_open_vip_btn);
            buyVideoButton = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_buy_video_btn);
            loginLeftFrame = rootView.findViewById(R.id.trail_start_no_ticket_login_left_frame);
            loginTip = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_login_tip);
            loginOpenVipButton = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_login_open_vip_btn);
            loginButton = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_login_btn);
            rightButton = (TextView) rootView.findViewById(R.id.trail_start_no_ticket_right_btn);

            endView = rootView.findViewById(R.id.trail_end_buy_ticket_frame);
            endNoTicketTip = (TextView) rootView.findViewById(R.id.trail_end_no_ticket_tip);
            endOperationTip = (TextView) rootView.findViewById(R.id.trail_end_no_ticket_operation_tip);
            endBuyVideoButton = (TextView) rootView.findViewById(R.id.trail_end_buy_video_btn);
            endOpenVipButton = (Button) rootView.findViewById(R.id.trail_end_no_ticket_open_vip);
            endBuyVideoLogin = (TextView) rootView.findViewById(R.id.trail_end_buy_video_login);
            // Underlines the end card's buy and login links through their paint flags.
            endBuyVideoButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            endBuyVideoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            endOpenVipBubble = (TextView) rootView.findViewById(R.id.trail_end_open_vip_bubble);
            vipLayout = rootView.findViewById(R.id.trail_end_window_open_vip_layout);

            openVipTip.setText(String.format(app.getString(R.string.trail_tip_2), trailDesc));
            loginTip.setText(String.format(app.getString(R.string.trail_tip_1), trailDesc));
            // Logged-in VIPs see renew wording on both the start button and the collapsed right
            // button; everyone else sees open wording.
            openVipButton.setText(PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip() ? R.string.trail_renew_vip : R.string.trail_open_vip);
            rightButton.setText(PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip() ? R.string.trail_renew_vip : R.string.trail_open_vip);

            openVipButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            buyVideoButton.setOnClickListener(this);
            loginOpenVipButton.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            endOpenVipButton.setOnClickListener(this);
            endBuyVideoLogin.setOnClickListener(this);
            endBuyVideoButton.setOnClickListener(this);

            resetState();
        }

        @Override
        public void resetState() {
            // Picks the left frame from the login state read at each reset, not from loggedIn.
            // After 7000 ms both frames hide and the right button appears.
            super.resetState();
            if (PreferencesManager.getInstance().isLogin()) {
                openVipLeftFrame.setVisibility(View.VISIBLE);
                loginLeftFrame.setVisibility(View.GONE);
            } else {
                openVipLeftFrame.setVisibility(View.GONE);
                loginLeftFrame.setVisibility(View.VISIBLE);
            }
            rightButton.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loginLeftFrame.setVisibility(View.GONE);
                    openVipLeftFrame.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                }
            }, 7000);
        }

        @Override
        public void onClick(View v) {
            // The three open-VIP buttons share one path. buildPayPageId reports the click and
            // returns the page id given to the VIP screen, and setOpenVip(true) marks the player
            // helper before message 1 is dispatched.
            String payPageId = "";
            int id = v.getId();
            if (id == R.id.trail_start_no_ticket_open_vip_btn || id == R.id.trail_start_no_ticket_right_btn || id == R.id.trail_start_no_ticket_login_open_vip_btn) {
                // 开通会员
                payPageId = buildPayPageId(id);
                player.getPlayerHelper().setOpenVip(true);
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(player.activity).createForPlayer("", "", "", payPageId)));
                
            } else if (id == R.id.trail_start_no_ticket_buy_video_btn) {
                // 购买本片
                statPageKey = reportClick("c62", "购买本片", 1);
                // The start-card buy sends 1451, the same code as the end card. statPageKey is set
                // first so that purchaseSingle puts it into the pay bean.
                purchaseSingle(1451);
                
            } else if (id == R.id.trail_start_no_ticket_login_btn) {
                // 登录
            	reportClick("c62", "0020", 1);
                LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(1904));

            } else if (id == R.id.trail_end_no_ticket_open_vip) {
                // 开通会员
                String pageName = "";
                // pageIndex 1 means a logged-in VIP (renew) and 0 anyone else; they map to report
                // types 5 and 6. For example, a logged-out user reports type 6.
                int pageIndex = 0;
                if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
                    pageIndex = 1;
                    pageName = StringUtils.getString(R.string.trail_end_no_ticket_renew_vip);
                } else {
                    pageIndex = 0;
                    pageName = StringUtils.getString(R.string.trail_end_no_ticket_open_vip);
                }
                payPageId = reportClick("c63", pageName, pageIndex == 0 ? 6 : 5);
                player.getPlayerHelper().setOpenVip(true);
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(
                                1, new LetvVipActivityConfig(player.activity).createForPlayer("", "", "", payPageId)));
                
            } else if (id == R.id.trail_end_buy_video_login) {
                // 登录
            	reportClick("c62", "0020", 2);
                LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(1904));
                
            } else if (id == R.id.trail_end_buy_video_btn) {
                // 尾窗购买视频
                statPageKey = reportClick("c63", endBuyVideoButton.getText() + "", 4);
                purchaseSingle(1451);
            }

        }

        /**
         * 获取统计pageId
         */
        private String buildPayPageId(int id) {
            // Returns the id from reportClick, shaped pageId_c62_type; for example, the right
            // button gives type 3. The start and right buttons report the renew label for
            // logged-in VIPs and 0022 otherwise, while the login frame's button always reports
            // 0022. Any other id returns an empty string.
            String pageString = "";
            if (id == R.id.trail_start_no_ticket_open_vip_btn) {
                if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
                    pageString = "续费会员";
                } else {
                    pageString = "0022";
                }
                pageString = reportClick("c62", pageString, 1);

            } else if (id == R.id.trail_start_no_ticket_right_btn) {
                if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
                    pageString = "续费会员";
                } else {
                    pageString = "0022";
                }
                pageString = reportClick("c62", pageString, 3);

            } else if (id == R.id.trail_start_no_ticket_login_open_vip_btn) {
                pageString = reportClick("c62", "0022", 1);
            }
            return pageString;
        }

        @Override
        public void onTrailEnd() {
            super.onTrailEnd();
            if (PreferencesManager.getInstance().isLogin()) {
                endNoTicketTip.setText(R.string.trail_end_no_ticket_tip);
                String operateText = app.getString(R.string.trail_end_buy_ticket_tip) + app.getString(PreferencesManager.getInstance().isVip() ? R.string.trail_end_renew_vip_buy_ticket_tip : R.string.trail_end_open_vip_buy_ticket_tip);
                endOperationTip.setText(operateText);
                endBuyVideoLogin.setVisibility(View.GONE);
                rootView.findViewById(R.id.trail_end_login_tip).setVisibility(View.GONE);
                endOpenVipButton.setText(PreferencesManager.getInstance().isVip() ? R.string.trail_end_no_ticket_renew_vip : R.string.trail_end_no_ticket_open_vip);
            } else {
                endNoTicketTip.setText(R.string.trail_end_no_ticket_not_login_tip);
                endOperationTip.setText(R.string.trail_end_open_vip_buy_ticket_tip);
                endBuyVideoLogin.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.trail_end_login_tip).setVisibility(View.VISIBLE);
                endOpenVipButton.setText(app.getString(R.string.trail_end_no_ticket_open_vip));
            }
            // The bubble appears only for users who are not logged-in VIPs, and its exposure is
            // reported each time this runs with pic1 set.
            if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.pic1) && (!PreferencesManager.getInstance().isLogin() || !PreferencesManager.getInstance().isVip())) {
                endOpenVipBubble.setVisibility(View.VISIBLE);
                endOpenVipBubble.setText(vipTipsInfo.pic1);
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), 
                        UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, 
                                "19", "c87", "气泡", -1, "wordname="+vipTipsInfo.pic1);
            }
            // The member price is offered only when the charge has a member discount
            // (memberDiscounts 1) and the user is a logged-in VIP; otherwise the original price is
            // shown. The currency prefix is HK$ in the Hong Kong region and ¥ elsewhere.
            if (payInfo.charge.memberDiscounts == 1 && PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
                endBuyVideoButton.setText(String.format(app.getString(R.string.trail_buy_video_member_price), (LetvUtils.isInHongKong() ? "HK$" : "¥") + payInfo.charge.memberPrice));
            } else {
                endBuyVideoButton.setText(String.format(app.getString(R.string.trail_buy_video_original_price), (LetvUtils.isInHongKong() ? "HK$" : "¥") + payInfo.charge.price));
            }
        }
    }

    /**
     * 展示没有用券观看的权限的界面
     */
    public void showNoTicketView() {
        trailView = new NoTicketView();
    }

    /**
     * 展示打开超级会员
     */
    public void showOpenSuperVipView() {
        trailView = new OpenSuperVipView();
    }

    /**
     * Super VIP guide card. Logged-out users get a tip with a login button and logged-in users a
     * different tip; both collapse to a right button after 7 s. The end card offers super VIP,
     * plus a login frame when logged out.
     */
    private class OpenSuperVipView extends BaseTrailView
    {
        private View notLoginFrame;
        private TextView startTip;
        private TextView startButton;
        private TextView startLoginButton;
        private View hasLoginFrame;
        private TextView hasLoginTip;
        private TextView hasLoginButton;

        private TextView rightButton;

        private TextView endLoginButton;
        private TextView endButton;
        private TextView endOpenVipBubble;


        public OpenSuperVipView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_open_supervip, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            startView = rootView.findViewById(R.id.trail_start_open_supervip);
            notLoginFrame = rootView.findViewById(R.id.trail_start_open_supervip_notlogin_frame);
            startTip = (TextView) rootView.findViewById(R.id.trail_start_open_supervip_tip);
            startButton = (TextView) rootView.findViewById(R.id.trail_start_open_supervip_btn);
            startLoginButton = (TextView) rootView.findViewById(R.id.trail_start_open_supervip_login_btn);
            hasLoginFrame = rootView.findViewById(R.id.trail_start_open_supervip_haslogin_frame);
            hasLoginTip = (TextView) rootView.findViewById(R.id.trail_start_open_supervip_haslogin_tip);
            hasLoginButton = (TextView) rootView.findViewById(R.id.trail_start_open_supervip_haslogin_btn);
            rightButton = (TextView) rootView.findViewById(R.id.trail_start_open_supervip_right_btn);

            endView = rootView.findViewById(R.id.trail_end_open_supervip);
            endButton = (TextView) rootView.findViewById(R.id.trail_end_open_supervip_btn);
            endLoginButton = (TextView) rootView.findViewById(R.id.trail_end_open_supervip_login_btn);

            startTip.setText(String.format(app.getString(R.string.trail_tip_1), trailDesc));
            hasLoginTip.setText(String.format(app.getString(R.string.trail_tip), trailDesc));
            // loggedIn is captured in the base constructor, and resetState reads it too. Logging
            // in while this card is up therefore changes none of these frames until a new card is
            // built.
            rootView.findViewById(R.id.trail_end_open_supervip_login_frame).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            endOpenVipBubble = (TextView) rootView.findViewById(R.id.trail_end_open_vip_bubble);

            startButton.setOnClickListener(this);
            startLoginButton.setOnClickListener(this);
            hasLoginButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            endButton.setOnClickListener(this);
            endLoginButton.setOnClickListener(this);

            resetState();
        }

        @Override
        public void onTrailEnd() {
            handler.removeCallbacksAndMessages(null);
            rootView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
            if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.pic1)) {
                endOpenVipBubble.setVisibility(View.VISIBLE);
                endOpenVipBubble.setText(vipTipsInfo.pic1);
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), 
                        UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, 
                                "19", "c87", "气泡", -1, "wordname="+vipTipsInfo.pic1);
            }
        }

        @Override
        public void resetState() {
            super.resetState();
            notLoginFrame.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            hasLoginFrame.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

            rightButton.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    notLoginFrame.setVisibility(View.GONE);
                    hasLoginFrame.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                }
            }, 7000);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            String payPageId = "";
            if (id == R.id.trail_start_open_supervip_btn || id == R.id.trail_start_open_supervip_haslogin_btn) {
                payPageId = reportClick("c62", "lepass", 1);

            } else if (id == R.id.trail_start_open_supervip_right_btn) {
                payPageId = reportClick("c62", "lepass", 3);

            } else if (id == R.id.trail_end_open_supervip_btn) {
                payPageId = reportClick("c63", "lepass", 2);

            } else if (id == R.id.trail_start_open_supervip_login_btn || id == R.id.trail_end_open_supervip_login_btn) {
                reportClick((id == R.id.trail_start_open_supervip_login_btn ? "c62" : "c63"), "0020", id == R.id.trail_start_open_supervip_login_btn ? 1 : 2);
                LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(1904));
                return;
            }
             LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
             new LetvVipActivityConfig(player.activity).createWithVipType(true, payPageId)));

        }

        @Override
        public boolean isShowing() {
            return rootView.getVisibility() == View.VISIBLE && endView.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * 开通会员视图
     */
    private class OpenVipView extends BaseTrailView
    {
        /**
         * Open-VIP guide card whose texts the VIP tips can override: title on the start button,
         * subTitle on the right button after the swap, shortDesc on the end tip, and pic1 as the
         * bubble.
         */
        private TextView startTip;
        private TextView startButton;
        private TextView startLoginTip;
        private TextView startLoginButton;
        private TextView startRightButton;
        private TextView endTip;
        private TextView endButton;
        private TextView endLoginButton;
        private TextView endBubble;
        private View startLeftFrame;

        public OpenVipView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_open_vip, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            startView = rootView.findViewById(R.id.trail_start_open_vip);
            startLeftFrame = rootView.findViewById(R.id.trail_start_open_vip_letf_frame);
            startTip = (TextView) rootView.findViewById(R.id.trail_start_open_vip_tip);
            startButton = (TextView) rootView.findViewById(R.id.trail_start_open_vip_btn);
            startLoginTip = (TextView) rootView.findViewById(R.id.trail_start_open_vip_login_tip);
            startLoginButton = (TextView) rootView.findViewById(R.id.trail_start_open_vip_login_btn);
            startRightButton = (TextView) rootView.findViewById(R.id.trail_start_open_vip_right_btn);

            endView = rootView.findViewById(R.id.trail_end_open_vip);
            endTip = (TextView) rootView.findViewById(R.id.trail_end_open_vip_tip);
            endButton = (TextView) rootView.findViewById(R.id.trail_end_open_vip_btn);
            endLoginButton = (TextView) rootView.findViewById(R.id.trail_end_open_vip_login_btn);
            endBubble = (TextView) rootView.findViewById(R.id.trail_end_open_vip_bubble);
            vipLayout = rootView.findViewById(R.id.trail_end_window_open_vip_layout);


            startTip.setText(String.format(app.getString(R.string.trail_tip_1), trailDesc));
            // The title overrides the start button text only when set; buildPayPage uses the same
            // check to decide whether to report the shown text as cmsname.
            if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.title)) {
                startButton.setText(vipTipsInfo.title);
            }
            rootView.findViewById(R.id.trail_end_open_vip_login_frame).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            startLoginTip.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            startLoginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);

            startButton.setOnClickListener(this);
            startLoginButton.setOnClickListener(this);
            startRightButton.setOnClickListener(this);
            endButton.setOnClickListener(this);
            endLoginButton.setOnClickListener(this);

            resetState();
        }

        @Override
        public void onTrailEnd() {
            handler.removeCallbacksAndMessages(null);
            if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.shortDesc)) {
               endTip.setText(vipTipsInfo.shortDesc);
            }
            rootView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
            if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.pic1)) {
                endBubble.setVisibility(View.VISIBLE);
                endBubble.setText(vipTipsInfo.pic1);
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), 
                        UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, 
                                "19", "c87", "气泡", -1, "wordname="+vipTipsInfo.pic1);
            }
            
            if (player.isFullScreenActivity() && vipLayout != null) {
                showVipLayout();
                // 延迟清除VIP错误提示
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    	clearVipError();
                    }
                }, 1000);
            }
        }

        @Override
        public void resetState() {
            super.resetState();
            startLeftFrame.setVisibility(View.VISIBLE);
            startRightButton.setVisibility(View.GONE);
            // The subTitle override is applied only when the swap fires, so the right button keeps
            // its layout text until then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.subTitle))
                        startRightButton.setText(vipTipsInfo.subTitle);
                    startLeftFrame.setVisibility(View.GONE);
                    startRightButton.setVisibility(View.VISIBLE);
                }
            }, 7000);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            String payPageId = "";
            if (id == R.id.trail_start_open_vip_btn || id == R.id.trail_start_open_vip_right_btn || id == R.id.trail_end_open_vip_btn) {
                payPageId = buildPayPage(id);// 非会员：开通会员
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, new LetvVipActivityConfig(player.activity).createForPlayer("", "",
                                "", payPageId)));

            } else if (id == R.id.trail_start_open_vip_login_btn || id == R.id.trail_end_open_vip_login_btn) {
                reportStat(id == R.id.trail_start_open_vip_login_btn ? "c62" : "c63", "0020", id == R.id.trail_start_open_vip_login_btn ? 1 : 2, "");
                LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(1904));
            }
        }

        /**
         * 上报点击统计并获取统计pageId
         */
        private String buildPayPage(int id) {
            // Reports through reportStat, adding the shown text as cmsname when the matching tip
            // field was set. It then returns the same pageId_event_type shape that reportClick
            // returns; for example, the right button gives the page id followed by _c62_3. Any
            // other id returns an empty string.
            String statPages = "";
            if (id == R.id.trail_start_open_vip_btn) {
                String cmsName = "";
                if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.title)) {
                    cmsName = "cmsname=" + startButton.getText();
                }
                reportStat("c62", "0022", 1, cmsName);
                statPages = ((UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage) + "_c62_1");

            } else if (id == R.id.trail_start_open_vip_right_btn) {
                String cmsName = "";
                if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.subTitle)) {
                    cmsName = "cmsname=" + startRightButton.getText();
                }
                reportStat("c62", "0022", 3, cmsName);
                statPages = ((UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage) + "_c62_3");

            } else if (id == R.id.trail_end_open_vip_btn) {
                String cmsName = "";
                if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.shortDesc) && endTip != null) {
                    cmsName = "cmsname=" + endTip.getText();
                }
                reportStat("c63", "0022", 2, cmsName);
                statPages = ((UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage) + "_c63_2");

            }
            return statPages;
        }
        
        /**
         * 对start card 和 end card 里点击事件的统一统计
         */
        private void reportStat(String eid, String ename, int type, String cmsNames) {
            // Adds the current video's cid, pid, vid and zid when a video bean exists, otherwise
            // null for all four. An empty cms name is sent as null.
            String cid = null;
            String pid = null;
            String vid = null;
            String zid = null;
            VideoBean videoInfo = null;
            if (player != null && player.getCurrentPlayer() != null && player.getCurrentPlayer().videoBean != null) {
            	videoInfo = player.getCurrentPlayer().videoBean;
                cid = String.valueOf(videoInfo.cid);
                pid = String.valueOf(videoInfo.pid);
                vid = String.valueOf(videoInfo.vid);
                zid = String.valueOf(videoInfo.zid);
            }
            String pageid = UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageid, "0", eid, ename, type, TextUtils.isEmpty(cmsNames) ? null : cmsNames, cid, pid, vid, zid, null);
        }

        @Override
        public boolean isShowing() {
            return rootView.getVisibility() == View.VISIBLE && endView.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * 展示开通会员视图
     */
    public void showOpenVipView() {
        trailView = new OpenVipView();
    }

    /**
     * Guide card for buying this single video. The start card has buy buttons and a login prompt.
     * The end card shows original, member and struck-through prices and an open-VIP offer,
     * depending on the member discount and VIP state.
     */
    private class BuyVideoView extends BaseTrailView
    {
        private TextView startBuyVideoText;
        private TextView startBuyButton, startBuyButtonRight;
        private TextView startLoginText;
        private TextView startLoginButton;

        private TextView endOriginPrice;
        private TextView endOpenVip;
        private TextView endMemberPrice;
        private TextView endAbandonedPrice;
        private TextView endOpenVipBubble;
        private View startLeftFrame;

        public BuyVideoView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_buy_video, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            startLeftFrame = rootView.findViewById(R.id.trail_start_buy_video_letf_frame);
            startView = rootView.findViewById(R.id.trail_start_buy_video);
            startBuyVideoText = (TextView) rootView.findViewById(R.id.trail_start_buy_video_text);
            startBuyButton = (TextView) rootView.findViewById(R.id.trail_start_buy_video_buy);
            startBuyButtonRight = (TextView) rootView.findViewById(R.id.trail_start_buy_video_buy_right);
            startLoginText = (TextView) rootView.findViewById(R.id.trail_start_buy_video_login_text);
            startLoginButton = (TextView) rootView.findViewById(R.id.trail_start_buy_video_login);

            endView = rootView.findViewById(R.id.trail_end_buy_video);
            endOriginPrice = (TextView) rootView.findViewById(R.id.trail_end_buy_video_origin_price);
            endOpenVip = (TextView) rootView.findViewById(R.id.trail_end_buy_video_open_vip);
            endMemberPrice = (TextView) rootView.findViewById(R.id.trail_end_buy_video_member_price);
            endAbandonedPrice = (TextView) rootView.findViewById(R.id.trail_end_buy_video_abandoned_origin_price);
            // Strikes through the discarded original price, which is shown beside the member
            // price.
            endAbandonedPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            endOpenVipBubble = (TextView) rootView.findViewById(R.id.trail_end_open_vip_bubble);
            vipLayout = rootView.findViewById(R.id.trail_end_window_open_vip_layout);


            startBuyVideoText.setText(String.format(app.getString(R.string.trail_tip), trailDesc));
            // With no member discount and a logged-in user, the original-price button uses the
            // buy-now wording; otherwise it uses the original-price wording.
            if (payInfo.charge.memberDiscounts == 0 && PreferencesManager.getInstance().isLogin()) {
                endOriginPrice.setText(String.format(app.getString(R.string.trail_buy_video_price_immediately), 
                        (LetvUtils.isInHongKong() ? "HK$" : "¥") + payInfo.charge.price));
            } else {
                endOriginPrice.setText(String.format(app.getString(R.string.trail_buy_video_original_price), 
                        (LetvUtils.isInHongKong() ? "HK$" : "¥") + payInfo.charge.price));
            }
            endMemberPrice.setText(String.format(app.getString(R.string.trail_buy_video_member_price), 
                    (LetvUtils.isInHongKong() ? "HK$" : "¥") + payInfo.charge.memberPrice));
            endOpenVip.setText(String.format(app.getString(R.string.trail_buy_video_open_vip), 
                    (LetvUtils.isInHongKong() ? "HK$" : "¥") + payInfo.charge.memberPrice));
            endAbandonedPrice.setText(String.format(app.getString(R.string.trail_buy_video_abandoned_origin_price), " " + 
                    (LetvUtils.isInHongKong() ? "HK$" : "¥") + " " + payInfo.charge.price));
            rootView.findViewById(R.id.trail_end_buy_video_login_frame).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            startLoginText.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            startLoginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            
            // VIP state is read once here, so the end card's layout stays fixed for the life of
            // this card.
            boolean isVip = PreferencesManager.getInstance().isVip();
            ((TextView) rootView.findViewById(R.id.trail_end_buy_video_tip)).setText(
                    isVip ? R.string.trail_end_buy_video_tip_vip : R.string.trail_end_buy_video_tip_not_vip);
            // A discount plus VIP status shows the VIP frame. Otherwise the non-VIP frame shows,
            // and the open-VIP offer, with its bubble reported at construction, appears only when
            // a discount exists. For example, memberDiscounts 1 for a non-VIP shows the offer,
            // while memberDiscounts 0 hides it.
            if (payInfo.charge.memberDiscounts == 1 && isVip) {
                rootView.findViewById(R.id.trail_end_buy_video_not_vip).setVisibility(View.GONE);
                rootView.findViewById(R.id.trail_end_buy_video_vip).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.trail_end_buy_video_not_vip).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.trail_end_buy_video_vip).setVisibility(View.GONE);
                if (payInfo.charge.memberDiscounts == 0) {
                    endOpenVip.setVisibility(View.GONE);
                } else {
                    endOpenVip.setVisibility(View.VISIBLE);
                    if (vipTipsInfo != null && !TextUtils.isEmpty(vipTipsInfo.pic1)) {
                        endOpenVipBubble.setVisibility(View.VISIBLE);
                        endOpenVipBubble.setText(vipTipsInfo.pic1);
                        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), 
                                UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, 
                                        "19", "c87", "气泡", -1, "wordname="+vipTipsInfo.pic1);
                    }
                }
            }
            // The VIP tips line shows only to a VIP when the charge has no member discount.
            if (payInfo.charge.memberDiscounts == 0 && isVip) {
                rootView.findViewById(R.id.trail_end_buy_video_vip_tips).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.trail_end_buy_video_vip_tips).setVisibility(View.GONE);
            }
            startBuyButton.setOnClickListener(this);
            startBuyButtonRight.setOnClickListener(this);
            endOriginPrice.setOnClickListener(this);
            endOpenVip.setOnClickListener(this);
            startLoginButton.setOnClickListener(this);
            rootView.findViewById(R.id.trail_end_buy_video_login).setOnClickListener(this);
            endMemberPrice.setOnClickListener(this);

            resetState();
        }

        @Override
        public void resetState() {
            super.resetState();
            startLeftFrame.setVisibility(View.VISIBLE);
            startBuyButtonRight.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startLeftFrame.setVisibility(View.GONE);
                    startBuyButtonRight.setVisibility(View.VISIBLE);
                }
            }, 7000);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if ((id == R.id.trail_start_buy_video_buy) || id == R.id.trail_start_buy_video_buy_right) {
                statPageKey = reportClick("c62", "购买本片", id == R.id.trail_start_buy_video_buy ? 1 : 3);
                purchaseSingle(1450);
                
            } else if (id == R.id.trail_end_buy_video_origin_price) {
                statPageKey = reportClick("c63", "正价", payInfo.charge.memberDiscounts == 0 ? 6 : 4);
                purchaseSingle(1451);
                
            } else if (id == R.id.trail_end_buy_video_member_price) {
                // 会员价购买
                statPageKey = reportClick("c63", "会员价", 9);
                purchaseSingle(1451);
            } else if (id == R.id.trail_end_buy_video_open_vip) {
                // 尾窗开通会员
                String payPageId = reportClick("c63", "会员价", 9);
                if (PreferencesManager.getInstance().isLogin()) {
                    player.getPlayerHelper().setOpenVipForDiscount(true);
                    LeMessageManager.getInstance().dispatchMessage(
                            new LeMessage(1,
                                    new LetvVipActivityConfig(player.activity).createForPlayer("", payInfo.charge.price, payInfo.charge.memberPrice, payPageId)));
                } else {
                    LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(1904));
                }
                vipOpened = true;
            } else if (id == R.id.trail_start_buy_video_login || id == R.id.trail_end_buy_video_login) {
                // Both login buttons, the start-card one included, report event c63 with type 2.
                reportClick("c63", "0020", 2);
                LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(1904));
            }
        }
    }

	/**
     * 展示购买本片
     */
    public void showBuyVideoView() {
        // When trailPending was set, the purchase starts right after the card is built, and the
        // flag is cleared so it fires only once.
        trailView = new BuyVideoView();
        if (trailPending) {
            trailPending = false;
            purchaseSingle(1450);
        }
    }

    /**
     * 试看视图
     */
    public static interface TrailView extends View.OnClickListener
    {
        /**
         * 试看结束的回调
         */
        public void onTrailEnd();

        /**
         * 是否展示试看结束视图
         */
        public boolean isShowing();

        /** 
         * 隐藏
         */
		public void hide();
    }

    /**
     * 禁播视图
     */
    private class ForbiddenView extends BaseTrailView {

        /**
         * Card for content that may not be played: a root view only, with an underlined unlock
         * link and a service text. Exposure is reported at construction. isShowing is always true,
         * so isTrailShowing stays true while this card is up.
         */
        public ForbiddenView() {
			rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_forbidden, null);
			trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			TextView endUnlockButton = (TextView) rootView.findViewById(R.id.trail_forbidden_unlock);
			endUnlockButton.setOnClickListener(this);
	        endUnlockButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	        ((TextView) rootView.findViewById(R.id.trail_forbidden_service)).setText(StringUtils.getString(R.string.trail_forbidden_service));
			resetState();
	        StatisticsUtils.statisticsActionInfo(app, "031", 
	                "19", "vp22", "", -1, "");
        }
        
        @Override
        public void resetState() {
            // There is no start or end card, so only the root is made visible.
            rootView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.trail_forbidden_unlock) {
                // Opens a web page whose address comes from tip message 2000051 with a built-in
                // fallback, then reports the click.
                new LetvWebViewActivityConfig(player.activity).launch(TipUtils.getTipMessage("2000051", "http://minisite.example/msite/mzVipAct/payVipUnblockM/index.shtml"));
                StatisticsUtils.statisticsActionInfo(app, "031", 
                        "0", "vp22", "click", -1, "");
            }
        }

        @Override
        public boolean isShowing() {
            return true;
        }

        @Override
        public void onTrailEnd() {

       	}
   }
    
    private class PaySuccessView extends BaseTrailView {

        /**
         * Works like the ticket success card: a root view only, with a tip showing the charge's
         * validity. Its overrides keep the base methods away from the absent start and end cards.
         */
        public PaySuccessView() {
            rootView = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_trail_pay_success, null);
            trailContainer.addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView tipText = (TextView) rootView.findViewById(R.id.trail_pay_success_tip);
            tipText.setText(String.format(app.getString(R.string.trail_buy_success), payInfo.charge.validTime));
            resetState();
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void onTrailEnd() {
           removeTrailView();
        }

        @Override
        public void resetState() {
        }
    }
    
    /**
     * 购买成功
     */
    private void showPaySuccessView() {
        // Clears the trail-playing flag, shows the pay success card and removes it after 4000 ms
        // through the helper's handler.
        player.getPlayerHelper().setTrailPlaying(false);
        trailView = new PaySuccessView();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                removeTrailView();
            }
        }, 4000);
    }

    /**
     * 移除试看视图，并根据用券或购买结果展示成功视图
     */
    public void showPayResultView() {
        // Always removes the current card first, so with neither flag set the container is left
        // empty. Each flag is cleared as it is used, so a second call shows nothing.
        removeTrailView();
        if (ticketUsed) {
            ticketUsed = false;
            showUseTicketSuccessView();
        }
        if (purchased) {
            purchased = false;
            showPaySuccessView();
        }
    }

    /**
     * 试看各个视图基类，负责管理各个试看组件的显示隐藏
     */
    public abstract class BaseTrailView implements TrailView
    {
        /**
         * Subclasses set rootView, and for guide cards also startView and endView, in their
         * constructor before resetState runs; the base methods need all three. vipLayout is
         * optional and is only shown in the full-screen activity.
         */
        protected View rootView;
        protected View startView;
        protected View endView;
        protected View vipLayout;

		protected String trailDesc = "";
        protected BaseApplication app = BaseApplication.getInstance();
        /**
         * Shadows the helper's handler inside every card. The 7 s swaps and the delayed error
         * clearing go here, so hide() and onTrailEnd cancel them without touching the helper's
         * posts.
         */
        protected Handler handler = new Handler();
        /**
         * Login state captured when the card is built; cards that read it keep that value until
         * rebuilt.
         */
        protected boolean loggedIn;

        /**
         * Runs before each subclass constructor body, so the container is emptied before the new
         * root is added, and trailDesc and loggedIn are ready for the subclass texts. trailDesc
         * uses minutes for tryTime above 60 and seconds otherwise: 150 gives 2 with the minute
         * label (integer division), while 60 gives 60 with the second label.
         */
        public BaseTrailView() {
            trailContainer.removeAllViews();
            trailDesc = (payInfo.tryTime > 60 ? payInfo.tryTime / 60 + app.getString(R.string.try_minute) : payInfo.tryTime + app.getString(R.string.second));
            loggedIn = PreferencesManager.getInstance().isLogin();
        }

        @Override
        public void onTrailEnd() {
            // Cancels the pending start-card swap, then turns the root to its end card.
            handler.removeCallbacksAndMessages(null);
            rootView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
            if (player.isFullScreenActivity() && vipLayout != null) {
                showVipLayout();
            }
        }

        /**
         * Start state: root and start card visible, end card gone. Subclasses call this from their
         * constructor and add their own 7 s swap on top.
         */
        public void resetState() {
            rootView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);
        }

        @Override
        public boolean isShowing() {
            // True only while the end card is visible, not during the start card.
            return rootView.getVisibility() == View.VISIBLE && endView.getVisibility() == View.VISIBLE;
        }

        @Override
        public void hide() {            
            // Cancels this card's posts and hides the root but keeps it attached, so trailView
            // still refers to it.
            handler.removeCallbacksAndMessages(null);
            rootView.setVisibility(View.GONE);
        }

        public void hideVipLayout() {
        	if(vipLayout != null) {
        		vipLayout.setVisibility(View.GONE);
        	}
        }
        
        public void showVipLayout() {
        	if(vipLayout != null) {
        		vipLayout.setVisibility(View.VISIBLE);
        	}
        }
    }

    /**
     * 试看视图是否展示
     */
    public boolean isTrailShowing() {
        // True only while a card reports an end card, or while the forbidden card is up.
        return trailView != null && trailView.isShowing();
    }

    /**
     * 试看引导视图是否处于打开状态，购买成功和用券成功视图不算打开状态
     */
    public boolean isTrailViewOpen() {
        // A guide card counts as open in both its start and end state, even while hidden; the two
        // success cards do not.
        if (trailView != null && !(trailView instanceof PaySuccessView) && !(trailView instanceof UseTicketSuccessView)) {
            return true;
        }
        return false;
    }

    /** The stream tip and the cinema sound tip show over the video; the trail layer keeps as it is. */
    public void onStreamTipShown() {
    }

    public void onCinemaSoundEnabled() {
    }

    public void release() {
        // Removing the card cancels that card's own posts; then the helper's handler is cleared,
        // dropping a pending 4 s success-card removal and any posted finishTrial.
        removeTrailView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 购买单片，点击购买或者点击原价
     * 
     * @param msgCode
     *            发送的消息类型
     */
    protected void purchaseSingle(final int msgCode) {
        // Returns without sending anything when the play info or play controller is missing. The
        // album's name and pid win over the video bean's; with neither, both stay empty.
        if (player.getCurrentPlayer() == null || player.getPlayController() == null || payInfo == null) {
            return;
        }
        VideoPlayInfo currentPlayInfo = (VideoPlayInfo) player.getCurrentPlayer();
        String videoName = "";
        String videoId = "";
        if (currentPlayInfo.albumInfo != null) {
            videoName = currentPlayInfo.albumInfo.nameCn;
            videoId = currentPlayInfo.albumInfo.pid + "";
        } else if (currentPlayInfo.videoBean != null) {
            videoName = currentPlayInfo.videoBean.nameCn;
            videoId = currentPlayInfo.videoBean.pid + "";
        }
        // The result tasks are registered on each call, before the purchase message is sent, so
        // they are in place when a result comes back. Task 192 marks success, sets purchased and
        // restarts play after swapping in the pay success card; 191 marks failure; 1452 sets
        // vipOpened.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(192, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage msg) {
                player.getPlayerHelper().setBuyVideoSuccess(true);
                purchased = true;
                VideoPlayInfo currentPlayInfo = (VideoPlayInfo) player.getCurrentPlayer();
                // The trial's cards go and the pay check is asked again, so the bought film plays on whole
                // from where it was bought (a replay, isReplay, would drop the kept position).
                if (currentPlayInfo != null) {
                    showPayResultView();
                    currentPlayInfo.restartPlay(false, true);
                }
                if (LetvUtils.isInHongKong()) {
                    ToastUtils.showToast(String.format(TipUtils.getTipMessage("7000361", R.string.vip_trail_tvod_pay_success), payInfo.charge.validTimeDays));
                }
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(191, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage msg) {
                player.getPlayerHelper().setBuyVideoSuccess(false);
                if (LetvUtils.isInHongKong()) {
                    ToastUtils.showToast(TipUtils.getTipMessage("7000351", R.string.vip_trail_tvod_pay_fail));
                }
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1452, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage msg) {
                vipOpened = true;
                return null;
            }
        }));
        String categoryName = "购买单片";
        currentPlayInfo.logEvent(categoryName, "");
        // The bean carries the charge's price, member price and validity, a member-discount flag
        // (memberDiscounts 1), the last statPageKey and isHx. msgCode is 1450 from the start-card
        // buttons and 1451 from the end-card ones.
        TVODPayInfoBean bean = new TVODPayInfoBean(videoId, "0", videoName, payInfo.charge.price,
                payInfo.charge.memberPrice, payInfo.charge.validTime, payInfo.charge.memberDiscounts == 1, statPageKey);
        bean.isHx = payInfo.isHx == 1;
        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(msgCode, bean));
    }

    /**
     * 使用观影券
     */
    protected void useTicket() {
        // Returns before any loading is shown when the play info or play controller is missing.
        if (player.getCurrentPlayer() == null || player.getPlayController() == null) {
            return;
        }
        final VideoPlayInfo videoPlayInfo = (VideoPlayInfo) player.getCurrentPlayer();
        // Loading is shown before the request; on a non-zero result code or a network failure
        // finish() clears it.
        player.getPlayController().loading();

        String videoName = "";
        String videoId = "";
        if (videoPlayInfo.albumInfo != null) {
            videoName = videoPlayInfo.albumInfo.nameCn;
            videoId = videoPlayInfo.albumInfo.pid + "";
        } else if (videoPlayInfo.videoBean != null) {
            videoName = videoPlayInfo.videoBean.nameCn;
            videoId = videoPlayInfo.videoBean.pid + "";
        }
        // The URL is built from the play uid of the pay info and the album or video name and pid.
        // The request always goes to the network with no cache, so a ticket use is never answered
        // from a stored response.
        String url = LetvUrlMaker.getUseTicketUrl(PlayUtils.getPlayUid(payInfo), videoName, videoId, "0");
        String ticket = "使用观影券";
        videoPlayInfo.logEvent(ticket, url);
        LetvRequest<TicketUseBean> request = new LetvRequest<TicketUseBean>().setUrl(url).setCache(new VolleyNoCache())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new TicketUseParser())
                .setCallback(new SimpleResponse<TicketUseBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<TicketUseBean> request, TicketUseBean result, DataHull t,
                            VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            // Code 0 means the ticket was consumed: the trial's cards give way to the
                            // success card (ticketUsed) and the play flow restarts, as after a purchase.
                            if (result.code == 0) {
                                String ticket = "使用观影券";
                                videoPlayInfo.logEvent(ticket, "成功");
                                videoPlayInfo.logEvent("重走播放流程", "使用观影券");
                                // isReplay is set before restartPlay(true, false), whereas the
                                // purchase path restarts with (false, true). The ticket time is
                                // stored under the current video's vid.
                                videoPlayInfo.isReplay = true;
                                ticketUsed = true;
                                PreferencesManager.getInstance().setPlayByTicketTime("" + player.getCurrentPlayer().videoBean.vid, System.currentTimeMillis());
                                showPayResultView();
                                videoPlayInfo.restartPlay(true, false);
                            } else {
                                // Any other code finishes the loading, shows the failure toast
                                // with the server message appended when present, and reports error
                                // 10022.
                                String resultMsg = "使用观影券";
                                videoPlayInfo.logEvent(resultMsg, "失败，code=" + result.code);
                                player.getPlayController().finish();
                                if (!TextUtils.isEmpty(result.msg)) {
                                    UIsUtils.showToast(BaseApplication.getInstance().getString(R.string.vip_trail_ticket_use_failed) +":"+  result.msg);
                                } else {
                                    UIsUtils.showToast(BaseApplication.getInstance().getString(R.string.vip_trail_ticket_use_failed));
                                }
                                StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(), "10022", null,
                                        "code != 0", null, null, null, null, null, null);
                            }
                        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE
                                || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR || state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                            String ticket = "使用观影券";
                            videoPlayInfo.logEvent(ticket, "失败");
                            player.getPlayController().finish();
                            // No toast when the network is unavailable; the other two failure
                            // states toast the generic failure text.
                            if (state != VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                                UIsUtils.showToast(R.string.vip_trail_ticket_use_failed);
                            }
                        }
                    }
                });
        request.add();
    }

    /**
     * 上报点击统计并返回统计pageId
     */
    private String reportClick(String eid, String ename, int type) {

        // The page id depends on orientation: the full-play page in landscape, the other page in
        // portrait. Returns pageId_eid_type; for example, eid c63 with type 2 gives the page id
        // followed by _c63_2.
        String pageId = UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, "0", eid, ename, type, null);
        return pageId + "_" + eid + "_" + type;
    }

    /**
     * 切换试看容器的显示隐藏
     */
    public void setContainerVisible(boolean isVisible) {
        // Channel-card mode always hides the container. Otherwise it shows when asked, and also
        // when a success card is up even if asked to hide. For example, false with a
        // PaySuccessView gives VISIBLE, while false with a guide card or no card gives GONE.
        if (player.playMode == AlbumPlayManager.PlayMode.Channel_Card) {
            trailContainer.setVisibility(View.GONE);
        } else {
            // A pay's success card stays its 4 s over the panel that the restarted play shows.
            trailContainer.setVisibility(isVisible || trailView != null && !isTrailViewOpen() ? View.VISIBLE : View.GONE);
        }
    }

    /** 开通会员标记 */
    public boolean vipOpened;

    /** 展示购买本片视图时是否直接发起购买 */
    public boolean trailPending;
    
    /**
     * Cards read payInfo when they are built, so this must come before a show method; cards
     * already shown keep their texts.
     */
    public void setPayInfo(AlbumPayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

  	/**
  	 * Cards read the tips when built and again at trial end; a null value leaves the layout texts
  	 * in place.
  	 */
  	public void setVipTipsInfo(DrameMexVipTipsInfo vipTipsInfo) {
          this.vipTipsInfo = vipTipsInfo;
    }

    /** 会员引导文案 */
    private DrameMexVipTipsInfo vipTipsInfo;

    private void showUseTicketDialog(Context app) {
        // The title uses the current video's name, taken from the album first; the body shows the
        // validity and, on a second line, the tickets left.
        PlayInfo videoPlayInfo = player.getCurrentPlayer();
        String videoName = "";
        if (videoPlayInfo.albumInfo != null) {
            videoName = videoPlayInfo.albumInfo.nameCn;
        } else if (videoPlayInfo.videoBean != null) {
            videoName = videoPlayInfo.videoBean.nameCn;
        }
        String title = String.format(StringUtils.getString(R.string.use_ticket_confirm_title), videoName);
        
        String description = String.format(StringUtils.getString(R.string.use_ticket_valid_date), payInfo.charge.validTime) + "\n" + String.format(StringUtils.getString(R.string.use_ticket_left), payInfo.ticketSize);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(description);
        ForegroundColorSpan borderColorSpan = new ForegroundColorSpan(app.getResources().getColor(R.color.letv_color_ffdab176));
        // Colors the ticket count near the end of the text. end sits 13 characters before the end,
        // and begin as many characters before that as the count has digits; a 40-character text
        // with ticketSize 3 gives 26 to 27. If either index is negative, no color is applied.
        int end = description.length() - 13;
        int begin = end - (payInfo.ticketSize + "").length();
        if (begin>=0&&end>=0){
            spanBuilder.setSpan(borderColorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        DialogUtil.showDialog(player.activity, title, spanBuilder,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This listener only reports type 1 and closes the dialog; the next one
                        // reports type 2 and starts useTicket before closing.
                        reportClick("c631", "", 1);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportClick("c631", "", 2);
                        useTicket();
                        dialog.dismiss();
                    }
                }, R.layout.layout_common_ticket_dialog);
        
        // The dialog's exposure is reported after showDialog returns.
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), 
                UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, 
                        "19", "c631", "用券观看", -1, null);
    }

    public void showForbiddenView() {
        trailView = new ForbiddenView();
    }
    
    /**
     * 清除VIP错误提示
     */
    public void clearVipError() {
    	// Does nothing when there is no error top controller; OpenVipView calls this one second
    	// after its full-screen end card appears.
    	if (player.errorTopController == null)
    		return ;
    	player.errorTopController.hideError(AlbumErrorTopController.ErrorType.VipError);
    }
    
}
