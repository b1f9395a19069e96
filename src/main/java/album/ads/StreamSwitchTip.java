/*
 * Shows and times a tip overlay at the bottom of the player. It covers stream-quality switches,
 * stalls with a complaint link, audio-track and subtitle switches, a mid-roll ad notice and a
 * cinema-sound upsell. ensureViews inflates the views on first use and adds them to the player's
 * bottom frame; each show method then toggles a shared set of child views, and the timed ones post
 * a main-thread runnable that hides them after 1.5, 3 or 5 seconds. The public flags tipPending,
 * audioTrackSwitching and subtitleSwitching link the steps across calls. Padding and bottom margin
 * follow orientation and controller visibility through updateLayoutOrientation.
 */
package album.ads;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.subtitle.manager.SubtitleRenderManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LayoutWrapContentUpdateUtil;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.pp.func.CdeHelper;

import app.album.controller.AlbumMediaController2;
import app.syrenex.LoginParams;
import app.statistics.StatisticsReporter;
import playinfo.PlayInfo;

/**
 * Implements OnClickListener itself so the cancel, buy and login views share one dispatch in
 * onClick. One instance owns one set of tip views inside the host's bottom frame.
 */
public class StreamSwitchTip implements View.OnClickListener {

    /**
     * Supplies the activity, the player view, the float and media controllers and the current
     * PlayInfo.
     */
    private AlbumPlayManager playerHost;
    /**
     * Receives the blockTipShowing state and the onTipHidden / onSwitchTipShown notifications.
     */
    private AlbumMediaController2 playerControl;

    /**
     * Shown only by the switching and cinema-sound tips; tapping it hides the whole tip layout.
     */
    private Button cancelButton;

    /**
     * Root of the tip; every show method toggles this view, and a null value means the views were
     * never built.
     */
    private ViewGroup tipLayout;
    private TextView tipText;
    /**
     * Second text line, used for the complaint link, the complaint result and the chosen language
     * after a switch.
     */
    private TextView streamText;
    /**
     * Container for the cinema-sound upsell: name, buy button, login link and login hint.
     */
    private View stream1080Frame;
    private TextView stream1080Name;
    private TextView buyVipButton;
    private TextView loginText;
    private TextView buyVipText;
    /**
     * Added to the bottom frame before tipLayout, so it is drawn underneath it; only the
     * stream-switch tips show it.
     */
    private View backgroundView;

    /**
     * Animated by animateDots while the 0x104 message keeps re-posting itself.
     */
    private TextView dotText;

    /**
     * Makes ensureViews run only once, so the views are inflated and added to the frame a single
     * time.
     */
    private boolean initialized;

    /**
     * Set true by the buy and login taps and never cleared in this class.
     */
    public boolean vipClicked = false;
    /**
     * True from showSwitchingHint until showSwitchResult; the stall and subtitle hide runnables
     * re-show the switching hint while it is still set.
     */
    public boolean tipPending = false;
    /**
     * Set by showAudioTrackSwitching and consumed by completeAudioTrackSwitch, which does nothing
     * unless it is true.
     */
    public boolean audioTrackSwitching = false;
    /**
     * While true, showSwitchingHint only marks the hint pending; completeSubtitleSwitch clears it
     * and re-shows the hint after its 1.5-second hide.
     */
    public boolean subtitleSwitching = false;

    /**
     * Appended after a space to the switching and result messages; while it is empty, the bold
     * span covers zero characters.
     */
    private String streamName = "";

    /**
     * A streamId equal to this value makes showStreamTip offer the clickable switch suggestion
     * instead of the wait message.
     */
    public static int hdStreamLevel = 2;

    /**
     * Bound to the main looper, so every posted hide runnable and the dot animation touch views on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Each 0x104 message redraws the dots and posts itself again after 500 ms. The loop
            // stops only when removeMessages(0x104) runs in showStreamTip, completeSubtitleSwitch
            // or showSwitchResult.
            if (msg.what == 0x104) {
                animateDots();
                handler.sendEmptyMessageDelayed(0x104, 500);
            }
        }
    };

    /**
     * Set when the complaint link is tapped, so the pending 5-second hide leaves the tip alone and
     * submitCatonComplaint's 3-second hide owns it.
     */
    private boolean complaintClicked = false;

    /**
     * The 5-second auto-hide of the latest stall tip; kept in a field so a newer tip or a
     * switching tip can remove it.
     */
    private Runnable blockTipHide;


    /**
     * Only stores the two collaborators; no views exist until the first call that runs
     * ensureViews.
     */
    public StreamSwitchTip(AlbumMediaController2 playerControl, AlbumPlayManager playerHost) {
        this.playerHost = playerHost;
        this.playerControl = playerControl;
    }

    /**
     * Removes a pending stall-tip hide and clears the controller's block-tip state through both
     * the field and the setter. It does nothing when no hide is pending.
     */
    private void cancelBlockTipHide() {
        if (blockTipHide != null) {
            handler.removeCallbacks(blockTipHide);
            blockTipHide = null;
            playerControl.blockTipShowing = false;
            playerControl.setBlockTipShowing(false);
        }
    }

    /**
     * Replaces the complaint link with a confirmation that starts with at most the last six
     * characters of the help number. For example, a help number "1234567890" has length 10 > 6, so
     * substring(4, 10) gives "567890" and the text begins "[567890]".
     */
    private void submitCatonComplaint() {
        String help = CdeHelper.getInstance().getHelpNumber("");
        String content = TipUtils.getTipMessage("100017", R.string.album_complaint_success);
        if (!TextUtils.isEmpty(help)) {
            int size = help.length();
            if (size > 6) {
                String after = help.substring(size - 6, size);
                content = "[" + after + "]" + content;
            } else {
                content = "[" + help + "]" + content;
            }
        }
        // Each '#' in the message becomes a line break, so the single-line tip text can span
        // lines.
        content = content.replace("#", "\n");
        LogInfo.log("Corwin", "content = " + content);

        streamText.setText(content);

        // Hides the tip 3 seconds after the tap and hands back to the switching hint if one is
        // pending. The 5-second blockTipHide skips its work because complaintClicked is true at
        // that point.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                complaintClicked = false;
                playerControl.blockTipShowing = false;
                tipLayout.setVisibility(View.GONE);
                playerControl.setBlockTipShowing(false);

                if (tipPending) {
                    showSwitchingHint();
                }

            }
        }, 3000);

        LogInfo.log("Talvik", "卡顿投诉");
        // Reports the complaint tap to statistics once per tap.
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "c65", "0018", 2, null);
    }


    /**
     * Hides the tip, the cancel button and the cinema-sound frame after delay ms. When
     * hasPlayRight is false, it runs PayRightChecker after hiding. A delay of 0, as the non-cinema
     * path of showStreamChange passes, still defers the hide to a later turn of the main loop.
     * Returns early if the views were never built.
     */
    private void hideTipDelayed(long delay, final boolean hasPlayRight) {
        if (tipLayout == null) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipPending = false;
                tipLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                stream1080Frame.setVisibility(View.GONE);

                if (!hasPlayRight) {
                    // Uses the controller visibility as it is when the runnable fires, not when
                    // the hide was scheduled.
                    new PayRightChecker().checkPlayRight(playerHost.getFloatController(), playerHost.getCurrentPlayer(), playerHost.getMediaController().isControllerVisible());
                }
            }
        }, delay);
    }

    /**
     * Builds the views lazily because the host's activity and player view must exist first. Every
     * show method that touches views directly calls this before reading them.
     */
    private void ensureViews() {
        if (initialized) {
            return;
        }

        initialized = true;

        backgroundView = (ViewGroup) LayoutInflater.from(playerHost.activity).inflate(R.layout.layout_tip_background, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Children of the bottom frame are added with FrameLayout parameters and gravity BOTTOM,
        // so both views sit at the bottom edge.
        playerHost.playerView.getBottomFrame().addView(backgroundView, layoutParams);

        tipLayout = (ViewGroup) LayoutInflater.from(playerHost.activity).inflate(R.layout.layout_change_stream_tip, null);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        playerHost.playerView.getBottomFrame().addView(tipLayout, layoutParams);

        tipText = tipLayout.findViewById(R.id.change_stream_tip_text);
        streamText = tipLayout.findViewById(R.id.change_stream_tip_stream);
        cancelButton = tipLayout.findViewById(R.id.change_stream_tip_cancel);

        dotText = tipLayout.findViewById(R.id.change_stream_tip_dot);
        stream1080Frame = (View) tipLayout.findViewById(R.id.stream_1080_tip_frame);
        stream1080Name = tipLayout.findViewById(R.id.stream_1080_tip_name);
        buyVipButton = (TextView) tipLayout.findViewById(R.id.stream_1080_tip_buy_vip_button);
        loginText = (TextView) tipLayout.findViewById(R.id.stream_1080_tip_login);
        buyVipText = tipLayout.findViewById(R.id.stream_1080_tip_buy_vip_text);

        // Matches doFull: notch screens get 62 dp of left padding, others a raw 14 px.
        if (UIsUtils.isNotchDisplay()) {
            int padding = UIsUtils.dipToPx(62);
            tipLayout.setPadding(padding, 0, 0, 0);
        } else {
            tipLayout.setPadding(14, 0, 0, 0);
        }
        // All three listeners route into onClick, which tells them apart by identity.
        cancelButton.setOnClickListener(this);
        buyVipButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
    }

    /**
     * Cycles a three-character field "   " → ".  " → ".. " → "..." → "   ". Keeping the width
     * fixed keeps the text beside it still. Any other current text restarts the cycle at blank.
     */
    private void animateDots() {
        ensureViews();
        if (TextUtils.equals(dotText.getText(), "   ")) {
            dotText.setText(".  ");
        } else if (TextUtils.equals(dotText.getText(), ".  ")) {
            dotText.setText(".. ");
        } else if (TextUtils.equals(dotText.getText(), ".. ")) {
            dotText.setText("...");
        } else {
            dotText.setText("   ");
        }
    }

    /**
     * Sends a click or exposure event under the c675 block. acode is "0" for button taps and "19"
     * for exposure. act_cd is 1 for open, 2 for cancel and -1 for shown, as showVipCacheDialog
     * passes them.
     */
    private void reportTipStat(boolean isBuy, int act_cd, String name_cd) {
        String pageId = PageIdConstant.fullPlayPage;
        String acode = isBuy ? "0" : "19";
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, acode, "c675", name_cd, act_cd, null);
        LogInfo.log("Le_Download", "【数据上报】pageId:" + pageId + ",acode:" + acode + ",fl:c675,wz:" + act_cd + ",name:" + name_cd);
    }

    /**
     * Delegates the switch to the stream popup's clickSd. It is a silent no-op when the media or
     * bottom controller is missing.
     */
    private void switchStreamQuality() {
        if (playerHost.getMediaController() != null && playerHost.getMediaController().getBottomController() != null) {
            playerHost.getMediaController().getBottomController().getStreamPopup().clickSd();
        }
    }

    /**
     * Shows a stall tip, either the complaint link or a switch/wait suggestion, and resets any
     * running dot animation and earlier 5-second hide. Only the newest stall tip's timer stays
     * live.
     */
    public void showStreamTip(int streamId, boolean isCatonComplaint) {
        ensureViews();

        cancelButton.setVisibility(View.GONE);

        tipLayout.setVisibility(View.VISIBLE);
        stream1080Frame.setVisibility(View.GONE);
        handler.removeMessages(0x104);
        handler.removeCallbacks(blockTipHide);

        updateLayoutOrientation();
        complaintClicked = false;

        if (isCatonComplaint) {
            streamText.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);

            String text = BaseApplication.getInstance().getString(R.string.caton_complaint);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Offsets 7 to 13 index into the localized resource string, so that text must be at
            // least 13 characters long. The link removes the underline and takes its colour from
            // the foreground span below.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    complaintClicked = true;
                    submitCatonComplaint(); // 点击投诉后出现如下反馈
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#E42112")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            streamText.setText(spannableStringBuilder);
            // A transparent highlight stops the tapped span from flashing a background.
            // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
            streamText.setHighlightColor(BaseApplication.getInstance().getResources().getColor(android.R.color.transparent));
            streamText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            streamText.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            // Only the level named by hdStreamLevel gets the tappable suggestion; every other
            // streamId gets the plain wait text.
            if (streamId == hdStreamLevel) {
                String text = BaseApplication.getInstance().getString(R.string.block_suggest_switch);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // Characters 14 to 16 of the suggestion string become the tap target. They are
                // also coloured, bolded and enlarged by the spans that follow.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LogInfo.log("Osrenn", "切换标清标清切换标清");
                        switchStreamQuality();

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);

                    }
                }, 14, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#E42112")), 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 14, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_text_16)), 14, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipText.setText(spannableStringBuilder);

                tipText.setHighlightColor(BaseApplication.getInstance().getResources().getColor(android.R.color.transparent));
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String text = BaseApplication.getInstance().getString(R.string.block_suggest_wait);
                tipText.setText(text);
            }

            // While the host reports vertical scrolling, the suggestion line stays hidden even
            // though the tip layout is visible.
            if (playerHost == null || playerHost.isScrollUpDown()) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
            }
        }

        // The tip auto-hides after 5 seconds unless the complaint link was tapped or a newer tip
        // replaced it in the meantime. In the complaint case submitCatonComplaint's own 3-second
        // hide takes over.
        blockTipHide = new Runnable() {
            @Override
            public void run() {
                if (!complaintClicked) {
                    playerControl.blockTipShowing = false;
                    tipLayout.setVisibility(View.GONE);
                    playerControl.setBlockTipShowing(false);

                    if (tipPending) {
                        showSwitchingHint();
                    }

                }

            }
        };
        // Starts the 5-second countdown for the runnable just stored in blockTipHide.
        handler.postDelayed(blockTipHide, 5000);
    }

    /**
     * Decides whether cinema sound may play. It returns false when no video is loaded, and also
     * when notAllowPlay is set for a cinema-sound type and the user is not VIP, which shows the
     * upsell instead. Otherwise it hides the upsell frame, notifies the float controller and
     * returns true. For example, notAllowPlay false always returns true when a video is loaded.
     */
    public boolean checkCinemaSound(boolean notAllowPlay) {
        PlayInfo playInfo = playerHost.getCurrentPlayer();
        if (playInfo == null || playInfo.videoBean == null) {
            return false;
        }

        ensureViews();
        boolean isCinemaSound = PlayConstant.VideoType.supportCinemaSound(playInfo.videoType);
        if (notAllowPlay && isCinemaSound && !PreferencesManager.getInstance().isVip()) {
            if (isCinemaSound) {
                showStreamChange(true, 0, false);
            }
            return false;
        } else {
            stream1080Frame.setVisibility(View.GONE);
            if (playerHost.getFloatController() != null) {
                playerHost.getFloatController().onCinemaSoundEnabled();
            }
            return true;
        }
    }

    /**
     * Applies the landscape or portrait padding and margin rules; a no-op before the views exist.
     */
    public void updateLayoutOrientation() {
        if (tipLayout == null) {
            return;
        }

        if (UIsUtils.isLandscape()) {
            doFull();
        } else {
            doHalf();
        }
    }

    /**
     * Bottom margin is 16 dp, or 80 dp when the controller is visible so the tip clears the bottom
     * bar. The parameters object is changed in place, so the new margin shows at the view's next
     * layout pass.
     */
    public void updateBottomMarginFull() {
        if (tipLayout == null) {
            return;
        }

        int bottomMargin = UIsUtils.dipToPx(16f);
        if (playerControl.isControllerVisible()) {
            bottomMargin = UIsUtils.dipToPx(80f);
        }

        LayoutParams layoutParams = (LayoutParams) tipLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
    }

    /**
     * Portrait variant: 0 dp, or 40 dp above a visible controller.
     */
    public void updateBottomMarginHalf() {
        if (tipLayout == null) {
            return;
        }

        int bottomMargin = UIsUtils.dipToPx(0f);
        if (playerControl.isControllerVisible()) {
            bottomMargin = UIsUtils.dipToPx(40f);
        }

        LayoutParams layoutParams = (LayoutParams) tipLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
    }

    /**
     * Hides only the main text line and the background, leaving tipLayout's own visibility
     * unchanged. Returns early before the views exist.
     */
    public void hideTips() {
        if (tipText == null || backgroundView == null) {
            return;
        }
        if (tipText.getVisibility() == View.VISIBLE) {
            tipText.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        }
        if (backgroundView.getVisibility() == View.VISIBLE) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-shows a tip hidden by hide() while a stream switch is still pending.
     */
    public void showIfPending() {
        if (tipPending && tipLayout != null) {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a switching message with a cancel button and no auto-hide. The stall tip's hide is
     * cancelled so it cannot remove this message; completeAudioTrackSwitch or the cancel button
     * ends it.
     */
    public void showAudioTrackSwitching() {
        ensureViews();
        updateLayoutOrientation();
        audioTrackSwitching = true;
        cancelBlockTipHide();
        tipLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        streamText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        stream1080Frame.setVisibility(View.GONE);
        dotText.setVisibility(View.GONE);
        String text = TipUtils.getTipMessage("", R.string.switching_audio_track);
        tipText.setText(text);
    }

    /**
     * Same flow as showAudioTrackSwitching for subtitles. The flag also makes showSwitchingHint
     * defer until completeSubtitleSwitch.
     */
    public void showSubtitleSwitching() {
        ensureViews();
        updateLayoutOrientation();
        subtitleSwitching = true;
        cancelBlockTipHide();
        cancelButton.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.VISIBLE);
        streamText.setVisibility(View.GONE);
        tipText.setVisibility(View.VISIBLE);
        dotText.setVisibility(View.GONE);
        String text = TipUtils.getTipMessage("", R.string.switching_subtitle);
        tipText.setText(text);
    }

    /**
     * Shows the VIP prompt for a cached stream and reports the exposure right away. Cancel reports
     * act 2; open reports act 1 and dispatches the VIP page message. cacheStream 5 tags the report
     * "pop_1080p_dl", 7 tags it "pop_4k_dl", and any other value sends an empty tag.
     */
    public void showVipCacheDialog(int cacheStream) {
        final StringBuilder sb = new StringBuilder();
        if (cacheStream == 5) {
            sb.append("pop_1080p_dl");
        } else if (cacheStream == 7) {
            sb.append("pop_4k_dl");
        }

        DialogUtil.showDialog(playerHost.activity, BaseApplication.getInstance().getString(R.string.vip_video_cache_tip2),
                StringUtils.getString(R.string.vip_video_cancel),
                StringUtils.getString(R.string.vip_open),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        //上报数据
                        reportTipStat(true, 2, sb.toString());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        String pageId = PageIdConstant.fullPlayPage;
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(playerHost.activity).createForPlayer("", "", "", pageId)));
                        //上报数据
                        reportTipStat(true, 1, sb.toString());
                    }
                }

        );

        //上报数据
        reportTipStat(false, -1, sb.toString());

    }

    /**
     * Turns the switching message into a completion line that shows the selected track's language,
     * then hides it 1.5 seconds later. The flag is cleared immediately, so a second call before
     * the hide does nothing. A pending stream-switch hint is not re-shown here.
     */
    public void completeAudioTrackSwitch() {
        if (tipLayout == null) {
            return;
        }

        updateLayoutOrientation();
        if (audioTrackSwitching) {
            streamText.setVisibility(View.VISIBLE);
            tipText.setText(R.string.switching_audio_track_or_subtitle_complete);
            cancelButton.setVisibility(View.GONE);

            AudioTrackManager manager = AudioTrackManager.getInstance();
            String code = manager.obtainLanguageBy(manager.getIndex());
            streamText.setText(code);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipLayout.setVisibility(View.GONE);
                    playerControl.onTipHidden();
                }
            }, 1500);

            audioTrackSwitching = false;
        }
    }

    /**
     * Shows the chosen subtitle's language, hides the tip after 1.5 seconds and then re-shows a
     * switching hint deferred while the subtitle switched. Finally it restarts subtitle rendering.
     * The language comes from the code list at the manager's current index.
     */
    public void completeSubtitleSwitch() {
        if (tipLayout == null) {
            return;
        }

        if (subtitleSwitching) {
            handler.removeMessages(0x104);
            tipText.setText(R.string.switching_audio_track_or_subtitle_complete);
            cancelButton.setVisibility(View.GONE);

            int index = SubtitleInfoManager.getInstance().getIndex();
            String code = BaseTypeUtils.getElementFromList(SubtitleInfoManager.getInstance().getCodeList(), index);

            streamText.setVisibility(View.VISIBLE);
            streamText.setText(SubtitleInfoManager.getInstance().code2language(code));

            // Cleared before the delayed hide, so a showSwitchingHint arriving within the 1.5
            // seconds runs normally.
            subtitleSwitching = false;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipLayout.setVisibility(View.GONE);
                    playerControl.onTipHidden();
                    if (tipPending) {
                        showSwitchingHint();
                    }
                }
            }, 1500);

            SubtitleRenderManager.getInstance().restart();
        }
    }

    /**
     * First closes out any pending switch through showSwitchResult(4), which hides it and syncs
     * the current stream level, then shows the ad notice. It sets no hide timer of its own.
     */
    public void showMidAd() {
        ensureViews();
        showSwitchResult(4);

        tipLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        streamText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        tipText.setText(TipUtils.getTipMessage("700086", R.string.mid_ad_comeing));
    }

    /**
     * Shows the "switching to" hint with the target stream name. During a subtitle switch it only
     * marks the hint pending. Play level 5 or above shows nothing for non-VIP users. It sets no
     * hide timer; showSwitchResult ends it.
     */
    public void showSwitchingHint() {
        ensureViews();
        if (subtitleSwitching) {
            tipPending = true;
            return;
        }

        if (PreferencesManager.getInstance().getPlayLevel() >= 5 && !PreferencesManager.getInstance().isVip()) {
            return;
        }

        updateLayoutOrientation();
        tipPending = true;
        tipLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        streamText.setVisibility(View.GONE);
        stream1080Frame.setVisibility(View.GONE);

        // At level 5 or above, SVIP and VIP get their own message in the premium colour. Given the
        // non-VIP return above, the VIP branch covers every remaining case.
        if (PreferencesManager.getInstance().getPlayLevel() >= 5) {
            if (PreferencesManager.getInstance().isSViP()) {
                String text = TipUtils.getTipMessage("2000090", R.string.svip_switching) + " " + streamName;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // With a message of 10 characters and a name of 4, text is 15 long and transPoint
                // is 11. The bold and size spans then cover exactly the name.
                int transPoint = text.length() - streamName.length();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DAB176")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_text_16)), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipText.setText(spannableStringBuilder);
            } else if (PreferencesManager.getInstance().isVip()) {
                String text = TipUtils.getTipMessage("2000089", R.string.vip_switching) + " " + streamName;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                int transPoint = text.length() - streamName.length();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DAB176")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_text_16)), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipText.setText(spannableStringBuilder);
            }
        } else {
            String text = TipUtils.getTipMessage("2000091", R.string.switch_hd_start) + " " + streamName;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            int transPoint = text.length() - streamName.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_text_16)), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipText.setText(spannableStringBuilder);
        }
    }

    /**
     * Cinema sound shows the inline upsell frame, with the login link and hint only for logged-out
     * users, and hides after 5 seconds. Other streams show a VIP dialog to non-VIP users and hide
     * the tip at once. Both paths notify the float controller and fragment first. The local
     * streamName hides the field of the same name.
     */
    public void showStreamChange(final boolean isCinemaSound, final int streamId, boolean hasPlayRight) {
        String streamName;
        if (isCinemaSound) {
            streamName = BaseApplication.getInstance().getString(R.string.play_cinema_sound);
        } else {
            streamName = PlayUtils.getStreamLevelName(streamId);
        }

        if (isCinemaSound) {
            updateLayoutOrientation();
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            streamText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            dotText.setVisibility(View.GONE);

            stream1080Frame.setVisibility(View.VISIBLE);
            stream1080Name.setText(streamName);

            buyVipButton.setVisibility(View.VISIBLE);
            // Logged-in users see only the buy button; logged-out users also see the login link
            // and its hint.
            loginText.setVisibility(PreferencesManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
            buyVipText.setVisibility(PreferencesManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        } else {
            if (!PreferencesManager.getInstance().isVip()) {
                DialogUtil.showDialog(playerHost.activity, StringUtils.getString(R.string.view_1080p_tip_title, streamName),
                        StringUtils.getString(R.string.view_1080p_tip_leftbt),
                        StringUtils.getString(R.string.view_1080p_tip_rightbt),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens the VIP page and reports act 1; the
                                // other reports act 2. Showing the dialog reports exposure with
                                // -1.
                                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(playerHost.activity).createForPlayer("", "", "", "032_c675_3")));
                                dialog.dismiss();
                                StatisticsReporter.reportStreamVipDialog(streamId, true, 1);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                StatisticsReporter.reportStreamVipDialog(streamId, true, 2);
                            }
                        }
                );

                StatisticsReporter.reportStreamVipDialog(streamId, false, -1);
            }
        }

        if (playerHost.getFloatController() != null) {
            playerHost.getFloatController().onStreamTipShown();
        }

        AlbumPlayFragment fragment = playerHost.albumFragment;
        if (fragment != null) {
            fragment.onStreamChangeTipShown();
        }

        hideTipDelayed(isCinemaSound ? 5000 : 0, hasPlayRight);
    }

    /**
     * Ends a pending switch hint and always clears tipPending. Status 3 or 4 hides everything
     * silently, and 4 also copies the popup's current level into the player. Status 1 shows the
     * success text with the stream name in bold; any other status shows the failure text and
     * re-syncs the level. The visible results hide after 1.5 seconds. Without a pending hint, only
     * the flag and dot animation are reset.
     */
    public void showSwitchResult(int status) {
        if (tipLayout == null) {
            return;
        }

        handler.removeMessages(0x104);
        if (tipPending) {
            if (status == 3 || status == 4) {
                tipLayout.setVisibility(View.GONE);
                backgroundView.setVisibility(View.GONE);
                playerControl.onTipHidden();
                tipPending = false;
                if (status == 4) {
                    playerHost.getCurrentPlayer().streamLevel = playerControl.getBottomController().getStreamPopup().getCurrentStreamLevel();
                }
                return;
            }

            playerControl.onSwitchTipShown();
            updateLayoutOrientation();
            stream1080Frame.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
            streamText.setVisibility(View.GONE);

            String text = TipUtils.getTipMessage("100115", R.string.switch_hd_end);
            // Fills the message's format placeholder with an empty string before the name is
            // appended.
            text = String.format(text, "");
            text += " " + streamName;
            if (status == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                int transPoint = text.length() - streamName.length();
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                if (PreferencesManager.getInstance().getPlayLevel() >= 5) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DAB176")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.letv_dimens_text_16)), transPoint, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipText.setText(spannableStringBuilder);
            } else {
                String msg = BaseApplication.getInstance().getString(R.string.switch_hd_fail);
                tipText.setText(msg);
                playerHost.getCurrentPlayer().streamLevel = playerControl.getBottomController().getStreamPopup().getCurrentStreamLevel();
            }
            dotText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipLayout.setVisibility(View.GONE);
                    backgroundView.setVisibility(View.GONE);
                    playerControl.onTipHidden();
                }
            }, 1500);

            // Re-measures the wrap-content layout, because the text just changed length while the
            // view was already laid out.
            LayoutWrapContentUpdateUtil.wrapContentAgain(tipLayout);
        }
        tipPending = false;
    }

    /**
     * Landscape layout: same padding rule as ensureViews, then the full-screen margins.
     */
    public void doFull() {
        if (tipLayout == null) {
            return;
        }

        if (UIsUtils.isNotchDisplay()) {
            int padding = UIsUtils.dipToPx(62);
            tipLayout.setPadding(padding, 0, 0, 0);
        } else {
            tipLayout.setPadding(14, 0, 0, 0);
        }
        updateBottomMarginFull();
    }

    /**
     * Portrait drops the left padding and uses the half-screen margins.
     */
    public void doHalf() {
        if (tipLayout == null) {
            return;
        }
        tipLayout.setPadding(0, 0, 0, 0);
        updateBottomMarginHalf();
    }

    /**
     * Hides without clearing tipPending, so showIfPending can bring the tip back.
     */
    public void hide() {
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel only hides the layout and leaves the switching flags set, so a later completion call
     * still runs. Buy opens the VIP page only while a video is loaded. Login dispatches the login
     * message with the activity as context.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            tipLayout.setVisibility(View.GONE);
        } else if (v == buyVipButton) {
            if (playerHost.getCurrentPlayer() != null) {
                vipClicked = true;
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(playerHost.activity).createForPlayer(BaseApplication.getInstance().getString(R.string.pim_vip_recharge), "", "", "032_c675_3")));
            }
        } else if (v == loginText) {
            vipClicked = true;
            LeMessageManager.getInstance().dispatchMessage(playerHost.activity, new LeMessage(1904, new LoginParams(10001, "", 1)));
        }
    }

    /**
     * False before the views are built, as well as when the tip layout is hidden.
     */
    public boolean isTipVisible() {
        return tipLayout != null && tipLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes effect at the next showSwitchingHint or showSwitchResult; text already shown keeps the
     * old name.
     */
    public void setStreamName(String name) {
        this.streamName = name;
    }
}
