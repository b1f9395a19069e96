/*
 * A bottom-sheet DialogFragment that offers share platforms for one video and starts the chosen
 * share. A host calls showVideo to build shareParam, gets the fragment through createDialog,
 * registers a DismissListener with setCallback and shows it. onCreateDialog then inflates the
 * layout, wraps it in a LoadingDialog anchored at the bottom and runs initView, which derives
 * shareUrl and fills the platform grid. A grid tap goes to onSharePlatformSelected, which starts
 * that share or copies the link and then dismisses. shareToWeChat sets a WeChat-pending flag on
 * BaseApplication and onResume clears it; while it is set, platform taps are ignored.
 */
package com.letv.android.client.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.syrenex.VideoDialogHost;
import app.share2.QQShareHelper;
import app.share2.QzoneShare;
import app.share2.WeChatShareHelper;
import app.share2.WeiboShare;
import app.share3.ShareAppUtils;
import app.share3.ShareHelper;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import listeners.DismissListener;

import share.ShareClickListener;
import share.platform.SharePlatformAdapter;

public class GarreNiaShareDialog extends DialogFragment implements View
        .OnClickListener, VideoDialogHost {

    private static final String TAG = GarreNiaShareDialog.class.getSimpleName();
    public DismissListener dismissListener;
    private View dialogView;
    private ShareConfig.HotShareParam shareParam;
    private String shareUrl;

    /**
     * Returns no view; the content comes from the dialog built in onCreateDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return null;
    }

    /**
     * Maps a platform code from the grid to an action. Codes 0 and 1 go to WeChat with
     * isFriendShare true and false. Codes 2 to 4 call the second, third and fourth channel
     * helpers, and code 7 copies shareUrl. Other codes do nothing and leave the dialog open. Each
     * branch dismisses only when the fragment is showing as a dialog.
     */
    private void onSharePlatformSelected(int platform) {
        // Returns while a WeChat share is pending, that is, between shareToWeChat setting the flag
        // and the next onResume clearing it.
        if (BaseApplication.getInstance().isWxisShare()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(BaseApplication.getInstance(), R.string.load_data_no_net);
            return;
        }
        BaseApplication.getInstance().isAllowedJumpout = true;
        switch (platform) {
            case 0:// 微信好友
                shareToWeChat(true);
                if (getShowsDialog()) {
                    dismissAllowingStateLoss();
                }
                break;
            case 1:// 微信朋友圈
                shareToWeChat(false);
                if (getShowsDialog()) {
                    dismissAllowingStateLoss();
                }
                break;
            case 2://新浪
                shareToSecondChannel();
                if (getShowsDialog()) {
                    dismissAllowingStateLoss();
                }
                break;
            case 3://qq空间
                shareToThirdChannel();
                if (getShowsDialog()) {
                    dismissAllowingStateLoss();
                }
                break;
            case 4://qq
                shareToFourthChannel();
                if (getShowsDialog()) {
                    dismissAllowingStateLoss();
                }
                break;
            case 7://复制链接
                // With no link, the tap is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(shareUrl)) {
                    ShareHelper.copyToClipboard(shareUrl);
                    if (getShowsDialog()) {
                        dismissAllowingStateLoss();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showVideo(VideoBean model, int position) {
        // The type 9 given here is the same value initView later passes to getSharePlatforms.
        shareParam = new ShareConfig.HotShareParam(9, model, position);
        ShareAppUtils.init(BaseApplication.getInstance());
    }

    @Override
    public void updateVideo(String pageId, VideoBean model) {
    }

    public void initView() {
        dialogView.findViewById(R.id.v_half_transparent).setOnClickListener(this);
        dialogView.findViewById(R.id.bottom_gray_line).setVisibility(View.GONE);
        ((TextView) dialogView.findViewById(R.id.btn_share_cancel)).setOnClickListener(this);
        // shareParam must already be set by showVideo, so showVideo has to run before the dialog
        // is created. Whether shareUrl is empty is passed to the adapter as its last argument and
        // also gates the copy case.
        shareUrl = ShareHelper.getShareUrl(shareParam);
        LetvBaseAdapter<Integer> adapter = new SharePlatformAdapter(getActivity(), new ShareClickListener() {
            @Override
            public void onPlatformClick(int platform) {
                onSharePlatformSelected(platform);
            }
        }, !TextUtils.isEmpty(shareUrl));
        adapter.setList(ShareAppUtils.getSharePlatforms(9));
        ((GridView) dialogView.findViewById(R.id.share_platform_list)).setAdapter(adapter);
    }

    public void onActivityCreated(Bundle bundle) {
        LogInfo.log(TAG, "hotsqureshare ----onActivityCreated----");
        super.onActivityCreated(bundle);
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // Tapping the translucent backdrop or the cancel button hides the content, drops the view
        // reference and dismisses; clicks on other views are ignored.
        if ((v.getId() == R.id.v_half_transparent) || (v.getId() == R.id.btn_share_cancel)) {
            dialogView.setVisibility(View.GONE);
            dialogView = null;
            if (getShowsDialog()) {
                dismissAllowingStateLoss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = UIsUtils.inflate(getActivity(), R.layout
                .detailplay_half_share_webview, null);
        LoadingDialog dialog = new LoadingDialog(getActivity(), dialogView,
                R.style.letv_custom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLocation(0, 0, Gravity.BOTTOM);
        // The fragment is the dialog's dismiss listener, so dismissListener should be set through
        // setCallback before the dialog is shown, or the caller is not told of the dismiss.
        dialog.setOnDismissListener(this);
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports each dismissal, whether after a share, a cancel or the back key, to the listener
        // if one is set, always with true.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the WeChat-pending flag whenever the fragment resumes, so that coming back to
        // this screen after a WeChat share lets platform taps work again.
        BaseApplication.getInstance().setWxisShare(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void shareToSecondChannel() {
        // Checks the network itself because it is public and can be called apart from
        // onSharePlatformSelected.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), R.string.toast_net_null);
            return;
        }
        WeiboShare.getInstance().share(getActivity(), shareParam,
                PageIdConstant.hotIndexCategoryPage);
    }

    public void shareToThirdChannel() {
        QzoneShare.getInstance().share(getActivity(), shareParam,
                PageIdConstant.hotIndexCategoryPage);
    }

    public void shareToFourthChannel() {
        QQShareHelper.getInstance().share(getActivity(), shareParam,
                PageIdConstant.hotIndexCategoryPage);
    }

    public void shareToWeChat(boolean isFriendShare) {
        // When WeChat is not available, a message dialog keyed by a code is shown instead.
        // Otherwise the flag is set before the share starts, so a second tap cannot start another
        // one.
        if (WeChatShareHelper.isWxAvailable()) {
            if (BaseApplication.getInstance().isWxisShare()) {
                return;
            }
            BaseApplication.getInstance().setWxisShare(true);
            WeChatShareHelper.shareToWeChat(getActivity(), shareParam, isFriendShare,
                    PageIdConstant.hotIndexCategoryPage);
        } else {
            UIsUtils.callDialogMsgPositiveButton(getActivity(), "707", null);
        }
    }

    @Override
    public DialogFragment createDialog() {
        // The fragment serves as its own dialog for the host.
        return this;
    }

    @Override
    public void setCallback(DismissListener callback) {
        dismissListener = callback;
    }
}
