/*
 * Builds the quick bar of the half-screen page: a praise button with its count, a share button and
 * an optional promotional image, inflated from the layout named by the card's quickBar. setData
 * stores the QuickBarInfoBean and card, createView inflates the views and wires the clicks, and
 * onShown calls bindQuickBar to fill in the count, colours and image. The constructor registers a
 * state listener on the fragment's intro controller; when praise state changes, it updates the
 * icon, colour and count and writes the new upNum back into the same QuickBarInfoBean that
 * bindQuickBar reads. The list hooks of the base class return null or do nothing, as the bar has
 * no list items.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.QuickBarInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;
import com.letv.datastatistics.constant.PageIdConstant;
import com.umeng.analytics.MobclickAgent;

import tools.AppInstallHelper;
import debug.DebugLog2;

import java.util.HashMap;
import java.util.Map;

public class QuickBarController extends AlbumHalfBaseController<LetvBaseBean, Object> {

    private LinearLayout praiseLayout;
    private LinearLayout shareLayout;

    private ImageView praiseIcon;
    private TextView upCountText;
    private ImageView daoliuImage;

    /**
     * Set by setData, read by bindQuickBar, and its upNum is changed in place by the listener from
     * registerUpListener.
     */
    private QuickBarInfoBean quickBarInfo;
    private View quickBarView;

    public QuickBarController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playController) {
        super(context, fragment, playController);
        // The listener is registered at construction, so fragment.getIntroController() must
        // already be usable when this controller is created.
        registerUpListener();
    }

    @Override
    protected View createView() {
        // Without a card or quickBar an empty placeholder View is returned and quickBarView stays
        // null, so bindQuickBar later does nothing.
        if (card == null || card.quickBar == null) {
            return new View(context);
        }
        layoutParser = LayoutParser.from(context);
        // The inflated bar is wrapped in a vertical LinearLayout, and the wrapper is what
        // createView returns.
        quickBarView = layoutParser.inflate(card.quickBar.layout, null);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(quickBarView);

        praiseLayout = layoutParser.getViewByName("quick_praise_lv", new LinearLayout(context));
        shareLayout = layoutParser.getViewByName("quick_share_lv", new LinearLayout(context));

        // 乐见的导流图片
        daoliuImage = layoutParser.getViewByName("daoliu_img", new ImageView(context));
        // Logs a MobclickAgent event, then acts only when a skip URL is stored: launches the app
        // if installed, otherwise downloads the APK from that URL.
        daoliuImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 统计
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("lejiandaoliu_cli", "半屏工具栏");
                MobclickAgent.onEventObject(context, "lejiandaoliu", map);
                // 点击跳转：如果安装了乐见就启动，如果没安装则下载
                if (!TextUtils.isEmpty(PreferencesManager.getInstance().getLeJDaoLiuGongJuLanSkipUrl())) {
                    if (AppInstallHelper.isInstalled()) {
                        DebugLog2.log("qbtrace924", "乐见安装了...");
                        context.startActivity(AppInstallHelper.getLaunchIntent());// 启动乐见
                    } else {
                        DebugLog2.log("qbtrace924", "乐见没安装...");
                        UIControllerUtils.downloadApk(context, PreferencesManager.getInstance().getLeJDaoLiuGongJuLanSkipUrl(),
                            "");// 下载并安装乐见
                    }
                }
            }
        });

        praiseIcon = layoutParser.getViewByName("quick_praise", new ImageView(context));
        upCountText = layoutParser.getViewByName("quick_up_tv", new TextView(context));
        // Only the share layout gets the TouchListenerUtil touch handling; the praise layout does
        // not.
        TouchListenerUtil.setOnTouchListener(shareLayout);

        praiseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0",
                        "h22", "点赞", 1, null);
                // Praise handling is delegated to the intro controller with false; this class
                // changes its own views only through the listener set up in registerUpListener.
                fragment.getIntroController().onPraiseClick(false);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 统计
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0",
                        "h22", "0007", 2, null);
                // Without a network a toast is shown and sharing is skipped; the statistics call
                // above has already been sent.
                if (!NetworkUtils.isNetworkAvailable()) {
                    UIsUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));
                    return;
                }
                playController.getMediaController().getTopController().shareByType(1);
            }
        });

        return view;
    }

    /**
     * quickBarInfo may be null here; bindQuickBar then hides the whole bar.
     */
    public void setData(QuickBarInfoBean quickBarInfo, AlbumPageCard card) {
        // rank is reset before reading the card, so a null card or quickBar throws with
        // rank left at -1.
        rank = -1;
        this.card = card;
        rank = card.quickBar.position;
        this.quickBarInfo = quickBarInfo;
        if (this.quickBarInfo != null) {
            LogInfo.log("qbtrace923 ", " setData mData.upNum ---> " + this.quickBarInfo.upNum);
        }
    }

    @Override
    public void onShown(View view) {
        super.onShown(view);
        // Rebinding on every show refreshes the count, colours and image each time the bar
        // appears.
        bindQuickBar();
    }

    private void bindQuickBar() {
        if (quickBarView == null) {
            return;
        }
        LogInfo.log("qbtrace923 ", " setContent ---> ");
        if (quickBarInfo == null) {
            quickBarView.setVisibility(View.GONE);
            return;
        }

        LogInfo.log("qbtrace923 ", " setContent mData.upNum ---> " + quickBarInfo.upNum);
        // A negative upNum is clamped to 0 before formatting.
        String playCountsToStrNoZero = EpisodeUtils.getPlayCountsToStrNoZero(Math.max(quickBarInfo.upNum, 0));
        upCountText.setText(playCountsToStrNoZero + "");

        // Any upClicked value other than 0 gives the red text, but the icon is selected only for
        // exactly 1; for example upClicked 2 shows red text with an unselected icon.
        if (quickBarInfo.upClicked == 0) {
            upCountText.setTextColor(context.getResources().getColor(R.color.letv_color_ff666666));
        } else {
            upCountText.setTextColor(context.getResources().getColor(R.color.letv_color_FFE42112));
        }
        praiseIcon.setSelected(quickBarInfo.upClicked == 1);

        // 乐见的导流图片
        if (PreferencesManager.getInstance().getLejianDaoliuEnable()
                && !TextUtils.isEmpty(PreferencesManager.getInstance().getLeJDaoLiuGongJuLanImgUrl())) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("lejiandaoliu_exp", "半屏工具栏");
            MobclickAgent.onEventObject(context, "lejiandaoliu", map);

            daoliuImage.setVisibility(View.VISIBLE);

            String url = PreferencesManager.getInstance().getLeJDaoLiuGongJuLanImgUrl();
            // URLs ending in ".gif" load as animated GIFs through Glide with the RESOURCE disk
            // cache; other URLs go through ImageDownloader with a placeholder and FIT_XY scaling.
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                Glide.with(context).asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(daoliuImage);
            } else {
                ImageDownloader.getInstance().download(daoliuImage, PreferencesManager.getInstance().getLeJDaoLiuGongJuLanImgUrl(),
                        R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY);
            }

        } else {
            daoliuImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick(LetvBaseBean bean, int poi) {

    }

    public void registerUpListener() {
        LogInfo.log("qbtrace923", "AlbumHalfQuickBarController  init ");
        fragment.getIntroController().addListener(new AlbumHalfBottomController.StateListener() {

            @Override
            public void onChanged(Boolean state) {
                // Changes before both setData and createView have run are ignored, and upNum is
                // then not adjusted either.
                if (quickBarInfo != null & praiseIcon != null & upCountText != null) {
                    LogInfo.log("qbtrace923", "mData.up  --> " + quickBarInfo.upNum);
                    praiseIcon.setSelected(state);
                    long num = quickBarInfo.upNum;
                    if (state) {
                        upCountText.setTextColor(context.getResources().getColor(R.color.letv_color_FFE42112));
                        // Example: upNum 10 becomes 11 when praised and 9 when unpraised; the
                        // result is stored back, so successive toggles build on each other, while
                        // the displayed count is clamped at 0.
                        num = quickBarInfo.upNum + 1;
                    } else {
                        upCountText.setTextColor(context.getResources().getColor(R.color.letv_color_ff666666));
                        num = quickBarInfo.upNum - 1;
                    }
                    quickBarInfo.upNum = num;
                    LogInfo.log("qbtrace923", "up_num  --> " + num);
                    String playCountsToStrNoZero = EpisodeUtils.getPlayCountsToStrNoZero(Math.max(num, 0));
                    upCountText.setText(playCountsToStrNoZero + "");
                }
            }

        });
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * The bar has no list cells, so no card holder is created and the binding hooks below do
     * nothing.
     */
    @Override
    public Object createCard(LayoutParser parser, String prefix) {
        return null;
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<Object> holder, LetvBaseBean data, int poi) {

    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<Object> holder, LetvBaseBean data, int position, int type) {

    }

    public void reportExit() {

    }

    @Override
    public void refreshCardData() {

    }

    @Override
    public View createHalfView() {
        return null;
    }

    @Override
    public View createFullView() {
        return null;
    }
}
