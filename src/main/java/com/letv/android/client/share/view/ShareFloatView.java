package com.letv.android.client.share.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.share2.FacebookShare;
import app.share2.QQShareHelper;
import app.share2.QzoneShare;
import app.share2.WeChatShareHelper;
import app.share2.WeiboShare;
import app.share3.ShareAppUtils;
import app.share3.ShareHelper;
import listeners.FloatViewListener;
import share.ShareClickListener;
import share.platform.SharePlatformAdapter;

/**
 * The share layer over the full-screen player: the platform grid of the share in hand. A tap on a
 * platform shares there and closes the layer, and so does a tap beside the grid. It must be built
 * on an Activity, which the platforms share from.
 */
public class ShareFloatView extends BaseFloatViewLayout implements ShareClickListener {

    private ShareConfig.ShareParam mShareParam;
    private int shareFrom;
    private FloatViewListener mFloatCallback;
    private Runnable runnable;
    private String shareUrl;

    public ShareFloatView(Context context) {
        super(context);
        UIsUtils.inflate(context, R.layout.share_float_layout, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        setVisibility(View.GONE);
    }

    /** Fills the grid with the platforms of the current share. */
    public void initView() {
        shareUrl = ShareHelper.getShareUrl(mShareParam);
        SharePlatformAdapter adapter = new SharePlatformAdapter(getContext(), this, !TextUtils.isEmpty(shareUrl));
        adapter.setList(ShareAppUtils.getSharePlatforms(shareFrom));
        ((GridView) findViewById(R.id.share_float_grid)).setAdapter(adapter);
    }

    public void initWithParam(ShareConfig.ShareParam param, FloatViewListener callback) {
        setmShareParam(param);
        if (param != null) {
            shareFrom = param.shareFrom;
        }
        if (callback != null) {
            mFloatCallback = callback;
        }
        ShareAppUtils.init(BaseApplication.getInstance());
        initView();
    }

    @Override
    public void onPlatformClick(int platform) {
        if (mShareParam == null) {
            ToastUtils.showToast(R.string.share_notice_no_data);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.load_data_no_net);
            return;
        }
        BaseApplication.getInstance().isAllowedJumpout = true;
        Activity activity = (Activity) getContext();
        String pageId = PageIdConstant.fullPlayPage;
        switch (platform) {
            case 0:
            case 1:
                WeChatShareHelper.shareToWeChat(activity, mShareParam, platform == 0, pageId);
                break;
            case 2:
                WeiboShare.getInstance().share(activity, mShareParam, pageId);
                break;
            case 3:
                QzoneShare.getInstance().share(activity, mShareParam, pageId);
                break;
            case 4:
                QQShareHelper.getInstance().share(activity, mShareParam, pageId);
                break;
            case 6:
                FacebookShare.getInstance().share(activity, mShareParam, shareFrom, pageId);
                break;
            case 7:
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                ShareHelper.copyToClipboard(shareUrl);
                break;
            default:
                return;
        }
        hide();
    }

    public void showView() {
        setVisibility(View.VISIBLE);
        if (runnable != null) {
            runnable.run();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        if (runnable != null) {
            runnable.run();
        }
    }

    public void setmFloatCallback(FloatViewListener callback) {
        mFloatCallback = callback;
    }

    /** Run whenever the layer is shown or hidden, so the player can lay itself out again. */
    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void setShareFrom(int shareFrom) {
        this.shareFrom = shareFrom;
    }

    public void setmShareParam(ShareConfig.ShareParam shareParam) {
        mShareParam = shareParam;
    }
}
