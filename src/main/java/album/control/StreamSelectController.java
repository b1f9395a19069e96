/*
 * Shows a panel of stream-quality rows, levels 0 to 7 from low through 4K, over the player and
 * switches playback to the row the user picks. show() inflates the panel once into the floating
 * container. On every opening, updateStreamAvailability shows only the rows the current stream
 * supports, or just the locked level, and updateStreamTexts labels and highlights the level in
 * use. A row click goes through onClick to switchStream, which checks availability, lock state,
 * cinema sound and player busy. It then stores the new level in the play info, the preferences and
 * this controller, and restarts playback or flags the controller for a refresh. currentStreamLevel
 * is the level highlighted while the stream is unlocked and can also be set from outside through
 * setCurrentStreamLevel.
 */
package album.control;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.flow.model.AlbumStreamSupporter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.utils.DeviceUtils2;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.album.controller.AlbumMediaController2;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

/**
 * 此类用来处理清晰度选择面板
 */
public class StreamSelectController extends BaseController implements View.OnClickListener {
    /**
     * Defaults to 0 until switchStream or setCurrentStreamLevel sets it. It is read only for
     * display while the stream is unlocked.
     */
    private int currentStreamLevel;
    /**
     * Replaced by each setListener call. A null value is allowed because every use checks for it
     * first.
     */
    private StreamPanelListener listener;
    /**
     * Row order matches the level numbers used by the switch statements, 0 = low up to 7 = 4K.
     * Here it is only used to attach click listeners.
     */
    private RelativeLayout[] layouts;
    private RelativeLayout lowLayout;
    private RelativeLayout standardLayout;
    private RelativeLayout highLayout;
    private RelativeLayout superHighLayout;
    private RelativeLayout layout720;
    private RelativeLayout layout1080;
    private RelativeLayout layout2K;
    private RelativeLayout layout4K;
    private TextView titleLow;
    private TextView titleStandard;
    private TextView titleHigh;
    private TextView titleSuperHigh;
    private TextView title720;
    private TextView title1080;
    private TextView title2K;
    private TextView title4K;
    /**
     * Null until the first show(). updateStreamAvailability and isShowing return early or false
     * while it is null.
     */
    private View panelView;
    //记录文字颜色
    private int normalTextColor = BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffa1a1a1);
    private int selectedTextColor = BaseApplication.getInstance().getResources().getColor(R.color.letv_main_red);

    /**
     * Called with true from show() and false from hide().
     */
    public interface StreamPanelListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public StreamSelectController(final AlbumPlayManager player) {
        super(player);
    }

    /**
     * Maps a support flag to VISIBLE or GONE. It never uses INVISIBLE, so hidden rows take up no
     * space.
     */
    private void setLayoutVisible(boolean visible, RelativeLayout layout) {
        if (!visible) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a current player and all row views set up. Its only caller, updateStreamAvailability,
     * checks both before calling it.
     */
    private void updateStreamTexts(TextView currentStreamText) {
        PlayInfo currentPlayInfo = player.getCurrentPlayer();
        int streamLevel;
        //大于等于5的都为会员码流，1080，2K,4K
        if (currentPlayInfo.streamLocked) {
            // While locked, the label follows the play info's level. showSelectedLayout has just
            // set that to the locked level.
            streamLevel = currentPlayInfo.streamLevel;
        } else {
            streamLevel = currentStreamLevel;
        }
        // The external label's color depends only on the level: 5 and above use
        // letv_color_ffdab176, lower levels use letv_color_ffffff.
        currentStreamText.setText(PlayUtils.getStreamLevelName(streamLevel));
        if (streamLevel >= 5) {
            currentStreamText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));
        } else {
            currentStreamText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        }
        // All eight titles and backgrounds are reset first, so only the row picked by the switch
        // below stays highlighted.
        title4K.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        title2K.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        title1080.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        title720.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        titleSuperHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        titleHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        titleStandard.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        titleLow.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));

        lowLayout.setBackgroundResource(R.drawable.transparent);
        standardLayout.setBackgroundResource(R.drawable.transparent);
        highLayout.setBackgroundResource(R.drawable.transparent);
        superHighLayout.setBackgroundResource(R.drawable.transparent);
        layout720.setBackgroundResource(R.drawable.transparent);
        layout1080.setBackgroundResource(R.drawable.transparent);
        layout2K.setBackgroundResource(R.drawable.transparent);
        layout4K.setBackgroundResource(R.drawable.transparent);

        // Levels 0 to 4 get the red title with normal_hover_bg and levels 5 to 7 get
        // letv_color_ffdab176 with vip_hover_bg. A level outside 0 to 7 leaves every row
        // unhighlighted. Example: after switching to 720, streamLevel is 4, so title720 turns red
        // and layout720 gets normal_hover_bg.
        switch (streamLevel) {
            case 0:

                titleLow.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));
                lowLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 1:
                titleStandard.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));

                standardLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 2:
                titleHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));

                highLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 3:
                titleSuperHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));

                superHighLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 4:
                title720.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));

                layout720.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 5:
                title1080.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));

                layout1080.setBackgroundResource(R.drawable.vip_hover_bg);
                break;
            case 6:
                title2K.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));

                layout2K.setBackgroundResource(R.drawable.vip_hover_bg);
                break;
            case 7:
                title4K.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));

                layout4K.setBackgroundResource(R.drawable.vip_hover_bg);
                break;
            default:
                break;
        }
    }

    /**
     * Used only while the stream is locked. It leaves exactly one row visible, the locked one,
     * without checking the device or system-version filters applied in the unlocked branch.
     */
    private void showSelectedLayout() {

        if (player.getCurrentPlayer() == null) {
            return;
        }
        VideoPlayInfo currentPlayer = player.getCurrentPlayer();
        // This write to streamLevel must come before updateStreamTexts, which reads streamLevel on
        // the locked path to choose the label and highlight.
        currentPlayer.streamLevel = currentPlayer.getLockedStreamLevel();

        // An unknown locked level matches no case, so every row keeps the visibility it had
        // before.
        switch (currentPlayer.getLockedStreamLevel()) {
            case 0:
                lowLayout.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                break;

            case 1:
                standardLayout.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            case 2:
                highLayout.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            case 3:
                superHighLayout.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            case 4:   //720p
                layout720.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            case 5:   //1080p
                layout1080.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            case 6:   //2K
                layout2K.setVisibility(View.VISIBLE);
                layout4K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            case 7:  //4k
                layout4K.setVisibility(View.VISIBLE);
                layout2K.setVisibility(View.GONE);
                layout720.setVisibility(View.GONE);
                layout1080.setVisibility(View.GONE);
                superHighLayout.setVisibility(View.GONE);
                highLayout.setVisibility(View.GONE);
                standardLayout.setVisibility(View.GONE);
                lowLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Runs once, after the panel is inflated and attached in show().
     */
    private void initViews(View targetView) {
        lowLayout = (RelativeLayout) targetView.findViewById(R.id.full_low_text);
        standardLayout = (RelativeLayout) targetView.findViewById(R.id.full_standard_text);
        highLayout = (RelativeLayout) targetView.findViewById(R.id.full_high_text);
        superHighLayout = (RelativeLayout) targetView.findViewById(R.id.full_super_high_text);
        layout720 = (RelativeLayout) targetView.findViewById(R.id.full_720_text);
        layout1080 = (RelativeLayout) targetView.findViewById(R.id.full_1080_text);
        layout2K = (RelativeLayout) targetView.findViewById(R.id.full_2K_text);
        layout4K = (RelativeLayout) targetView.findViewById(R.id.full_4K_text);
        // The array lists the rows as lowLayout, standardLayout, highLayout, superHighLayout,
        // layout720, layout1080, layout2K, layout4K. The loop below uses it to attach one click
        // handler to all eight.
        layouts = new RelativeLayout[]{lowLayout, standardLayout, highLayout, superHighLayout, layout720, layout1080, layout2K, layout4K};
        title4K = (TextView) targetView.findViewById(R.id.full_4K_title);
        title2K = (TextView) targetView.findViewById(R.id.full_2K_title);
        title1080 = (TextView) targetView.findViewById(R.id.full_1080_title);
        title720 = (TextView) targetView.findViewById(R.id.full_720_title);
        titleSuperHigh = (TextView) targetView.findViewById(R.id.full_super_high_title);
        titleHigh = (TextView) targetView.findViewById(R.id.full_high_title);
        titleStandard = (TextView) targetView.findViewById(R.id.full_standard_title);
        titleLow = (TextView) targetView.findViewById(R.id.full_low_title);

        //低端机过滤4k、2K码流
        if (DeviceUtils2.isLowEndDevice(activity)) {
            // This hiding lasts only until the first updateStreamAvailability call, which resets
            // visibility for every row on each show().
            LogInfo.log("leiting0421", "低端机不展示2K&4K码流！！！！");
            layout2K.setVisibility(View.GONE);
            layout4K.setVisibility(View.GONE);
        }

        // A click on the radio group area reaches onClick, matches no row id, and closes the panel
        // there.
        targetView.findViewById(R.id.full_loworhigh_radioGroup).setOnClickListener(this);
        // This listener is replaced in show() by one that calls hide() directly, since a view
        // keeps only its last click listener.
        panelView.setOnClickListener(this);
        for (int i = 0; i < layouts.length; i++) {
            RelativeLayout layout = layouts[i];
            layout.setOnClickListener(this);
        }
    }

    /**
     * The argument is the external label that updateStreamTexts rewrites with the current level's
     * name and color.
     */
    public void show(TextView currentStreamText) {
        if (panelView == null) {
            panelView = LayoutInflater.from(activity).inflate(R.layout.layout_full_controller_select_stream, null);
            RelativeLayout sContainer = player.getMediaController().getFloatingContainer();

            if ("LivePlayActivity".equals(player.activity.getClass().getSimpleName())) {
                sContainer.setVisibility(View.VISIBLE);
            }
            // Unlike the speed panel, this panel is only as wide as its content, while its height
            // fills the floating container.
            sContainer.addView(panelView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            initViews(panelView);
            // Set after initViews so it replaces the onClick listener there. Background taps
            // therefore close the panel even while there is no current player, which onClick would
            // otherwise return on.
            panelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    hide();
                }
            });
        }
        panelView.setVisibility(View.VISIBLE);
        // Visibility is set before this call. updateStreamAvailability returns early only if there
        // is no panel or no current player, and in those cases the rows keep their previous state.
        updateStreamAvailability(currentStreamText);
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
        setQualityViewVisible(true);
        // A statistics event is sent on every opening, including when the panel is already
        // showing.
        StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c67", "1005", 5, null);
    }

    /**
     * Requests level 2 using the hasHd flag and a fixed name, bypassing the panel.
     */
    public void clickSd() {
        PlayInfo currentPlayInfo = player.getCurrentPlayer();
        // If there is no current player, reading streamSupporter throws. The catch only logs it,
        // so nothing switches.
        try {
            switchStream(2, currentPlayInfo.streamSupporter.hasHd, "标清");
        } catch (Exception e) {
            e.printStackTrace();
            LogInfo.log("leiting101", "e :" + e.toString());
        }

    }

    /**
     * Every row passes its level, its availability flag from the stream supporter and its
     * on-screen title. Whether anything switches is decided in switchStream.
     */
    @Override
    public void onClick(View v) {
        int ids = v.getId();
        // With no current player the click is dropped, the panel stays open, and the else branch's
        // hide() is not reached.
        if (player.getCurrentPlayer() == null) {
            return;
        }
        AlbumStreamSupporter streamSupports = player.getCurrentPlayer().streamSupporter;

        if (ids == R.id.full_low_text) {
            switchStream(0, streamSupports.hasLow, titleLow.getText().toString());
        } else if (ids == R.id.full_standard_text) {
            switchStream(1, streamSupports.hasStandard, titleStandard.getText().toString());
        } else if (ids == R.id.full_high_text) {
            switchStream(2, streamSupports.hasHd, titleHigh.getText().toString());
        } else if (ids == R.id.full_super_high_text) {
            switchStream(3, streamSupports.hasSuperHd, titleSuperHigh.getText().toString());
        } else if (ids == R.id.full_720_text) {
            switchStream(4, streamSupports.has720p, title720.getText().toString());
        } else if (ids == R.id.full_1080_text) {
            switchStream(5, streamSupports.has1080p, title1080.getText().toString());
        } else if (ids == R.id.full_2K_text) {
            switchStream(6, streamSupports.has2k, title2K.getText().toString());
        } else if (ids == R.id.full_4K_text) {
            switchStream(7, streamSupports.has4k, title4K.getText().toString());
        } else {
            // Reached for the radio group area, or any other view with this listener that is not a
            // row.
            hide();
        }
    }

    /**
     * 切换清晰度
     *
     * @param level     选择的清晰度
     * @param hasLevel  选择清晰度所对应的码流状态
     * @param levelName 选择清晰度所对应的名字
     */
    public void switchStream(int level, boolean hasLevel, String levelName) {
        // Example: at level 2, tapping the 720 row with has720p true gives level 4. The change
        // check passes, the panel closes, and if the cinema-sound check passes and the core is not
        // busy, the level is stored and playback restarts or is flagged for refresh.
        LogInfo.log("leiting101", "clickStreamBtn 111111111111");
        // Returning here skips hide(), so the panel stays as it is.
        if (player.getMediaController() == null || player.getCurrentPlayer() == null) {
            LogInfo.log("leiting101", "clickStreamBtn 22222");
            return;
        }

        VideoPlayInfo currentPlayer = player.getCurrentPlayer();
        // Compared against the level now stored in the play info, before anything else changes it.
        boolean codeRateChanged = (level != currentPlayer.streamLevel);
        // The panel closes as soon as a player exists, even if a later guard rejects the switch.
        hide();
        AlbumMediaController2 controller = player.getMediaController();
        // Picking an unsupported level, the current level, or any level while the stream is locked
        // ends here after closing the panel.
        if (!hasLevel || !codeRateChanged || currentPlayer.streamLocked) {
            LogInfo.log("leiting101", "clickStreamBtn hasLevel --> " + hasLevel);
            return;
        }
        // The cinema-sound check gets the bottom controller's cinema-sound button state. A false
        // result stops the switch.
        if (!controller.vipController.checkCinemaSound(controller.getBottomController().getCinemaSoundButton().isSelected())) {
            LogInfo.log("leiting101", "clickStreamBtn 33333");
            return;
        }
        // A busy player core also stops the switch. Up to this point nothing has been changed
        // except the panel's visibility.
        if (player.getPlayerCore() != null && player.getPlayerCore().isBusy()) {
            LogInfo.log("leiting101", "clickStreamBtn 4444444444");
            return;
        }

        // The chosen level is remembered here; updateStreamTexts highlights this value while
        // the stream is unlocked.
        currentStreamLevel = level;
        // The bottom controller's stream menu closes and its stream button is set to the false
        // state, before the VIP controller shows the new name.
        controller.getBottomController().hideStreamMenu();
        controller.getBottomController().updateButtonState(controller.getBottomController().getStreamButton(), false);
        controller.vipController.setStreamName(levelName);

        currentPlayer.streamLevel = level;
        // The chosen level is saved as a preference every time. It is also kept in application
        // memory, but only when the play info has rememberLevel set.
        PreferencesManager.getInstance().setPlayLevel(currentPlayer.streamLevel);
        if (currentPlayer.rememberLevel) {
            BaseApplication.getInstance().setMemoryPlayLevel(currentPlayer.streamLevel);
        }

        // A manual pick turns off automatic stream-level selection for this play info.
        currentPlayer.autoStreamLevel = false;
        controller.vipController.showSwitchingHint();
        currentPlayer.streamLevel = level;

        // Playback restarts right away when the album fragment is active or the player type is not
        // DoublePlayer. Otherwise the media controller's needsRefresh flag is set instead.
        if (player.albumFragment.isActive() || currentPlayer.getPlayerType() != PlayInfo.PlayerType.DoublePlayer) {
            currentPlayer.logEvent("重走播放流程", "切换码流");
            currentPlayer.restartPlay(false, true);
        } else {
            controller.needsRefresh = true;
        }

        // One statistics event is sent per successful switch. Levels 0 to 7 send the numbers 8, 7,
        // 6, 5, 4, 3, 9, 10 in that order, and levels outside 0 to 7 send nothing.
        switch (level) {
            case 0:
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", activity.getResources().getString(R.string.stream_low), 8, null);
                break;
            case 1:

                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", activity.getResources().getString(R.string.stream_smooth), 7, null);
                break;
            case 2:

                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", activity.getResources().getString(R.string.stream_standard), 6, null);
                break;
            case 3:
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", activity.getResources().getString(R.string.stream_hd), 5, null);
                break;
            case 4:   //720p
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", activity.getResources().getString(R.string.three_screen_SD), 4, null);
                break;
            case 5:   //1080p
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", "1080P", 3, null);
                break;
            case 6:   //2K

                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", "2K", 9, null);
                break;
            case 7:  //4k
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c675", "4K", 10, null);
                break;
            default:
                break;
        }

    }

    /**
     * 隐藏面板
     */
    public void hide() {
        // Can be called before the first show(). The listener and setQualityViewVisible are
        // notified regardless.
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        setQualityViewVisible(false);
    }

    /**
     * Call this again while the panel is open to refresh rows and labels after the current
     * player's stream data changes.
     */
    public void updateStreamAvailability(TextView currentStreamText) {
        // Returns silently before the first show() and when there is no current player, leaving
        // the label unchanged.
        if (panelView == null)
            return;

        if (player.getCurrentPlayer() == null) {
            return;
        }

        PlayInfo currentPlayInfo = player.getCurrentPlayer();
        // A locked stream shows only its locked row. Its label and highlight come from the play
        // info, not currentStreamLevel.
        if (currentPlayInfo.streamLocked) {
            showSelectedLayout();
            updateStreamTexts(currentStreamText);
            return;
        } else {
            AlbumStreamSupporter streamInfo = currentPlayInfo.streamSupporter;
            // Every row is set from the supporter's flags on each call, which also undoes the
            // low-end hiding done in initViews.
            setLayoutVisible(streamInfo.has4k, layout4K);
            setLayoutVisible(streamInfo.has2k, layout2K);
            setLayoutVisible(streamInfo.has1080p, layout1080);
            setLayoutVisible(streamInfo.has720p, layout720);
            setLayoutVisible(streamInfo.hasSuperHd, superHighLayout);
            setLayoutVisible(streamInfo.hasHd, highLayout);
            setLayoutVisible(streamInfo.hasStandard, standardLayout);
            setLayoutVisible(streamInfo.hasLow, lowLayout);
            //系统版本不高于7.0时不展示2K及4K码流
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || DeviceUtils2.isLowEndDevice(activity)) {
                // Runs after the flags, so on API 24 or lower, or on low-end devices, 2K and 4K
                // stay hidden even when has2k or has4k is true.
                layout4K.setVisibility(View.GONE);
                layout2K.setVisibility(View.GONE);
            }
        }
        // Runs only on the unlocked path, because the locked path has already refreshed the texts
        // and returned.
        updateStreamTexts(currentStreamText);
    }

    /**
     * False before the first show() and after hide().
     */
    public boolean isShowing() {
        return panelView != null && panelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the level last chosen through switchStream or setCurrentStreamLevel, which may
     * differ from the play info's streamLevel.
     */
    public int getCurrentStreamLevel() {
        return currentStreamLevel;
    }

    public void setListener(StreamPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the level highlighted while the stream is unlocked. It does not touch the play
     * info or redraw the panel until the next updateStreamAvailability.
     */
    public void setCurrentStreamLevel(int streamLevel) {
        currentStreamLevel = streamLevel;
    }
}
