/*
 * A header for the cashier page. Every constructor inflates its own layout and draws the user's
 * state from PreferencesManager. updateView chooses between a logged-in display (name, avatar,
 * membership expiry lines, auto-renew link, discount tip and VIP tag) and a logged-out one with a
 * login button. Tapping the login button, or tapping the whole view while logged out, sends login
 * messages through LeMessageManager. Tapping auto-renew opens a web page and sets a flag; a later
 * refreshUserInfo call consumes that flag, fetches the user again by token and redraws after a
 * successful cached response.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.task.RequestUserByTokenTask;
import com.letv.android.client.commonlib.view.RoundImageView;
import com.letv.android.client.vip.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.LoginParams;

public class CashierUserInfoView extends RelativeLayout {
    /**
     * Kept from the constructor; used for inflating, launching the web page and dispatching the
     * login message.
     */
    private Context context;

    private View rootView;

    private RoundImageView headImage;

    private TextView userName;

    private TextView vipSubtitle, svipSubtitle;

    private ImageView vipTag;

    private TextView loginButton;
    private TextView autoRenewButton;
    /**
     * Set when the auto-renew link is tapped, then read and cleared by refreshUserInfo, so the
     * user is fetched again only once per tap.
     */
    private boolean autoRenewClicked;
    private TextView discountTip; /* 收银台减钱活动 */

    public CashierUserInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CashierUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CashierUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout becomes children of this view, and the returned root
        // is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.cashier_user_info_head_layout, this, true);
        headImage = (RoundImageView) rootView.findViewById(R.id.vip_btn_head_login);
        vipTag = (ImageView) rootView.findViewById(R.id.vip_tag);
        userName = (TextView) rootView.findViewById(R.id.user_name_tv);
        vipSubtitle = (TextView) rootView.findViewById(R.id.vip_head_login_subtitle);
        svipSubtitle = (TextView) rootView.findViewById(R.id.svip_head_login_subtitle);
        loginButton = (TextView) rootView.findViewById(R.id.cashier_head_login_btn);
        discountTip = (TextView) rootView.findViewById(R.id.cashier_head_user_discount_tip);
        autoRenewButton = (TextView) rootView.findViewById(R.id.cashier_autoRenew_tv);
        // Stays hidden until updateUserInfo finds auto-renew active for the user's membership.
        autoRenewButton.setVisibility(View.GONE);
        autoRenewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRenewClicked = true;
                new LetvWebViewActivityConfig(context).launch(UserCenterApi.getUserAutoPayUrl(), null);
            }
        });
        loginButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "0", "b33", null, 1, null);
                dispatchLogin();
            }
        });
        // A tap anywhere on the header starts login only while logged out; when logged in it does
        // nothing.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PreferencesManager.getInstance().isLogin()) {
                    dispatchLogin();
                }
            }
        });
        // Draws the first state during construction, so preferences are read before the view is
        // attached.
        updateView();
    }

    private void dispatchLogin() {
        // Two messages go out in this order: first one carrying a label string, then one carrying
        // LoginParams, dispatched with this view's context.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "示例影视会员-登录按钮"));
        LoginParams loginParams = new LoginParams(20);
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, loginParams));
    }

    /**
     * Builds "title, two spaces, date, space, available-days text" and colors only the date. The
     * span starts at the length of title plus two spaces and ends after the date string's length.
     */
    private void showSeniorVipExpiry(String title, long time) {
        svipSubtitle.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(title + "  " + StringUtils.timeString(time) + " " + StringUtils.getString(R.string.available_days_to));
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.letv_color_ffc8a06c)), (title + "  ").length(),
                (title + "  ").length() + StringUtils.timeString(time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        svipSubtitle.setText(builder);
    }

    private void showVipExpiry(long days, TextView view, long cancelTime, String title) {
        view.setVisibility(View.VISIBLE);
        // Three cases by remaining days: above 15 shows the colored cancel date; 1 to 15 shows a
        // tip template formatted with the day count; 0 or below shows the expires-today tip. An
        // empty title falls back to pim_vip only in the first case.
        if (days > 15) {
            if (TextUtils.isEmpty(title)) {
                title = StringUtils.getString(R.string.pim_vip);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(title + "  " + StringUtils.timeString(cancelTime) + " "
                    + StringUtils.getString(R.string.available_days_to));
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.letv_color_ffc8a06c)), (title + "  ").length(),
                    (title + "  ").length() + StringUtils.timeString(cancelTime).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(builder);
        } else if (days >= 1) {
            view.setText(String.format(TipUtils.getTipMessage("2000022", StringUtils.getString(R.string.pay_be_vip_expiring_title)), days));
        } else {
            view.setText(TipUtils.getTipMessage("2000025", StringUtils.getString(R.string.pay_be_vip_expiring_title_today)));
        }

    }

    private void updateVipTag() {
        // 会员标签
        if (PreferencesManager.getInstance().isVip()) {
            vipTag.setImageResource(R.drawable.vip_tag_icon);
            vipTag.setVisibility(View.VISIBLE);
        } else {
            vipTag.setImageResource(R.drawable.vip_tag_default_icon);
            vipTag.setVisibility(View.GONE);
        }
    }

    private void updateUserInfo() {
        // Runs only when logged in. It shows the name and the VIP subtitle first; the membership
        // checks below may hide the subtitle again or fill it.
        loginButton.setVisibility(View.GONE);
        userName.setVisibility(View.VISIBLE);
        vipSubtitle.setVisibility(View.VISIBLE);
        boolean sVip = PreferencesManager.getInstance().isSViP();
        // 自动续费
        if (PreferencesManager.getInstance().getCashierRenewEnable()
                && ((PreferencesManager.getInstance().getSuperIsSubscribe() && sVip) || PreferencesManager.getInstance().getNormalIsSubscribe()
                        && PreferencesManager.getInstance().isVip())) {// 开启了自动续费才显示自动续费
            autoRenewButton.setVisibility(View.VISIBLE);
        } else {
            autoRenewButton.setVisibility(View.GONE);
        }

        String name = PreferencesManager.getInstance().getNickName();
        // An empty nickname falls back to the account user name.
        name = TextUtils.isEmpty(name) ? PreferencesManager.getInstance().getUserName() : name;
        userName.setText(name);// 昵称
        String headImageUrl = PreferencesManager.getInstance().getUserHeadImage();
        String headTag = (String) headImage.getTag();
        // The default head icon is used when the URL is empty. Otherwise the URL is downloaded and
        // stored as the tag.
        if (TextUtils.isEmpty(headImageUrl)) {
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.cashier_default_head_icon));
        } else {
            ImageDownloader.getInstance().download(headImage, headImageUrl);
            headImage.setTag(headImageUrl);
        }

        // 会员剩余天数
        int lastValidDay = (int) (PreferencesManager.getInstance().getLastdays() / (24 * 3600));
        if (PreferencesManager.getInstance().isVip()) {
            long cancelTime = PreferencesManager.getInstance().getVipCancelTime();
            if (PreferencesManager.getInstance().isSViP()) {
                // Both lines are hidden first, and showVipExpiry and showSeniorVipExpiry each make
                // visible only the line they fill.
                vipSubtitle.setVisibility(View.GONE);
                svipSubtitle.setVisibility(View.GONE);
                long superVipExpiry = PreferencesManager.getInstance().getSeniorVipCancelTime();
                // Counts as a double membership only when the normal cancel time is nonzero,
                // differs from the super one, and is not before the server time in milliseconds.
                // For example, a server time of 1,000 s gives 1,000,000 ms, so a cancel time of
                // 999,999 ms counts as single.
                boolean isDoulblVip = !(cancelTime == 0 || cancelTime == superVipExpiry || cancelTime < TimestampBean.getTm().getCurServerTime() * 1000L);
                String svipTitle = StringUtils.getString(R.string.pim_senior_vip);
                // With two memberships, the normal line uses the shared day count, and the super
                // line is added only above 15 days. A single super membership puts its own expiry
                // date in the super line.
                if (isDoulblVip) {// 双会员
                    showVipExpiry(lastValidDay, vipSubtitle, cancelTime, "");
                    if (lastValidDay > 15) {
                        showSeniorVipExpiry(svipTitle, superVipExpiry);
                    }
                } else {
                    showVipExpiry(lastValidDay, svipSubtitle, superVipExpiry, svipTitle);
                }
            } else {
                showVipExpiry(lastValidDay, vipSubtitle, cancelTime, "");
            }
        } else {
            // Non-members whose day count is from -31 to 0 inclusive get one tip key; everyone
            // else gets another. Both fall back to the same string resource.
            if (lastValidDay <= 0 && lastValidDay >= -31) {
                vipSubtitle.setText(TipUtils.getTipMessage("2000047", R.string.not_vip_subtitle_sentence));
            } else {
                vipSubtitle.setText(TipUtils.getTipMessage("2000021", R.string.not_vip_subtitle_sentence));
            }
        }
        // 减钱活动
        boolean hasDiscountItems = PreferencesManager.getInstance().getHasDiscountItems();
        // The tip text is fetched once to check that it is non-empty and again to display it. A
        // statistics action is reported on every updateView call that shows the tip.
        if (hasDiscountItems && !TextUtils.isEmpty(TipUtils.getTipMessage("2000069"))) {
            discountTip.setVisibility(View.VISIBLE);
            discountTip.setText(TipUtils.getTipMessage("2000069"));
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "19", "vp36", "下单立减", -1, null);
        } else {
            discountTip.setVisibility(View.GONE);
        }
        updateVipTag();

    }

    private void showLoggedOut() {
        // 没有登录的显示
        loginButton.setVisibility(View.VISIBLE);
        // svipSubtitle, autoRenewButton, vipTag and discountTip are hidden here as well.
        vipSubtitle.setVisibility(View.GONE);
        svipSubtitle.setVisibility(View.GONE);
        autoRenewButton.setVisibility(View.GONE);
        vipTag.setVisibility(View.GONE);
        discountTip.setVisibility(View.GONE);
        headImage.setImageResource(R.drawable.cashier_default_head_icon);
        userName.setText(TipUtils.getTipMessage("2000023", R.string.unlogin_subtitle_sentence));

    }

    public void refreshUserInfo() {
        // Does nothing unless auto-renew was tapped since the last call. The flag is cleared
        // before the request, so a second call sends no other request.
        if (autoRenewClicked) {
            autoRenewClicked = false;
            // 请求接口，更新本地会员状态数据
            RequestUserByTokenTask.getUserByTokenTask(context, PreferencesManager.getInstance().getSso_tk(), new SimpleResponse<UserBean>() {
                @Override
                public void onCacheResponse(VolleyRequest<UserBean> req, UserBean response, DataHull rawData, VolleyResponse.CacheResponseState responseState) {
                    // Only the cache callback is overridden, and the header redraws only on
                    // SUCCESS; any other outcome leaves the current display as it is.
                    if (responseState == VolleyResponse.CacheResponseState.SUCCESS) {
                        updateView();
                    }
                }
            });
        }
    }

    /**
     * The public redraw entry point, also used by the constructor and refreshUserInfo; it reads
     * the login state anew on each call.
     */
    public void updateView() {
        if (PreferencesManager.getInstance().isLogin()) {
            updateUserInfo();
        } else {
            showLoggedOut();
        }
    }
}
