/*
 * A centered dialog that cannot be cancelled and prompts a logged-in user whose renewal is
 * cancelled to renew, or to join again. The owner sets a page name, then calls showIfNeeded. It
 * reads login, subscription, discount and remaining-time values from PreferencesManager and picks
 * a day window. It then fills the text and buttons, records the show, and displays the dialog. The
 * recorded timestamp and day count are what later calls compare against to skip a window already
 * shown. Both buttons log a statistics event, dismiss the dialog and, when the context is
 * MainActivity, call continueHomePopup(true). The continue button also dispatches a LeMessage
 * built by LetvVipActivityConfig.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.TimestampBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;

public class ContinuePayDialog2 extends Dialog {

    private Context context;

    private TextView topTextView;

    private TextView middleTextView;

    private TextView continueButton;

    private TextView refuseButton;

    private TextView discountTipView;

    /**
     * Defaults to an empty string, so the statistics calls and the message tag carry no page name
     * unless setPageName runs before showIfNeeded.
     */
    private String pageName = "";

    /**
     * Set by showIfNeeded before the dialog is shown, so both button listeners report the same
     * action id as the show event, including the vp07 and vp09 overrides.
     */
    private String actionId;

    private String actionTitle;

    private String statisticsParams;

    /**
     * Only ever set to true, in showIfNeeded; updateButtons reads it to show or hide the discount
     * badge, and it selects type=1 or type=0 in statisticsParams.
     */
    private boolean hasDiscount = false;

    public ContinuePayDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Runs from the constructor so every view and listener exists before showIfNeeded can fill
        // and show the dialog.
        initDialog();
    }

    private void initViews() {
        topTextView = (TextView) findViewById(R.id.continue_pay_top_textview);
        refuseButton = (TextView) findViewById(R.id.continue_pay_refuse_button);
        discountTipView = (TextView) findViewById(R.id.discount_tip);
        middleTextView = (TextView) findViewById(R.id.continue_pay_middle_textview);

        continueButton = (TextView) findViewById(R.id.continue_pay__continue_button);

        topTextView.setText(LetvTools.getTextFromServer("90070",
                BaseApplication.getInstance().getString(R.string.continue_pay_dialog_title)));
        refuseButton.setText(BaseApplication.getInstance().getString(R.string.pay_be_vip_expiring_vip_cancel));

        // Moves the discount badge up by 3 dp and back every second, forever, because REVERSE
        // repeat mode plays each second pass backwards.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -UIsUtils.dipToPx(3.0F));
        ta.setDuration(1000);
        ta.setRepeatCount(Animation.INFINITE);
        ta.setRepeatMode(Animation.REVERSE);
        discountTipView.setAnimation(ta);
        ta.start();
    }

    private void setListeners() {
        // Refusing logs the action with a null title and flag 1, unlike the continue button's
        // title and flag 2.
        refuseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 统计
                StatisticsUtils.statisticsActionInfo(context, pageName, "0", actionId, null, 1, statisticsParams);
                dismiss();
                if (context instanceof MainActivity) {
                    ((MainActivity) context).continueHomePopup(true);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, pageName, "0", actionId, actionTitle, 2, statisticsParams);
                LetvVipActivityConfig config = new LetvVipActivityConfig(context);
                // The tag joins page name, action id and "_2"; for example, page "home" with
                // action "vp01" gives "home_vp01_2", and an unset page name gives "_vp01_2".
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, config.createForResult("", pageName + "_" + actionId + "_2")));
                dismiss();
                if (context instanceof MainActivity) {
                    ((MainActivity) context).continueHomePopup(true);
                }
            }
        });
    }

    /**
     * Writes the show record before show(): the scaled server time makes isNeverShown false from
     * now on, and leftDays becomes the value getShowedTime returns to the window checks.
     */
    private void showExpiredDialog(int leftDays) {
        LogInfo.log("pay_tag_a", "会员过期几天:" + leftDays);
        // Formats the expired description with tip 90057 and the stored nickname;
        // showExpiringDialog differs only in using tip 90056 and the expiring string.
        middleTextView.setText(BaseTypeUtils.getFormatString(context.getString(R.string.pay_be_vip_expired_desc),
                TipUtils.getTipMessage("90057"), PreferencesManager.getInstance().getNickName()));
        PreferencesManager.getInstance().setContinuePayDialogData(TimestampBean.getTm().getCurServerTime() * 1000L);
        PreferencesManager.getInstance().setShowedContinuePayDialogTime(leftDays);
        updateButtons();
        show();
    }

    private void showExpiringDialog(int leftDays) {
        LogInfo.log("pay_tag_b", "会员还有几天到期:" + leftDays);
        middleTextView.setText(BaseTypeUtils.getFormatString(context.getString(R.string.pay_be_vip_expiring_desc),
                TipUtils.getTipMessage("90056"), PreferencesManager.getInstance().getNickName()));
        PreferencesManager.getInstance().setContinuePayDialogData(TimestampBean.getTm().getCurServerTime() * 1000L);
        PreferencesManager.getInstance().setShowedContinuePayDialogTime(leftDays);
        updateButtons();
        show();
    }

    private void updateButtons() {
        // Members who are logged in get the pay text; anyone else gets the open text.
        if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
            continueButton.setText(BaseApplication.getInstance().getString(R.string.continue_pay_dialog_btn_text_pay));
        } else {
            continueButton
                    .setText(BaseApplication.getInstance().getString(R.string.continue_pay_dialog_btn_text_open));
        }

        if (hasDiscount) {
            discountTipView.setVisibility(View.VISIBLE);
            // The badge shows the same tip 2000070 that showIfNeeded required to be non-empty
            // before setting hasDiscount.
            discountTipView.setText(TipUtils.getTipMessage("2000070"));
        } else {
            discountTipView.setVisibility(View.GONE);
        }
    }

    public void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must come before initViews, because findViewById only finds views once this layout is
        // inflated.
        setContentView(R.layout.dialog_pop_continue_pay);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        initViews();
        setListeners();
    }

    /**
     * Returns true only when this call showed the dialog. The caller gets false when the user is
     * logged out, has no cancel time, is subscribed, falls in no window, or the window's last
     * recorded show blocks it.
     */
    public boolean showIfNeeded() {
        // 判断用户是否登录
        if (!PreferencesManager.getInstance().isLogin()) {
            return false;
        }

        // 判断用户是否取消会员续费
        long cancelTime = PreferencesManager.getInstance().getVipCancelTime();
        if (cancelTime <= 0) {
            return false;
        }

        // 判断用户是否已订阅
        if (PreferencesManager.getInstance().getNormalIsSubscribe()
                || PreferencesManager.getInstance().getSuperIsSubscribe()) {
            return false;
        }

        // 判定是否有会员包月打折商品
        if (PreferencesManager.getInstance().getHasDiscountItems()) {
            // A discount counts only when the flag is set and tip 2000070 has text, since that
            // text is what the badge displays.
            if (!TextUtils.isEmpty(TipUtils.getTipMessage("2000070"))) {
                hasDiscount = true;
            }
        }

        // 判断是否到期：过期则返回负数(单位s)
        int expireLeftDays = (int) (PreferencesManager.getInstance().getLastdays() / (24 * 3600));
        if (PreferencesManager.getInstance().isVip()) { // 已是会员
            statisticsParams = "vip=1&type=" + (hasDiscount ? "1" : "0");
            actionId = "vp01";
            actionTitle = "立即续费";
            // Example: first shown at 5 days, so 5 is stored; at 4 days the stored 5 lies inside
            // [3, 7) and nothing shows; at 2 days, 5 lies outside [1, 3) and the dialog shows
            // again.
            if (expireLeftDays >= 3 && expireLeftDays < 7) { // 还有3~6天到期
                if (isNeverShown()
                        || (!isNeverShown() && (getShowedTime() < 3 || getShowedTime() >= 7))) {
                    showExpiringDialog(expireLeftDays);
                    StatisticsUtils.statisticsActionInfo(context, pageName, "19", actionId, actionTitle, -1,
                            statisticsParams);
                    return true;
                }
            } else if (expireLeftDays >= 1 && expireLeftDays < 3) { // 还有1~2天到期

                if (isNeverShown()
                        || (!isNeverShown() && (getShowedTime() < 1 || getShowedTime() >= 3))) {
                    showExpiringDialog(expireLeftDays);
                    StatisticsUtils.statisticsActionInfo(context, pageName, "19", actionId, actionTitle, -1,
                            statisticsParams);
                    return true;
                }

            } else if (expireLeftDays >= 0 && expireLeftDays < 1) { // 不足1天到期
                if (isNeverShown()
                        || (!isNeverShown() && (getShowedTime() < 0 || getShowedTime() >= 1))) {
                    // Passes 1 rather than the computed 0, so 1 is what gets stored as the showed
                    // day count.
                    showExpiringDialog(1);
                    // Overrides vp01 after showing, so both this show event and any later button
                    // click on this dialog report vp07.
                    actionId = "vp07";
                    StatisticsUtils.statisticsActionInfo(context, pageName, "19", actionId, actionTitle, -1,
                            statisticsParams);
                    return true;
                }
            }
        } else { // 不是会员
            // Non-members match only −30 or lower, −15 to −8, or −7 to −1; values from −29 to −16,
            // and 0 or above, fall through to false.
            statisticsParams = "vip=0&type=" + (hasDiscount ? "1" : "0");
            actionId = "vp02";
            actionTitle = "立即开通";
            if (expireLeftDays <= -30) { // 过了30天以上
                // Skipped only when the last stored count is −30 or lower, for example −40 from an
                // earlier show in this window.
                if (isNeverShown() || (!isNeverShown() && getShowedTime() > -30)) {
                    showExpiredDialog(expireLeftDays);
                    StatisticsUtils.statisticsActionInfo(context, pageName, "19", actionId, actionTitle, -1,
                            statisticsParams);
                    return true;
                }
            } else if (expireLeftDays >= -15 && expireLeftDays < -7) { // 过了8~15天
                if (isNeverShown()
                        || (!isNeverShown() && (getShowedTime() < -15 || getShowedTime() >= -7))) {
                    showExpiredDialog(expireLeftDays);
                    StatisticsUtils.statisticsActionInfo(context, pageName, "19", actionId, actionTitle, -1,
                            statisticsParams);
                    return true;
                }
            } else if (expireLeftDays >= -7 && expireLeftDays <= -1) { // 过了1~7天
                if (isNeverShown()
                        || (!isNeverShown() && (getShowedTime() < -7 || getShowedTime() > -1))) {
                    showExpiredDialog(expireLeftDays);
                    // The last day of the 1–7 window reports vp09 instead of vp02, for this show
                    // and for later button clicks.
                    if (expireLeftDays == -1) {
                        actionId = "vp09";
                    }
                    StatisticsUtils.statisticsActionInfo(context, pageName, "19", actionId, actionTitle, -1,
                            statisticsParams);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isNeverShown() {
        // A stored timestamp of 0 means showExpiredDialog and showExpiringDialog have never
        // recorded a show.
        return PreferencesManager.getInstance().getContinuePayDialogData() == 0;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getShowedTime() {
        // Returns the day count stored by the last show, not a time, and the window checks compare
        // it against day ranges.
        return PreferencesManager.getInstance().getShowedContinuePayDialogTime();
    }
}
