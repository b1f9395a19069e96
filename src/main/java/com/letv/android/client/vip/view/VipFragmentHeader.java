/*
 * Shows the member-status header on the VIP channel page: it inflates its own layout, then
 * setUserInfo works out a membership level and an expiry time and fills in the title, date line,
 * badge and open button. Each rendering also records a headerState code from 1 to 5, and the click
 * listeners use that code to pick a statistics label before checkNetworkAndOpenVip and openVip
 * choose the page to open. setYunYingData can swap the open button for a promotional image that
 * opens a configured page. The fields userInfo, vipState and headerState hold the state shared
 * between rendering and the click handlers.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.vip.R;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import vip.badge.VipUtils;

public class VipFragmentHeader extends RelativeLayout {
    private RelativeLayout rootLayout;
    private ImageView headIcon;
    private ImageView yunYingIcon;
    private ImageView vipTag;
    private TextView headTitle;
    private TextView vipTime;
    private TextView openButton;
    private UserBean userInfo;
    private HomeMetaData yunYingData;
    /**
     * Kept apart from getContext() and assigned in every constructor before initView, which needs
     * it to inflate and to load resources.
     */
    private Context context;
    /**
     * Assigned in updateUserInfo from VipUtils.getVipLevel; the header draws levels 1 to 3, shows
     * any other level as not logged in, and openVip treats levels 5 and 6 on their own.
     */
    private int vipState = 0; // 用户vip状态  无
    /**
     * Reported as type=1 or type=0 in the click and exposure statistics; when true it also keeps
     * levels 5 and 6 off the web user-center path in openVip.
     */
    private boolean typeFlag = false;
    private ScaleAnimation openButtonAnimation;
    /**
     * Stays -1 until the header is first drawn, and a tap on the open button does nothing while it
     * is -1; after that it holds 1 for not logged in, 2 for logged-in non-member, 3 for active
     * member, 4 for the day-count view and 5 for expired.
     */
    private int headerState = -1;

    public VipFragmentHeader(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VipFragmentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VipFragmentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns the parent passed in, so rootLayout is this
        // header itself and the cast holds because the class extends RelativeLayout.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.vip_channel_head_layout, this, true);
        headIcon = (ImageView) rootLayout.findViewById(R.id.head_icon);
        yunYingIcon = (ImageView) rootLayout.findViewById(R.id.yunying_icon);
        vipTag = (ImageView) rootLayout.findViewById(R.id.vip_tag);
        headTitle = (TextView) rootLayout.findViewById(R.id.head_title);
        vipTime = (TextView) rootLayout.findViewById(R.id.vip_time);
        openButton = (TextView) rootLayout.findViewById(R.id.open_button);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the rest of the header do nothing in states 2 to 5; only the open button
                // and promo icon react there.
                if (headerState == 1) {// 未登录状态
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904));
                }
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // States 1 to 5 each log their own label and action code and then go on to
                // checkNetworkAndOpenVip, while any other value, such as the initial -1, returns
                // before anything opens.
                switch (headerState) {
                case 1:
                    StatisticsUtils.statisticsActionInfo(context, "010", "0", "213", "未登录开通会员", 1, null);
                    break;
                case 2:
                    StatisticsUtils.statisticsActionInfo(context, "010", "0", "213", "已登录开通会员", 2, null);
                    break;
                case 3:
                    StatisticsUtils.statisticsActionInfo(context, "010", "0", "213", "会员立即续费", 3, null);
                    break;
                case 4:
                    StatisticsUtils.statisticsActionInfo(context, "010", "0", "213", "会员即将过期续费", 4, null);
                    break;
                case 5:
                    StatisticsUtils.statisticsActionInfo(context, "010", "0", "213", "已过期续费", 5, null);
                    break;
                default:
                    return;
                }

                checkNetworkAndOpenVip();
            }
        });

        // The icon only shows once setYunYingData has a picture, and a tap with no stored data
        // does nothing.
        yunYingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yunYingData != null) {// 运营位不能为空
                    StatisticsUtils.statisticsActionInfo(context, "010", "0", "213", "运营配置活动", 6, null);
                    UIControllerUtils.gotoActivity(context, yunYingData);// 跳转到运营配置的页面
                }
            }
        });
    }

    /**
     * Levels 5 and 6 outside Hong Kong with typeFlag false open the user-center page in a web view
     * and report h5; every other case dispatches message 1 carrying a LetvVipActivityConfig, which
     * VipStatic maps to LetvCashierActivity, and reports the button's current text.
     */
    private void openVip() {
        if ((vipState == 5 || vipState == 6) && !LetvUtils.isInHongKong() && !typeFlag) {
            new LetvWebViewActivityConfig(context).launch(UserCenterApi.getUserCenter(), StringUtils.getString(R.string.my_user_center));
            reportClickStats("h5");
        } else {
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1, new LetvVipActivityConfig(context)
                    .create("", PageIdConstant.vipCategoryPage + "_vp08_3")));
            // Concatenating an empty string turns the button's CharSequence into the String the
            // report needs.
            reportClickStats(openButton.getText() + "");
        }
    }

    /**
     * Reads vipInfo and picture from the userInfo field rather than from the parameter, so the
     * field must already hold the same bean; setUserInfo assigns it before calling here.
     */
    private void updateUserInfo(UserBean info) {
        // The stored value is divided by 86400 and truncated, so 172800 gives 2 days and 86399
        // gives 0.
        long days = (int) (PreferencesManager.getInstance().getLastdays() / (24 * 60 * 60));
        vipState = VipUtils.getVipLevel(info, days);
        if (vipState == 0) {
            showNotLoggedIn();
            return;
        }
        // -1 marks that no expiry time was read; any exception, such as a null userInfo, also
        // leaves -1, and levels 1 and 2 then fall back to the not-logged-in view.
        long time = -1;
        try {
            if (userInfo.vipInfo != null) {
                if (!LetvUtils.isInHongKong()) {
                    time = userInfo.vipInfo.canceltime;
                    // Outside Hong Kong the later of the two times wins, and 0 falls back to the
                    // senior time: canceltime 100 with seniorcanceltime 200 gives 200, while both
                    // 0 gives 0.
                    if(time == 0 || time < userInfo.vipInfo.seniorcanceltime) {
                        time = userInfo.vipInfo.seniorcanceltime;
                    }
                } else {
                    // In Hong Kong only the senior time is used.
                    time = userInfo.vipInfo.seniorcanceltime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            time = -1;
        }
        switch (vipState) {
        case 1:
            // At level 1 a time of 0 is shown as a logged-in non-member (state 2), and any other
            // time as a lapsed membership with its end date (state 5).
            if (time == -1) {
                showNotLoggedIn();
                return;
            }
            if (time == 0) {
                headTitle.setText(PreferencesManager.getInstance().getNickName());
                headTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
                vipTime.setText(TipUtils.getTipMessage("2000020", R.string.no_vip_title));
                openButton.setText("开通会员");
                vipTag.setVisibility(View.GONE);
                headerState = 2;
            } else {
                headTitle.setText(PreferencesManager.getInstance().getNickName());
                headTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
                openButton.setText("续费");
                vipTime.setText("会员身份已于" + StringUtils.timeString(time) + "过期");
                vipTag.setVisibility(View.VISIBLE);
                vipTag.setImageResource(R.drawable.no_vip_tag);
                headerState = 5;
            }
            break;
        // Level 2 is drawn as an active membership with gold title, badge and its end date (state
        // 3).
        case 2:
            if (time == -1) {
                showNotLoggedIn();
                return;
            }
            headTitle.setText(PreferencesManager.getInstance().getNickName());
            headTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ffdab176));
            openButton.setText("续费");
            vipTime.setText("有效期: " + StringUtils.timeString(time));
            headerState = 3;
            vipTag.setVisibility(View.VISIBLE);
            vipTag.setImageResource(R.drawable.vip_state_tag);
            break;
        // Level 3 uses the day count from the top instead of time, so it is drawn even when time
        // is -1; 3 days gives 会员身份还有3天过期 (state 4).
        case 3:
            headTitle.setText(PreferencesManager.getInstance().getNickName());
            headTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ffdab176));
            openButton.setText("续费");
            vipTime.setText("会员身份还有" + days + "天过期");
            vipTag.setVisibility(View.VISIBLE);
            vipTag.setImageResource(R.drawable.vip_state_tag);
            headerState = 4;
            break;

        default:
            showNotLoggedIn();
            return;
        }

        // 动态头像用imagedownloader加载;加载前取出上次加载好本次需要的图片的url，作为图片地址的标示
        String oldImageUrl = (String) headIcon.getTag();
        String newImageUrl = userInfo.picture;
        // Only the download branch stores the new url as the tag, so a later call can compare against
        // the url loaded last time.
        if (TextUtils.isEmpty(newImageUrl)) {
            // An empty picture shows the default icon and clears the tag, so the next non-empty
            // url is always downloaded.
            headIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_channel_head_default));
            headIcon.setTag(null);
        } else if (!newImageUrl.equalsIgnoreCase(oldImageUrl)) {
            ImageDownloader.getInstance().download(headIcon, newImageUrl);
            // 重现设置标示
            headIcon.setTag(newImageUrl);
        }

    }

    /**
     * Every click report uses the VIP category page id and position vp08 with the given name, plus
     * type=0 or type=1 from typeFlag.
     */
    private void reportClickStats(String name) {
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipCategoryPage, "0", "vp08", name, 3, "type=" + (typeFlag ? "1" : "0"));
    }

    /**
     * View.isShown is true only when this view and all its ancestors are visible, so a hidden
     * header neither animates nor logs an exposure.
     */
    public void onExposure() {
        if (isShown()) {
            if (openButtonAnimation != null){
                // After one second the button animation restarts only if it has never started or
                // has already ended, so an exposure inside that second does not cut a running
                // animation short.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogInfo.log("liming", "vipfragment startAnimation, hasStarted: " + openButtonAnimation.hasStarted() + " hasEnded: " + openButtonAnimation.hasEnded());
                        if (openButtonAnimation.hasEnded() || !openButtonAnimation.hasStarted())
                            openButton.startAnimation(openButtonAnimation);
                    }
                }, 1000);
            }
            // The exposure report has no name, only the page id, vp08 and the type flag.
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipCategoryPage, "19", "vp08", null, 3, "type=" + (typeFlag ? "1" : "0"));
        }
    }

    /**
     * Blocks only when the network is down and no user bean has been set; with a bean but no
     * network the header still goes on to openVip.
     */
    public void checkNetworkAndOpenVip() {
        // 无网络且没有用户信息时只提示网络错误
        if (!NetworkUtils.isNetworkAvailable() && userInfo == null) {
            ToastUtils.showToast(context, R.string.net_error);
            return;
        }
        openVip();
    }

    /**
     * Resets every view to the logged-out look, including the head icon and its tag, so a later
     * picture url downloads again; state 1 enables the whole-header tap.
     */
    public void showNotLoggedIn() {
        headTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
        openButton.setText("开通会员");
        vipTime.setText(TipUtils.getTipMessage("2000020", R.string.no_vip_title));
        headTitle.setText("未登录");
        vipTag.setVisibility(View.GONE);
        headIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_channel_head_default));
        headIcon.setTag(null);
        headerState = 1;
    }

    /**
     * The field must be set before updateUserInfo reads it, and onExposure runs last so the
     * statistics and animation follow the refreshed header.
     */
    public void setUserInfo(UserBean info) {
        this.userInfo = info;
        updateUserInfo(info);
        onExposure();
    }

    /**
     * A non-empty pic169 shows the promo icon in place of the open button; null data or an empty
     * picture hides the icon and brings the button back.
     */
    public void setYunYingData(HomeMetaData data) {
        this.yunYingData = data;
        if (yunYingIcon != null) {
            String newYunYing = "";
            if (yunYingData != null)
                newYunYing = yunYingData.pic169;

            if (!TextUtils.isEmpty(newYunYing)) {
                yunYingIcon.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.GONE);
                // Urls ending in .gif load through Glide as animated GIFs with the decoded
                // resource cached on disk; other urls go through ImageDownloader with the same
                // placeholder and FIT_XY scaling.
                if (newYunYing.endsWith(".gif"))
                    Glide.with(context).asGif().load(newYunYing).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_no_corner)
                            .into(yunYingIcon);
                else
                    ImageDownloader.getInstance().download(yunYingIcon, newYunYing, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
            } else {
                yunYingIcon.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
            }

        } else {
            // If the layout has no promo icon view, the button stays visible whatever data
            // arrives.
            openButton.setVisibility(View.VISIBLE);
        }
    }
}
