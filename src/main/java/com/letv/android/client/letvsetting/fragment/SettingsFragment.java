/*
 * Shows the app's settings page: it lists playback and download options, switches, cache, version,
 * about, feedback, privacy, account and logout entries. onCreateView inflates the page into a
 * PublicLoadLayout. onViewCreated looks up child views through initViews and wires the clicks, and
 * initViews must run before anything that reads these view fields. Each onResume re-reads
 * PreferencesManager and StoragePrefs through initData, so values changed in the screens this page
 * opens show on return. Switch toggles write straight back to preferences. Row taps start
 * activities, show logout dialogs or dispatch LeMessageManager messages, and the lazily fetched
 * versionChecker is stopped in onDestroy.
 */
package com.letv.android.client.letvsetting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.LetvSlipSwitch;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.activity.ImageCacheClearActivity;
import com.letv.android.client.letvsetting.activity.MoreAboutUsActivity;
import com.letv.android.client.letvsetting.activity.PlayerAndDownloadStreamSelectActivity;
import com.letv.android.client.letvsetting.activity.ReportCenterActivity;
import com.letv.android.client.letvsetting.activity.SettingMessageRemindActivity;
import com.letv.core.BaseApplication;
import com.letv.core.api.UserCenterApi;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.manager.StoragePrefs;

import app.logout.dialog.VerificationCodeDialog;
import app.logout.dialog.VipPrivilegeDialog;

import listeners.ChoiceChangeListener;

import app.syrenex.UpgradeChecker;

/**
 * 设置
 *
 */
public class SettingsFragment extends LetvBaseFragment implements View.OnClickListener {
    /**
     * Null until the first accepted check-version tap gets one from the message bus; it is then
     * reused on later taps and stopped in onDestroy.
     */
    private UpgradeChecker versionChecker;
    private PublicLoadLayout loadLayout;
    private LinearLayout playDownLayout;// 播放和下载
    private RelativeLayout playPriorityLayout;// 播放清晰度
    private TextView playPriorityText;// 播放清晰度文字
    private RelativeLayout downloadPriorityLayout;// 下载清晰度
    private TextView downloadPriorityText;// 下载清晰度文字
    private RelativeLayout downloadPathLayout;// 下载路径
    private TextView downloadPathText;// 下载路径text
    private LetvSlipSwitch skipHeadTailSwitch;// 跳过片头片尾
    private LetvSlipSwitch recommendSwitch;// 推荐
    private LetvSlipSwitch download3g2gSwitch;// 2/3g下载
    private View messageRemindView;

    private LetvSlipSwitch shakeSwitch;// 摇一摇
    private LinearLayout clearCacheLayout;// 清除缓存
    private TextView clearCacheText;// 清除缓存文字显示
    private LinearLayout softwareInfoLayout; // 软件信息
    private RelativeLayout checkVersionLayout; // 检查新版本
    private TextView checkNewVersionView;
    private LinearLayout aboutUsLayout;
    private View aboutUsView; // 关于我们
    private TextView reportCenterText;// 反馈中心
    private View privacyProtocolView; // 隐私协议
    private View cancelAccountView;

    private TextView woFlowLogoutTips;// 退出登陆时显示的提示语
    private LinearLayout logoutLayout; // 退出登陆

    private View imageCacheClearLeadingView;


    /**
     * Set by initData to true when the application's supported TSS level is 0; it only changes the
     * label shown for play level 0.
     */
    private boolean isLowTssLevel = false;

    /**
     * Maps the stored play level to a label: level 0 shows the smooth text when isLowTssLevel is
     * true and the speed text otherwise, and levels outside 0 to 3 leave the label unchanged. The
     * download label always gets a value: 2 gives start, 0 gives speed, 3 gives HD, and any other
     * value, including 1, falls back to smooth.
     */
    private void refreshStreamTexts() {
        switch (PreferencesManager.getInstance().getPlayLevel()) {// 播放下载清晰度
            case 0:// 标清
                if (isLowTssLevel) {
                    playPriorityText.setText(LetvUtils.getSmoothStreamText());
                } else {
                    playPriorityText.setText(LetvUtils.getSpeedStreamText());
                }
                break;
            case 1:// 高清
                playPriorityText.setText(LetvUtils.getSmoothStreamText());
                break;
            case 2:// 超清
                playPriorityText.setText(LetvUtils.getStartStreamText());
                break;
            case 3:
                playPriorityText.setText(LetvUtils.getHDstreamText());
                break;
            default:
                break;
        }
        LogInfo.log("Le_Download_Settings", "保存的清晰度：" + PreferencesManager.getInstance().getCurrentDownloadStream());
        if (PreferencesManager.getInstance().getCurrentDownloadStream() == 2) {
            downloadPriorityText.setText(LetvUtils.getStartStreamText());
        } else if (PreferencesManager.getInstance().getCurrentDownloadStream() == 0) {
            downloadPriorityText.setText(LetvUtils.getSpeedStreamText());
        } else if (PreferencesManager.getInstance().getCurrentDownloadStream() == 3) {
            downloadPriorityText.setText(LetvUtils.getHDstreamText());
        } else {
            downloadPriorityText.setText(LetvUtils.getSmoothStreamText());
        }
    }

    /**
     * Logged-out users see neither the logout row nor the tip and the method returns early.
     * Logged-in users always see the row, and the tip shows only when isSViP is true.
     */
    private void refreshLoginViews() {
        if (!PreferencesManager.getInstance().isLogin()) { // 没有登陆，不显示注销登陆按钮
            logoutLayout.setVisibility(View.GONE);
            woFlowLogoutTips.setVisibility(View.GONE);
            return;
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().isSViP()) { // 超级会员时显示提示语
            woFlowLogoutTips.setVisibility(View.VISIBLE);
        } else {
            woFlowLogoutTips.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume, so each switch is set from preferences again and gets a new listener.
     * The stream, path and update-badge views are refreshed here too.
     */
    private void initData() {
        // Must be computed before refreshStreamTexts, which reads it for play level 0.
        isLowTssLevel = BaseApplication.getInstance().getSuppportTssLevel() == 0;
        refreshStreamTexts(); // 设置默认清晰度

        skipHeadTailSwitch.setSwitchState(PreferencesManager.getInstance().isSkip()); // 跳过片头片尾
        skipHeadTailSwitch.setSlipSwitchListener(new LetvSlipSwitch.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean result) {
                setSkipHeadTail(result);
            }
        });

        recommendSwitch.setSwitchState(PreferencesManager.getInstance().isRecommand());
        recommendSwitch.setSlipSwitchListener(new LetvSlipSwitch.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean result) {
                PreferencesManager.getInstance().setRecommend(result);
            }
        });

        download3g2gSwitch.setSwitchState(PreferencesManager.getInstance().isAllowMobileNetwork()); // 2/3g下载
        download3g2gSwitch.setSlipSwitchListener(new LetvSlipSwitch.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean result) {
                setMobileNetworkAllowed(result);
                // The 2/3G toggle logs a settings-page statistics action as well as storing the
                // choice; the other switches only store theirs.
                StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.settingPage, "0", "e51", getString(R.string.download_2g_3g_staticstics), 1, null);
            }
        });
        refreshDownloadPathText();

        shakeSwitch.setSwitchState(PreferencesManager.getInstance().isShack()); // 摇一摇
        shakeSwitch.setSlipSwitchListener(new LetvSlipSwitch.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean result) {
                setShakeEnabled(result);
            }
        });
        // The new-version badge follows the stored update flag on each resume.
        if (PreferencesManager.getInstance().isNeedUpdate()) {
            checkNewVersionView.setVisibility(View.VISIBLE);
        } else {
            checkNewVersionView.setVisibility(View.GONE);
        }
    }


    /** 退出帐号弹窗提示 **/
    private void showExitDialog() {
        // The context is cast to Activity, so this needs an Activity context; the dialog cannot be
        // dismissed by back or an outside tap.
        Dialog verificationCodeDialog = new VerificationCodeDialog(context);
        verificationCodeDialog.setCancelable(false);
        // The statistic is logged and the dialog shown only when the hosting activity is not
        // finishing and the context is not restricted; an exception from either call is swallowed
        // and the method just returns.
        if (!((Activity) context).isFinishing() && !context.isRestricted()) {
            try {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.myInfoPage, "19", "q01", null, -1, "quittype=0");
                verificationCodeDialog.show();
            } catch (Exception e) {
                return;
            }
        }
    }

    /** 会员退出帐号弹窗提示 **/
    private void showVipExitDialog() {
        // Same flow as showExitDialog, including the same statistics event and parameters, but it
        // shows VipPrivilegeDialog instead.
        Dialog verificationCodeDialog = new VipPrivilegeDialog(context);
        verificationCodeDialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !context.isRestricted()) {
            try {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.myInfoPage, "19", "q01", null, -1, "quittype=0");
                verificationCodeDialog.show();
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Path type 0, 1 and 2 map to the no-path, internal-memory and SD-card strings; any other
     * value keeps the previous text. Also called from the path-choice callback in onClick.
     */
    private void refreshDownloadPathText() {
        switch (StoragePrefs.instance.getPathType()) {
            case 0:
                downloadPathText.setText(getResources().getString(R.string.download_no_path));
                break;
            case 1:
                downloadPathText.setText(getResources().getString(R.string.download_memory_path));
                break;
            case 2:
                downloadPathText.setText(getResources().getString(R.string.download_sdcard_path));
                break;
            default:
                break;
        }
    }

    /**
     * Most lookups are scoped to a parent group (playDownLayout, clearCacheLayout,
     * softwareInfoLayout, or a row layout for its text), so each parent must be found before its
     * children. Every view that is clicked routes to onClick here.
     */
    private void initViews() {
        playDownLayout = (LinearLayout) loadLayout.findViewById(R.id.setting_center_play_down);
        playPriorityLayout = (RelativeLayout) playDownLayout.findViewById(R.id.play_priority_select_layout);// 播放清晰度
        playPriorityText = (TextView) playPriorityLayout.findViewById(R.id.play_priority_txt);
        playPriorityLayout.setOnClickListener(this);
        downloadPriorityLayout = (RelativeLayout) playDownLayout.findViewById(R.id.download_priority_select_layout);// 下载清晰度
        downloadPriorityLayout.setOnClickListener(this);
        downloadPriorityText = (TextView) downloadPriorityLayout.findViewById(R.id.download_priority_txt);
        skipHeadTailSwitch = (LetvSlipSwitch) playDownLayout.findViewById(R.id.play_skip_head_tail_btn);// 跳过片头片尾
        recommendSwitch = (LetvSlipSwitch) loadLayout.findViewById(R.id.setting_recommand_btn);// 推荐
        download3g2gSwitch = (LetvSlipSwitch) playDownLayout.findViewById(R.id.play_download_3g_2g_btn);// 2/3g下载

        downloadPathLayout = (RelativeLayout) playDownLayout.findViewById(R.id.download_path_layout); // 下载路径
        downloadPathLayout.setOnClickListener(this);
        downloadPathText = (TextView) downloadPathLayout.findViewById(R.id.download_path_txt);

        imageCacheClearLeadingView = playDownLayout.findViewById(R.id.settings_image_cache_clear_leading);
        imageCacheClearLeadingView.setOnClickListener(this);

        messageRemindView = loadLayout.findViewById(R.id.setting_message_remind);
        messageRemindView.setOnClickListener(this);

        clearCacheLayout = (LinearLayout) loadLayout.findViewById(R.id.setting_center_clear_cache);// 清除缓存和摇一摇
        clearCacheText = (TextView) clearCacheLayout.findViewById(R.id.settings_image_cache_clear);
        clearCacheText.setOnClickListener(this);
        shakeSwitch = (LetvSlipSwitch) clearCacheLayout.findViewById(R.id.shake_to_play_btn);// 摇一摇

        softwareInfoLayout = (LinearLayout) loadLayout.findViewById(R.id.setting_center_software_info);// 软件信息
        checkVersionLayout = (RelativeLayout) softwareInfoLayout.findViewById(R.id.software_info_check_version_layout);// 检查新版本
        checkVersionLayout.setOnClickListener(this);
        checkNewVersionView = (TextView) checkVersionLayout.findViewById(R.id.check_new_version_view);

        aboutUsLayout = (LinearLayout) softwareInfoLayout.findViewById(R.id.about_us_layout);// 关于乐视
        aboutUsView = softwareInfoLayout.findViewById(R.id.about_us);// 关于乐视
        aboutUsView.setOnClickListener(this);
        reportCenterText = (TextView) softwareInfoLayout.findViewById(R.id.report_center);// 反馈中心
        reportCenterText.setOnClickListener(this);

        privacyProtocolView = softwareInfoLayout.findViewById(R.id.privacy_protocol);
        privacyProtocolView.setOnClickListener(this);
        cancelAccountView = loadLayout.findViewById(R.id.setting_cancel_account);
        cancelAccountView.setOnClickListener(this);

        woFlowLogoutTips = (TextView) loadLayout.findViewById(R.id.wo_flow_logout_tips_info);// 退出登陆提示语
        logoutLayout = (LinearLayout) loadLayout.findViewById(R.id.pim_logout); // 退出登陆
        logoutLayout.setOnClickListener(this);

        // New-leading builds replace the clear-cache section with the leading cache entry and hide
        // the download path row. The about row is hidden only when the build is also not a debug
        // build.
        if (LetvConfig.isNewLeading()) {
            clearCacheLayout.setVisibility(View.GONE);
            imageCacheClearLeadingView.setVisibility(View.VISIBLE);
            downloadPathLayout.setVisibility(View.GONE);
        }
        if (LetvConfig.isNewLeading() && !LetvConfig.isDebug()) {
            aboutUsLayout.setVisibility(View.GONE);
        }
        // Google Play builds hide the check-version row.
        hideVersionLayoutIfGooglePlay();
    }

    /**
     * Returns false when it hid the row and true otherwise.
     */
    private boolean hideVersionLayoutIfGooglePlay() {
        if (LetvUtils.isGooglePlay()) {
            checkVersionLayout.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; both clear-cache ids open the same activity.
        int id = v.getId();
        if (id == R.id.play_priority_select_layout) {// 播放清晰度
            // The boolean picks the selector's mode: true here for playback, false on the next
            // branch for download.
            PlayerAndDownloadStreamSelectActivity.start(getActivity(), true);
        } else if (id == R.id.download_priority_select_layout) {// 下载清晰度
            PlayerAndDownloadStreamSelectActivity.start(getActivity(), false);
        } else if (id == R.id.download_path_layout) { // 下载路径
            // The download path screen is reached through message 109; the ChoiceChangeListener
            // refreshes the path label when the choice changes.
            LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(109, new ChoiceChangeListener() {
                @Override
                public void onChanged() {
                    refreshDownloadPathText();
                }
            }));
        } else if (id == R.id.settings_image_cache_clear || id == R.id.settings_image_cache_clear_leading) { // 清除缓存

            ImageCacheClearActivity.start(getActivity());
        } else if (id == R.id.software_info_check_version_layout) {// 检查新版本
            // 版本检查
            if (LetvUtils.checkClickEvent()) {
                if (versionChecker == null) {
                    // The message id sent depends on LetvConfig.isNewLeading.
                    LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(new LeMessage(LetvConfig.isNewLeading() ? 1507 : 1506));
                    // The response is only kept if it holds an UpgradeChecker; otherwise
                    // versionChecker stays null and the next tap asks again.
                    if (LeResponseMessage.checkResponseMessageValidity(response, UpgradeChecker.class)) {
                        versionChecker = (UpgradeChecker) response.getData();
                    }
                }
                if (versionChecker != null) {
                    // Attaches the checker to the current activity on each accepted tap, including
                    // taps that reuse a checker kept from earlier.
                    versionChecker.attach(getActivity());
                }
            }
            LogInfo.LogStatistics(getString(R.string.more_setting_check_new_version));
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.settingPage, "0", "e51", getString(R.string.more_setting_check_new_version), 2, null);
        } else if (id == R.id.about_us) {// 关于乐视
            // 进入设置的关于乐视
            MoreAboutUsActivity.start(getActivity());
        } else if (id == R.id.privacy_protocol) { // 隐私协议
            // Opens the privacy protocol URL from UserCenterApi in the in-app web view.
            LetvWebViewActivityConfig config = new LetvWebViewActivityConfig(context);
            config.launch(UserCenterApi.getPrivacyProtocolUrl(), null);
        } else if (id == R.id.pim_logout) { // 注销登陆
            // 是否是会员用户
            if (PreferencesManager.getInstance().isVip()) { // 是会员用户
                showVipExitDialog();
            } else { // 普通用户显示退出登陆提示框
                showExitDialog();
            }
        } else if (id == R.id.setting_cancel_account) {
            // Account cancellation is handled by whatever answers this message id; nothing on this
            // page changes.
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1934));
        } else if (id == R.id.setting_message_remind) {
            SettingMessageRemindActivity.start(getActivity());
        } else if (id == R.id.report_center) {
            ReportCenterActivity.start(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Stops the version checker only if a tap ever created one.
        super.onDestroy();
        if (versionChecker != null) {
            versionChecker.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData comes first so the logout checks below see a page whose other views are already
        // refreshed.
        initData();
        StatisticsUtils.statisticsSettings();
        // In leading builds a logged-out user's visible logout row is hidden here, before
        // refreshLoginViews applies the general login rules.
        if (LetvConfig.isLeading() && !PreferencesManager.getInstance().isLogin() && logoutLayout.getVisibility() == View.VISIBLE) {
            logoutLayout.setVisibility(View.GONE);
        }
        refreshLoginViews();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // initViews must come before refreshLoginViews, which uses logoutLayout and
        // woFlowLogoutTips assigned there.
        super.onViewCreated(v, savedInstanceState);
        initViews();
        refreshLoginViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned PublicLoadLayout becomes the fragment's root view and the base for every
        // lookup in initViews.
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.setting_center_fragment_layout);
        return loadLayout;
    }

    private void setShakeEnabled(boolean b) {
        // Writes the shake preference at once; nothing is reverted if the page is left.
        PreferencesManager.getInstance().setIsShack(b);

    }

    private void setSkipHeadTail(boolean b) {
        // Writes the skip-intro-and-ending preference immediately on toggle.
        PreferencesManager.getInstance().setSkip(b);
    }

    private void setMobileNetworkAllowed(boolean b) {
        // Writes the mobile-network download permission immediately; the 2/3G listener also logs
        // the toggle separately.
        PreferencesManager.getInstance().setAllowMobileNetwork(b);

    }

    @Override
    public int getContainerId() {
        // The container id this fragment reports to LetvBaseFragment.
        return R.id.setting_center_viewpage;
    }

    @Override
    public String getTagName() {
        // Returns a fixed tag name for this fragment.
        return "SettingsFragment";
    }
}
