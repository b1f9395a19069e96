/*
 * Builds a bottom popup that combines a share-platform grid with playback controls (speed, timed
 * rest, loop) and a report entry. The constructor reads mode flags and the current speed and rest
 * mode from the share parameters; initWindow then sizes the window, and initViews binds and styles
 * the views, with black-mode styling applied over the default look. Taps on the grid go through
 * onShareChannelSelected, which picks a statistics page id from shareFrom and hands the share to a
 * platform helper. Control taps in onClick open a SharePopupWindow anchored to the view passed to
 * showAt and then dismiss this window. Picks reach the PlayerControlListener given to setListener,
 * and the loop state is stored in PreferencesManager.
 */
package app.bratenix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.android.client.share.activity.HalfPlayReportActivity;
import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

import listeners.PlayerControlListener;

import app.share2.FacebookShare;
import app.share2.QzoneShare;
import app.share2.QQShareHelper;
import app.share2.WeChatShareHelper;
import app.share2.WeiboShare;

import app.share3.ShareAppUtils;
import app.share3.ShareHelper;

import share.ShareClickListener;
import share.platform.SharePlatformAdapter;

public class BrateNixShareWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View rootView;

    private ImageView speedIcon;
    private TextView speedTitle;
    private ImageView restIcon;
    private TextView restTitle;
    private ImageView loopIcon;
    private TextView loopTitle;
    private PlayerControlListener listener;
    /**
     * The most recent speed or rest picker; each tap on those controls replaces it with a new
     * instance, and getOptionPopup exposes it.
     */
    private SharePopupWindow optionPopup;
    /**
     * Set by showAt and reused as the anchor for the option pickers, so showAt must run before any
     * control tap; it does, because the controls are only tappable while this window is shown.
     */
    private View anchorView;
    /**
     * Starts from the stored album play speed and is replaced by the video's current speed for
     * album shares; getSpeedIndex and getSpeedText read it to pick the icon, colour and label.
     */
    private float playSpeed = PreferencesManager.getInstance().getAlbumPlaySpeed();
    /**
     * Rest mode index as used by the picker: 0 off, 1 stop after the current item, 2 and 3 the 30
     * and 60 minute timers; any other value leaves the rest icon and title as the layout defines
     * them.
     */
    private int restMode = 0;
    private boolean blackMode;
    private LinearLayout extraBtnLayout;
    private BaseApplication app;
    private int shareFrom;
    private boolean showMoreFun = true;
    /**
     * Derived from shareParam in initViews; an empty value tells the adapter so, and makes the
     * copy-link position (7) do nothing.
     */
    private String shareUrl;
    private ShareConfig.ShareParam shareParam;

    /**
     * shareParam must be non-null, since shareFrom is read from it at once. Album shares supply
     * black mode, speed, rest mode and the extra-controls flag; McnAlbumParam forces black mode;
     * any other type keeps the field defaults (stored speed, rest off, extras shown). These fields
     * must be set before initWindow, because initViews styles the views from them.
     */
    public BrateNixShareWindow(Context context, ShareConfig.ShareParam shareParam) {
        this.context = context;
        this.shareParam = shareParam;
        shareFrom = shareParam.shareFrom;
        if (app == null) {
            app = (BaseApplication) context.getApplicationContext();
        }

        if (shareParam instanceof ShareConfig.AlbumShareParam) {
            blackMode = ((ShareConfig.AlbumShareParam) shareParam).albumInfo.isBlackGlodStype;
            playSpeed = ((ShareConfig.AlbumShareParam) shareParam).videoBean.mCurSpeed;
            restMode = ((ShareConfig.AlbumShareParam) shareParam).videoBean.mCurRestMode;
            showMoreFun = ((ShareConfig.AlbumShareParam) shareParam).showMoreFun;
        } else if (shareParam instanceof ShareConfig.McnAlbumParam) {
            blackMode = true;
        }

        initWindow(context);
    }

    /**
     * Sets SYSTEM_UI_FLAG_HIDE_NAVIGATION on the popup's content view so the navigation bar is
     * hidden while it shows; a null window or content view is ignored.
     */
    public static void hideSystemUi(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.getContentView() != null) {
            popupWindow.getContentView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * For shareFrom 11 the window gets explicit screen pixel sizes, with the status bar height
     * taken off in portrait so the popup sits below it; an orientation that is neither landscape
     * nor portrait sets no size there. All other sources fill the parent. Focusable plus
     * outside-touchable lets a touch outside dismiss it, and the transparent background drawable
     * is what PopupWindow needs for that outside touch to be handled.
     */
    private void initWindow(Context context) {
        View layout = UIsUtils.inflate(context, R.layout.detailplay_half_share_webview, null);
        setContentView(layout);
        rootView = layout;
        if (shareFrom == 11) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setWidth(UIsUtils.getScreenWidth());
                setHeight(UIsUtils.getScreenHeight());
            } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setWidth(UIsUtils.getScreenWidth());
                setHeight(UIsUtils.getScreenHeight() - UIsUtils.getStatusBarHeight());
            }
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initViews();
    }

    /**
     * Binds the report, speed, rest and loop controls and the share grid, then applies the
     * black-mode overrides, then hides the playback controls for shareFrom 16 and 20. This order
     * matters: the black-mode block replaces the icons set just before it, and the final hide must
     * come last so nothing turns the layouts visible again.
     */
    private void initViews() {

        LinearLayout layout1 = (LinearLayout) rootView.findViewById(R.id.report_center_layout);
        layout1.setVisibility(View.VISIBLE);
        ((ImageView) rootView.findViewById(R.id.report_center_bt)).setOnClickListener(this);
        View bottom_gray_line = rootView.findViewById(R.id.bottom_gray_line);
        bottom_gray_line.setVisibility(View.GONE);

        rootView.findViewById(R.id.v_half_transparent).setOnClickListener(this);

        TextView btnCancel = ((TextView) rootView.findViewById(R.id.btn_share_cancel));
        btnCancel.setOnClickListener(this);

        LinearLayout speedlayout = (LinearLayout) rootView.findViewById(R.id.half_speed_layout);
        speedIcon = ((ImageView) rootView.findViewById(R.id.spped_center_bt));
        // Index 4 is both 1.0X and any speed not in the list. For example, a stored speed of 1.1
        // maps to 4 and shows the grey normal icon with the plain title, while 1.5 maps to 2 and
        // shows the red selected state with the title "1.5X".
        speedIcon.setImageResource(getSpeedIndex() == 4 ? R.drawable.speed_normal_icon : R.drawable.speed_select_icon);

        speedTitle = ((TextView) rootView.findViewById(R.id.spped_center_title));
        speedTitle.setText(getSpeedIndex() == 4 ? "倍速" : getSpeedText());
        speedTitle.setTextColor(getSpeedIndex() == 4 ? Color.parseColor("#888888") : Color.parseColor("#E42112"));
        speedlayout.setVisibility(View.VISIBLE);
        speedlayout.setOnClickListener(this);

        LinearLayout restlayout = (LinearLayout) rootView.findViewById(R.id.half_rest_layout);
        restIcon = ((ImageView) rootView.findViewById(R.id.rest_center_bt));
        restTitle = ((TextView) rootView.findViewById(R.id.rest_center_textview));
        if (restMode == 0) {
            restIcon.setImageResource(R.drawable.rest_normal_icon);
            restTitle.setText("定时休息");
        } else if (restMode == 1) {
            restIcon.setImageResource(R.drawable.rest_select_current);
            restTitle.setText("播完当前");
        } else if (restMode == 2) {
            restIcon.setImageResource(R.drawable.rest_select_current);
            restTitle.setText("30min");
        } else if (restMode == 3) {
            restIcon.setImageResource(R.drawable.rest_select_current);
            restTitle.setText("60min");
        }
        restTitle.setTextColor(restMode == 0 ? Color.parseColor("#888888") : Color.parseColor("#E42112"));
        restlayout.setVisibility(View.VISIBLE);
        restlayout.setOnClickListener(this);

        LinearLayout loopLayout = (LinearLayout) rootView.findViewById(R.id.half_loop_layout);
        loopIcon = ((ImageView) rootView.findViewById(R.id.loop_center_bt));
        loopTitle = ((TextView) rootView.findViewById(R.id.loop_center_textview));
        boolean loopplay = PreferencesManager.getInstance().getLoopPlay();
        loopIcon.setImageResource(loopplay ? R.drawable.playloop_select_icon : R.drawable.playloop_normal_icon);
        loopTitle.setTextColor(loopplay ? Color.parseColor("#E42112") : Color.parseColor("#888888"));
        loopLayout.setVisibility(View.VISIBLE);
        loopLayout.setOnClickListener(this);

        // the report entry is only shown for album shares
        if (shareParam instanceof ShareConfig.AlbumShareParam) {
            layout1.setVisibility(View.VISIBLE);
        } else {
            layout1.setVisibility(View.GONE);
        }


        // The adapter is told whether a share link exists, and it gets the platform list for this
        // shareFrom; the positions it reports back are the codes handled in
        // onShareChannelSelected.
        shareUrl = ShareHelper.getShareUrl(shareParam);
        GridView gridView = (GridView) rootView.findViewById(R.id.share_platform_list);
        SharePlatformAdapter adapter = new SharePlatformAdapter(this.context,
                new ShareClickListener() {
                    @Override
                    public void onPlatformClick(int position) {
                        onShareChannelSelected(position);
                    }
                }, !TextUtils.isEmpty(shareUrl));
        adapter.setList(ShareAppUtils.getSharePlatforms(shareFrom));
        adapter.setBlackMode(blackMode);
        gridView.setAdapter(adapter);

        extraBtnLayout = (LinearLayout) rootView.findViewById(R.id.extra_btn_list_layout);
        if (showMoreFun) {
            extraBtnLayout.setVisibility(View.VISIBLE);
        } else {
            extraBtnLayout.setVisibility(View.GONE);
        }


        // Repaints the grid, title, cancel button and extra row in the dark colour and swaps every
        // control icon for its black-mode drawable. It repeats the rest-mode branch so the icon
        // matches the current mode, using longer 30 and 60 minute labels than the default branch.
        if (blackMode) {
            gridView.setBackgroundColor(Color.parseColor("#21272E"));
            TextView shareText = (TextView) rootView.findViewById(R.id.share_text);
            btnCancel.setBackgroundColor(Color.parseColor("#21272E"));
            shareText.setBackground(context.getResources().getDrawable(R.drawable.share_title_blackmode_bg));
            extraBtnLayout.setBackgroundColor(Color.parseColor("#21272E"));

            shareText.setTextColor(Color.WHITE);
            btnCancel.setTextColor(Color.WHITE);
            speedIcon.setImageResource(getSpeedIndex() == 4 ? R.drawable.speed_normal_icon_blackmode : R.drawable.speed_select_icon_blackmode);
            loopIcon.setImageResource(loopplay ? R.drawable.playloop_select_icon_blackmode : R.drawable.playloop_normal_icon_blackmode);
            if (restMode == 0) {
                restIcon.setImageResource(R.drawable.rest_normal_icon_blackmode);
                restTitle.setText("定时休息");
            } else if (restMode == 1) {
                restIcon.setImageResource(R.drawable.rest_select_current_blackmode);
                restTitle.setText("播完当前");
            } else if (restMode == 2) {
                restIcon.setImageResource(R.drawable.rest_select_current_blackmode);
                restTitle.setText("30分钟后");
            } else if (restMode == 3) {
                restIcon.setImageResource(R.drawable.rest_select_current_blackmode);
                restTitle.setText("60分钟后");
            }
            restTitle.setTextColor(restMode == 0 ? Color.parseColor("#888888") : Color.parseColor("#E42112"));

            ((ImageView) rootView.findViewById(R.id.report_center_bt)).setImageResource(R.drawable.report_center_icon_blackmode);
            bottom_gray_line.setVisibility(View.GONE);
            rootView.findViewById(R.id.extra_btn_line).setVisibility(View.GONE);
        }

        // Sources 16 and 20 hide all three playback controls, while the report entry and the share
        // grid stay as set above.
        if (shareFrom == 16 || shareFrom == 20) {
            speedlayout.setVisibility(View.GONE);
            restlayout.setVisibility(View.GONE);
            loopLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Without a network it shows a toast and shares nothing. The page id defaults to brateNixPage
     * and is replaced only for shareFrom 4, 16, 17 and 18; for example, shareFrom 17 reports under
     * byFunPage. isAllowedJumpout is set before the helper runs. Positions 0 to 4 and 6 share and
     * then dismiss; 7 copies the link and dismisses only when a link exists; 8 resets the player
     * through the listener when one is set, then dismisses; 5 and any other value do nothing and
     * leave the window open.
     */
    private void onShareChannelSelected(int platform) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.load_data_no_net);
            return;
        }
        String pageId = PageIdConstant.brateNixPage;
        if (shareFrom == 4) {
            pageId = PageIdConstant.pictureSharePage;
        } else if (shareFrom == 17) {
            pageId = PageIdConstant.byFunPage;
        } else if (shareFrom == 16) {
            pageId = PageIdConstant.homeHotPage;
        } else if (shareFrom == 18) {
            pageId = PageIdConstant.upgcHomePage;
        }
        BaseApplication.getInstance().isAllowedJumpout = true;

        switch (platform) {
            case 0:
                shareWithFlag(true, pageId);
                closeWindow();
                break;
            case 1:
                shareWithFlag(false, pageId);
                closeWindow();
                break;
            case 2:
                shareToPlatform(pageId);
                closeWindow();
                break;
            case 3:
                shareViaDialog(pageId);
                closeWindow();
                break;
            case 4:
                shareToChannel(pageId);
                closeWindow();
                break;
            case 6:
                shareViaFragment(pageId);
                closeWindow();
                break;
            case 7:
                if (!TextUtils.isEmpty(shareUrl)) {
                    ShareHelper.copyToClipboard(shareUrl);
                    closeWindow();
                }

                break;
            case 8:
                if (listener != null) {
                    listener.reset();
                }
                closeWindow();
                break;
            default:

                break;
        }
    }

    /**
     * If WeiboShare reports the app as installed, the share is dispatched at once; otherwise a
     * network connection is required first, and without one only a toast is shown.
     */
    public void shareToPlatform(String pageId) {
        boolean hasSina = WeiboShare.getInstance().isWeiboInstalled();
        if (!hasSina) {
            if (NetworkUtils.isNetworkAvailable()) {
                dispatchShare(pageId);
            } else {
                ToastUtils.showToast(context, R.string.toast_net_null);
            }
        } else {
            dispatchShare(pageId);
        }
    }


    /**
     * Works as a toggle: a second call while the window is showing dismisses it instead of showing
     * it again. Hiding the system UI before showing keeps the navigation bar hidden while it is
     * visible.
     */
    public void showAt(View anchorView) {
        this.anchorView = anchorView;
        BrateNixShareWindow.hideSystemUi(this);
        if (!isShowing()) {
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_half_transparent || v.getId() == R.id.btn_share_cancel) {
            closeWindow();
        } else if (v.getId() == R.id.report_center_bt) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c6731", "举报", 1, null);
            // The cast relies on the report container being visible only for AlbumShareParam
            // shares, as initViews arranges; for any other type the button cannot be tapped.
            VideoBean videoBean = ((ShareConfig.AlbumShareParam) shareParam).videoBean;
            HalfPlayReportActivity.launch(context, videoBean);
            closeWindow();
        } else if (v.getId() == R.id.half_speed_layout) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c6729", null, 1, null);
            // The list order must match getSpeedIndex, because the picker preselects by that index
            // and the listener below maps each index back to a speed.
            List<String> list = new ArrayList<String>();
            list.add("3.0X");
            list.add("2.0X");
            list.add("1.5X");
            list.add("1.25X");
            list.add("1.0X");
            list.add("0.75X");
            optionPopup = new SharePopupWindow(context, list, getSpeedIndex(), blackMode);
            optionPopup.setListener(new SharePopupWindow.OnShareItemSelectedListener() {
                @Override
                public void onItemSelected(String itemName, int index) {
                    // The icon and title colour are refreshed from the newly picked index before
                    // playSpeed is updated below.
                    int clickType = 3;
                    if (speedIcon != null) {
                        speedIcon.setImageResource(index == 4 ? R.drawable.speed_normal_icon : R.drawable.speed_select_icon);
                        if (blackMode) {
                            speedIcon.setImageResource(index == 4 ? R.drawable.speed_normal_icon_blackmode : R.drawable.speed_select_icon_blackmode);
                        }
                        speedTitle.setTextColor(index == 4 ? Color.parseColor("#888888") : Color.parseColor("#E42112"));
                    }
                    // Index to speed and statistics value: 0 gives 3.0 and 7, down to 5 giving
                    // 0.75 and 2. For example, picking index 2 sets playSpeed to 1.5, records
                    // click type 5 and shows the 1.5X toast. An index outside 0 to 5 keeps the old
                    // speed and records click type 3.
                    if (index == 0) {
                        playSpeed = 3.0f;
                        clickType = 7;
                        showPlaySpeedToast("3.0X");
                    } else if (index == 1) {
                        playSpeed = 2.0f;
                        clickType = 6;
                        showPlaySpeedToast("2.0X");
                    } else if (index == 2) {
                        playSpeed = 1.5f;
                        clickType = 5;
                        showPlaySpeedToast("1.5X");
                    } else if (index == 3) {
                        playSpeed = 1.25f;
                        clickType = 4;
                        showPlaySpeedToast("1.25X");
                    } else if (index == 4) {
                        playSpeed = 1.0f;
                        clickType = 3;
                        showPlaySpeedToast("1.0X");
                    } else if (index == 5) {
                        playSpeed = 0.75f;
                        clickType = 2;
                        showPlaySpeedToast("0.75X");
                    }
                    StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c6729", null, clickType, null);

                    if (listener != null) {
                        listener.setVolume(playSpeed);
                    }
                }
            });
            // The picker is shown against the anchor first and this window is dismissed right
            // after, so only the picker stays on screen.
            optionPopup.toggle(anchorView);
            closeWindow();
        } else if (v.getId() == R.id.half_rest_layout) {
            List<String> list = new ArrayList<String>();
            list.add("不开启");
            list.add("播完当前");
            list.add("30:00");
            list.add("60:00");

            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c85", "rest", 0, null);

            // The picker opens with the current restMode preselected; its four entries line up
            // with rest modes 0 to 3.
            optionPopup = new SharePopupWindow(context, list, restMode, blackMode);
            optionPopup.setListener(new SharePopupWindow.OnShareItemSelectedListener() {
                @Override
                public void onItemSelected(String itemName, int index) {
                    if (restIcon != null) {
                        if (index == 0) {
                            restIcon.setImageResource(R.drawable.rest_normal_icon);
                            restTitle.setTextColor(Color.parseColor("#888888"));
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c85", "0001", 1, null);
                        } else if (index == 1) {
                            restIcon.setImageResource(R.drawable.rest_select_current);
                            restTitle.setTextColor(Color.parseColor("#E42112"));
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c85", "0002", 2, null);
                        } else if (index == 2) {
                            restIcon.setImageResource(R.drawable.rest_select_30min);
                            restTitle.setTextColor(Color.parseColor("#E42112"));
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c85", "0003", 3, null);
                        } else if (index == 3) {
                            restIcon.setImageResource(R.drawable.rest_select_60min);
                            restTitle.setTextColor(Color.parseColor("#E42112"));
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c85", "0004", 4, null);
                        }
                        // In black mode the icon set just above is replaced, so every active
                        // choice (1 to 3) shows the same current-mode icon rather than separate 30
                        // and 60 minute icons.
                        if (blackMode && index >= 0 && index <= 3) {
                            restIcon.setImageResource(index == 0 ? R.drawable.rest_normal_icon_blackmode : R.drawable.rest_select_current_blackmode);
                        }
                    }
                    restMode = index;
                    if (listener != null) {
                        // The picked rest index 0..3 goes to the player through seekTo; restMode
                        // is updated above, so a later picker built by this instance preselects it.
                        listener.seekTo(index);
                    }
                }
            });
            optionPopup.toggle(anchorView);
            closeWindow();
        } else if (v.getId() == R.id.half_loop_layout) {
            boolean loopplay = PreferencesManager.getInstance().getLoopPlay();
            // clickType holds the state before the tap (1 on, 0 off), so the icon and colour show
            // the opposite state. For example, with loop off, clickType is 0: the selected icon
            // and red title are shown, true is stored, and the statistic records 0 ^ 1 = 1, which
            // is the new state. The stored preference only flips when loopIcon is set.
            int clickType = (loopplay) ? 1 : 0;
            if (loopIcon != null) {
                loopIcon.setImageResource(clickType == 0 ? R.drawable.playloop_select_icon : R.drawable.playloop_normal_icon);
                if (blackMode) {
                    loopIcon.setImageResource(clickType == 0 ? R.drawable.playloop_select_icon_blackmode : R.drawable.playloop_normal_icon_blackmode);
                }
                loopTitle.setTextColor(clickType == 0 ? Color.parseColor("#E42112") : Color.parseColor("#888888"));
                loopplay = !loopplay;
                PreferencesManager.getInstance().setLoopPlay(loopplay);
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c90", "loopplay", clickType ^ 1, null);
            }
        }
    }



    private void showPlaySpeedToast(String speed) {
        ToastUtils.showToast("已为你开启 " + speed + " 倍速播放");
    }

    /**
     * Returns the label for a known non-normal speed; 1.0 and any unlisted speed fall back to the
     * generic speed title, matching index 4 in getSpeedIndex.
     */
    private String getSpeedText() {
        String speedText = "倍速";
        if (playSpeed == 3.0f) {
            speedText = "3.0X";
        } else if (playSpeed == 2.0f) {
            speedText = "2.0X";
        } else if (playSpeed == 1.5f) {
            speedText = "1.5X";
        } else if (playSpeed == 1.25f) {
            speedText = "1.25X";
        } else if (playSpeed == 0.75f) {
            speedText = "0.75X";
        }
        return speedText;
    }

    /**
     * Hands the stored share parameters to WeiboShare; context must be an Activity for the cast to
     * hold.
     */
    private void dispatchShare(String pageId) {
        ShareConfig.ShareParam param;
        param = this.shareParam;
        WeiboShare.getInstance().share((Activity) context, param, pageId);
    }

    private void closeWindow() {
        dismiss();
    }

    // index into the speed list; 4 is normal speed and any unknown speed
    private int getSpeedIndex() {
        int index = 4;
        if (playSpeed == 3.0f) {
            index = 0;
        } else if (playSpeed == 2.0f) {
            index = 1;
        } else if (playSpeed == 1.5f) {
            index = 2;
        } else if (playSpeed == 1.25f) {
            index = 3;
        } else if (playSpeed == 1.0f) {
            index = 4;
        } else if (playSpeed == 0.75f) {
            index = 5;
        }
        return index;
    }


    public SharePopupWindow getOptionPopup() {
        return optionPopup;
    }

    /**
     * Uses the Activity cast, and it is the only helper that is also given shareFrom.
     */
    public void shareViaFragment(String pageId) {
        FacebookShare.getInstance().share((Activity) context, shareParam, shareFrom, pageId);
    }

    /**
     * Needs context to be a FragmentActivity, unlike the Activity-only helpers.
     */
    public void shareViaDialog(String pageId) {
        QzoneShare.getInstance().share((FragmentActivity) context,shareParam, pageId);
    }

    public void shareToChannel(String pageId) {
        QQShareHelper.getInstance().share((FragmentActivity) context, shareParam, pageId);
    }

    /**
     * Position 0 calls this with true and position 1 with false, so a single helper serves both
     * targets, told apart by the flag.
     */
    public void shareWithFlag(boolean isToMoments, String pageId) {
        WeChatShareHelper.shareToWeChat((Activity) context, shareParam, isToMoments, pageId);
    }

    /**
     * Without a listener, speed and rest picks still update this window but reach no player, and
     * position 8 only dismisses.
     */
    public void setListener(PlayerControlListener listener) {
        this.listener = listener;
    }
}
