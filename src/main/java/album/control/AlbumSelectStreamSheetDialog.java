/*
 * Shows a bottom-anchored dialog that lists the playback stream levels 0 to 7 (low, standard,
 * high, super high, 720p, 1080p, 2K, 4K), hides the ones the current player cannot use, highlights
 * the active level and switches playback when a level is tapped. The constructor inflates the
 * layout, sets it as content and binds the eight row views. Callers refresh rows and highlight
 * through updateStreamButtons, then open the sheet through showSelectSheet or display. A tap goes
 * through onClick to selectStreamLevel, which checks the player state, stores the new level,
 * restarts playback or flags the controller for refresh, and logs a statistics action.
 * savedStreamLevel is shared between setStreamLevel, selectStreamLevel and the highlight logic.
 */
package album.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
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
 * Acts as its own click listener, so every stream row and the radio-group container route through
 * onClick.
 */
public class AlbumSelectStreamSheetDialog extends Dialog implements View.OnClickListener {
    protected Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private ImageView closeButton;
    private boolean isShowing = false;
    /**
     * -1 means no height cap; only another value makes the global layout listener shrink the
     * content view.
     */
    private int maxHeight = -1;
    /**
     * Points at this instance and must be set before initDialog runs, because initDialog and
     * setupLayoutListener reach the window through it.
     */
    private AlbumSelectStreamSheetDialog dialog;
    private RelativeLayout lowLayout;
    private RelativeLayout standardLayout;
    private RelativeLayout highLayout;
    private RelativeLayout superHighLayout;
    private RelativeLayout resolution720Layout;
    private RelativeLayout resolution1080Layout;
    private RelativeLayout resolution4kLayout;
    private RelativeLayout resolution2kLayout;
    /**
     * Index equals stream level, so streamLayouts[0] is the low row and streamLayouts[7] is the 4K
     * row; bindViews uses it only to attach the shared click listener.
     */
    private RelativeLayout[] streamLayouts;
    private TextView title4k, title2k, title1080, title720, titleSuperHigh, titleHigh, titleStandard, titleLow;
    /**
     * Holds the level to highlight while the player has no selected level; setStreamLevel writes
     * it, and selectStreamLevel writes the level in effect just before a switch.
     */
    private int savedStreamLevel;
    protected AlbumPlayManager playManager;

    public AlbumSelectStreamSheetDialog(Context cont, AlbumPlayManager playManager) {
        super(cont, R.style.AlbumDlnaDialogTheme);
        // Assigned before initDialog, which dereferences dialog to set gravity and content view.
        this.dialog = this;
        this.playManager = playManager;
        // The activity comes from the play manager, so playManager must be non-null here.
        this.activity = playManager.activity;
        // Passing false anchors the sheet to the bottom of the screen.
        this.initDialog(cont, false);
    }

    /**
     * Sets the minimum width to the shorter display side, so the sheet never exceeds the screen in
     * either orientation; a 1920x1080 display gives 1080. It runs on every show, so an orientation
     * change since the last show is picked up.
     */
    private void fitWidthToScreen() {
        if (this.dialog == null) return;
        Window window = this.dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (this.contentView != null)
            this.contentView.setMinimumWidth(Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * Maps a boolean to VISIBLE or GONE; GONE also frees the row's space in the layout.
     */
    private void setLayoutVisible(boolean visible, RelativeLayout layout) {
        if (!visible) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets gravity, inflates the layout once, and on a landscape display uses the display height
     * as the minimum width, as fitWidthToScreen does later. The listener and content view are
     * installed before binding, so every view lookup runs against the inflated tree.
     */
    private void initDialog(Context cont, boolean atTop) {
        this.context = cont;
        if (atTop) dialog.getWindow().setGravity(Gravity.TOP);
        else this.dialog.getWindow().setGravity(Gravity.BOTTOM);

        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Inflater and content view are created only when null, so a repeated call reuses the
        // existing tree instead of inflating again.
        if (this.inflater == null)
            this.inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.contentView == null) {
            this.contentView = (ViewGroup) this.inflater.inflate(R.layout.album_dlna_select_stream_dialog, null);
            if (dm.widthPixels > dm.heightPixels)
                this.contentView.setMinimumWidth(dm.heightPixels);
        }
        this.setupLayoutListener();
        this.bindViews(this.contentView);
    }

    /**
     * Picks the player's streamLevel when it has a selected level, otherwise savedStreamLevel, and
     * writes its name into the given label. Levels 5 and above use the ffdab176 color, lower
     * levels use ffffff.
     */
    private void updateStreamLabel(TextView txtStream) {
        PlayInfo currentPlayer=playManager.getCurrentPlayer();
        int level;
        if (currentPlayer.levelSelected) level = currentPlayer.streamLevel;
        else level = this.savedStreamLevel;
        txtStream.setText(PlayUtils.getStreamLevelName(level));
        if (level >= 5) {
            txtStream.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));
        } else {
            txtStream.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        }
        // Every title and row is reset first, so only the level chosen below stays highlighted
        // even when the level changed since the last call.
        this.title4k.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.title2k.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.title1080.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.title720.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.titleSuperHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.titleHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.titleStandard.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.titleLow.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
        this.lowLayout.setBackgroundResource(R.drawable.transparent);
        this.standardLayout.setBackgroundResource(R.drawable.transparent);
        this.highLayout.setBackgroundResource(R.drawable.transparent);
        this.superHighLayout.setBackgroundResource(R.drawable.transparent);
        this.resolution720Layout.setBackgroundResource(R.drawable.transparent);
        this.resolution1080Layout.setBackgroundResource(R.drawable.transparent);
        this.resolution2kLayout.setBackgroundResource(R.drawable.transparent);
        this.resolution4kLayout.setBackgroundResource(R.drawable.transparent);
        // Levels 0 to 4 get the E42112 title color with normal_hover_bg; levels 5 to 7 get
        // ffdab176 with vip_hover_bg. A level outside 0 to 7 leaves every row plain.
        switch (level) {
            case 0:
                this.titleLow.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));
                this.lowLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 1:
                this.titleStandard.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));
                this.standardLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 2:
                this.titleHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));
                this.highLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 3:
                this.titleSuperHigh.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));
                this.superHighLayout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 4:
                this.title720.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_E42112));
                this.resolution720Layout.setBackgroundResource(R.drawable.normal_hover_bg);
                break;
            case 5:
                this.title1080.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));
                this.resolution1080Layout.setBackgroundResource(R.drawable.vip_hover_bg);
                break;
            case 6:
                this.title2k.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));
                this.resolution2kLayout.setBackgroundResource(R.drawable.vip_hover_bg);
                break;
            case 7:
                this.title4k.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));
                this.resolution4kLayout.setBackgroundResource(R.drawable.vip_hover_bg);
        }
    }

    // Shows only the single stream the current source supports and marks it as the current level.
    private void applyStreamVisibility() {
        // A support type other than 0, 1 or 2 leaves the four lower rows as they were and does not
        // change streamLevel; the four higher rows are hidden in all cases.
        if (playManager.getCurrentPlayer() == null) return;
        VideoPlayInfo player = playManager.getCurrentPlayer();
        this.resolution4kLayout.setVisibility(View.GONE);
        this.resolution2kLayout.setVisibility(View.GONE);
        this.resolution720Layout.setVisibility(View.GONE);
        this.resolution1080Layout.setVisibility(View.GONE);
        switch (player.getStreamSupportType()) {
            case 0:
                this.superHighLayout.setVisibility(View.GONE);
                this.highLayout.setVisibility(View.GONE);
                this.lowLayout.setVisibility(View.GONE);
                this.standardLayout.setVisibility(View.VISIBLE);
                // Writes the level straight into the player, so later reads of streamLevel see 1
                // without any switch going through selectStreamLevel.
                player.streamLevel = 1;
                break;
            case 1:
                this.highLayout.setVisibility(View.GONE);
                this.standardLayout.setVisibility(View.GONE);
                this.lowLayout.setVisibility(View.GONE);
                this.superHighLayout.setVisibility(View.VISIBLE);
                this.superHighLayout.setEnabled(true);
                this.superHighLayout.setSelected(true);
                player.streamLevel = 3;
                break;
            case 2:
                this.lowLayout.setVisibility(View.GONE);
                this.superHighLayout.setVisibility(View.GONE);
                this.standardLayout.setVisibility(View.GONE);
                this.highLayout.setVisibility(View.VISIBLE);
                this.highLayout.setEnabled(true);
                this.highLayout.setSelected(true);
                player.streamLevel = 2;
        }

    }

    /**
     * Looks up each row and title in the inflated view. On a low-end device the 2K and 4K rows are
     * hidden right after lookup.
     */
    private void bindViews(View view) {
        this.closeButton = (ImageView) view.findViewById(R.id.album_dlna_dialog_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumSelectStreamSheetDialog.this.dismiss();
            }
        });
        this.lowLayout = (RelativeLayout) view.findViewById(R.id.full_low_text);
        this.standardLayout = (RelativeLayout) view.findViewById(R.id.full_standard_text);
        this.highLayout = (RelativeLayout) view.findViewById(R.id.full_high_text);
        this.superHighLayout = (RelativeLayout) view.findViewById(R.id.full_super_high_text);
        this.resolution720Layout = (RelativeLayout) view.findViewById(R.id.full_720_text);
        this.resolution1080Layout = (RelativeLayout) view.findViewById(R.id.full_1080_text);
        this.resolution2kLayout = (RelativeLayout) view.findViewById(R.id.full_2K_text);
        this.resolution4kLayout = (RelativeLayout) view.findViewById(R.id.full_4K_text);
        this.streamLayouts = new RelativeLayout[]{this.lowLayout, this.standardLayout, this.highLayout, this.superHighLayout, this.resolution720Layout, this.resolution1080Layout, this.resolution2kLayout, this.resolution4kLayout};
        this.title4k = (TextView) view.findViewById(R.id.full_4K_title);
        this.title2k = (TextView) view.findViewById(R.id.full_2K_title);
        this.title1080 = (TextView) view.findViewById(R.id.full_1080_title);
        this.title720 = (TextView) view.findViewById(R.id.full_720_title);
        this.titleSuperHigh = (TextView) view.findViewById(R.id.full_super_high_title);
        this.titleHigh = (TextView) view.findViewById(R.id.full_high_title);
        this.titleStandard = (TextView) view.findViewById(R.id.full_standard_title);
        this.titleLow = (TextView) view.findViewById(R.id.full_low_title);
        if (DeviceUtils2.isLowEndDevice(this.activity)) {
            LogInfo.log("leiting0421", "低端机不展示2K&4K码流！！！！");
            this.resolution2kLayout.setVisibility(View.GONE);
            this.resolution4kLayout.setVisibility(View.GONE);
        }
        // The container also routes through onClick, where its id matches no stream row and falls
        // to the dismiss branch.
        view.findViewById(R.id.full_loworhigh_radioGroup).setOnClickListener(this);

        // All eight rows share one listener, and onClick tells them apart by view id.
        for (int index = 0; index < this.streamLayouts.length; ++index)
            this.streamLayouts[index].setOnClickListener(this);

    }

    private void setupLayoutListener() {
        // The content must be set before the view tree observer is read, so the observer belongs
        // to the tree that is laid out in the window.
        if (this.dialog != null) this.dialog.setContentView(this.contentView);
        ViewTreeObserver observer = this.contentView.getViewTreeObserver();
        // The listener is never removed, so it runs on every layout pass and reapplies the cap
        // whenever the content grows past maxHeight.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Caps the content height at maxHeight once it has been measured
                if (AlbumSelectStreamSheetDialog.this.maxHeight != -1) {
                    int measuredHeight = AlbumSelectStreamSheetDialog.this.contentView.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = AlbumSelectStreamSheetDialog.this.contentView.getLayoutParams();
                    if (measuredHeight > AlbumSelectStreamSheetDialog.this.maxHeight) {
                        layoutParams.height = AlbumSelectStreamSheetDialog.this.maxHeight;
                        AlbumSelectStreamSheetDialog.this.contentView.setLayoutParams(layoutParams);
                    }

                }
            }
        });
    }

    /**
     * The label argument is not read here; opening goes through display and show, so the width is
     * adjusted first.
     */
    public void showSelectSheet(TextView text) {
        LogInfo.log("liuyue7", "AlbumSelectStreamSheetDialog--show");
        this.display();
    }

    /**
     * Each link of the playHelper, ad proxy and status informer chain is checked for null; if any
     * is missing, no notification is sent.
     */
    public void setQualityViewVisible(boolean visible) {
        if (this.playManager.getPlayHelper() != null && this.playManager.getPlayHelper().getAdProxy() != null && this.playManager.getPlayHelper().getAdProxy().getIVideoStatusInformer() != null) {
            this.playManager.getPlayHelper().getAdProxy().getIVideoStatusInformer().onQualityChangeViewVisible(visible);
        }

    }

    /**
     * Reports the quality view as hidden before closing; dismissDialog closes without that
     * notification.
     */
    @Override
    public void dismiss() {
        this.setQualityViewVisible(false);
        this.dismissDialog();
    }

    /**
     * Returns with the sheet still open when the media controller or player is missing; past those
     * checks the sheet always closes, even if no switch follows. A switch needs the level to be
     * supported, differ from the current one and the player to have no selected level; the cinema
     * sound check must also pass and the core must not be busy.
     */
    public void selectStreamLevel(int streamLevel, boolean hasLevelThisStream, String streamName) {
        LogInfo.log("leiting101", "clickStreamBtn 111111111111");
        if (playManager.getMediaController() == null) {
            LogInfo.log("leiting101", "clickStreamBtn 22222");
            return;
        }
        if (playManager.getCurrentPlayer() == null) {
            LogInfo.log("leiting101", "clickStreamBtn 22222");
            return;
        }
        VideoPlayInfo currentPlayer = playManager.getCurrentPlayer();
        // Computed before any state changes, because streamLevel is overwritten further down.
        boolean streamChanged = streamLevel != currentPlayer.streamLevel;
        this.dismiss();
        final AlbumMediaController2 mediaController = playManager.getMediaController();
        if (hasLevelThisStream && streamChanged && !currentPlayer.levelSelected) {
            // The cinema sound button's selected state goes to the VIP controller, and a false
            // result stops the switch with only a log line.
            boolean canSwitch = mediaController.vipController.checkCinemaSound(mediaController.getBottomController().getCinemaSoundButton().isSelected());
            if (canSwitch) {
                // A busy core ends the call here with no state changed, although the sheet is
                // already closed.
                if (playManager.getPlayerCore() != null && playManager.getPlayerCore().isBusy()) {
                    LogInfo.log("leiting101", "clickStreamBtn 4444444444");
                    return;
                }
                // The old level is kept so updateStreamLabel can show it while the player has no
                // selected level.
                this.savedStreamLevel = currentPlayer.streamLevel;
                mediaController.getBottomController().hideStreamMenu();
                mediaController.getBottomController().updateButtonState(mediaController.getBottomController().getStreamButton(), false);
                mediaController.vipController.setStreamName(streamName);
                currentPlayer.streamLevel = streamLevel;
                // The level is always saved to preferences, and to the application's memory level
                // only when the player's rememberLevel flag is set.
                PreferencesManager.getInstance().setPlayLevel(streamLevel);
                if (currentPlayer.rememberLevel) {
                    BaseApplication.getInstance().setMemoryPlayLevel(streamLevel);
                }

                currentPlayer.levelPending = false;
                mediaController.vipController.showSwitchingHint();
                currentPlayer.streamLevel = streamLevel;
                // Playback restarts at once when the album fragment is active or the player is not
                // a DoublePlayer; otherwise the controller is only marked with needsRefresh.
                if (this.playManager.albumFragment.isActive()|| currentPlayer.getPlayerType() != PlayInfo.PlayerType.DoublePlayer) {
                    currentPlayer.logEvent("重走播放流程", "切换码流");
                    currentPlayer.restartPlay(false, true);
                } else {
                    mediaController.needsRefresh = true;
                }
                // Each level logs action c675 with its own label and position, which do not follow
                // level order: level 0 logs position 8, level 5 logs 3, level 7 logs 10. A level
                // outside 0 to 7 logs nothing.
                switch (streamLevel) {
                    case 0:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", this.activity.getResources().getString(R.string.stream_low), 8, null);
                        break;
                    case 1:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", this.activity.getResources().getString(R.string.stream_smooth), 7, null);
                        break;
                    case 2:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", this.activity.getResources().getString(R.string.stream_standard), 6, null);
                        break;
                    case 3:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", this.activity.getResources().getString(R.string.stream_hd), 5, null);
                        break;
                    case 4:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", this.activity.getResources().getString(R.string.three_screen_SD), 4, null);
                        break;
                    case 5:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", "1080P", 3, null);
                        break;
                    case 6:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", "2K", 9, null);
                        break;
                    case 7:
                        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c675", "4K", 10, null);
                }
            } else {
                LogInfo.log("leiting101", "clickStreamBtn 33333");
            }
        } else {
            LogInfo.log("leiting101", "clickStreamBtn hasLevel --> " + hasLevelThisStream);
        }

    }

    /**
     * With a selected level, the rows come from the player's support type through
     * applyStreamVisibility and the label and highlight are left as they are. Without one, rows
     * follow the supporter flags and the label and highlight are then refreshed.
     */
    public void updateStreamButtons(TextView txtStream) {
        PlayInfo currentPlayer = this.playManager.getCurrentPlayer();
        if (currentPlayer == null) return;
        if (currentPlayer.levelSelected) {
            this.applyStreamVisibility();
        } else {
            AlbumStreamSupporter supporter = currentPlayer.streamSupporter;
            this.setLayoutVisible(supporter.has4k, this.resolution4kLayout);
            this.setLayoutVisible(supporter.has2k, this.resolution2kLayout);
            this.setLayoutVisible(supporter.has1080p, this.resolution1080Layout);
            this.setLayoutVisible(supporter.has720p, this.resolution720Layout);
            this.setLayoutVisible(supporter.hasSuperHd, this.superHighLayout);
            this.setLayoutVisible(supporter.hasHd, this.highLayout);
            this.setLayoutVisible(supporter.hasStandard, this.standardLayout);
            this.setLayoutVisible(supporter.hasLow, this.lowLayout);
            // These run after the supporter flags, so the 4K, 2K and 1080p rows end up hidden even
            // when the flags allow them.
            this.resolution4kLayout.setVisibility(View.GONE);
            this.resolution2kLayout.setVisibility(View.GONE);
            this.resolution1080Layout.setVisibility(View.GONE);
            this.updateStreamLabel(txtStream);
        }

    }

    /**
     * Returns without closing when there is no current player. Each row id maps to its level, its
     * supporter flag and its title text, so tapping 720p passes level 4, has720p and the 720
     * title.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (this.playManager.getCurrentPlayer() == null) return;
        AlbumStreamSupporter supporter = this.playManager.getCurrentPlayer().streamSupporter;
        if (viewId == R.id.full_low_text) {
            this.selectStreamLevel(0, supporter.hasLow, this.titleLow.getText().toString());
        } else if (viewId == R.id.full_standard_text) {
            this.selectStreamLevel(1, supporter.hasStandard, this.titleStandard.getText().toString());
        } else if (viewId == R.id.full_high_text) {
            this.selectStreamLevel(2, supporter.hasHd, this.titleHigh.getText().toString());
        } else if (viewId == R.id.full_super_high_text) {
            this.selectStreamLevel(3, supporter.hasSuperHd, this.titleSuperHigh.getText().toString());
        } else if (viewId == R.id.full_720_text) {
            this.selectStreamLevel(4, supporter.has720p, this.title720.getText().toString());
        } else if (viewId == R.id.full_1080_text) {
            this.selectStreamLevel(5, supporter.has1080p, this.title1080.getText().toString());
        } else if (viewId == R.id.full_2K_text) {
            this.selectStreamLevel(6, supporter.has2k, this.title2k.getText().toString());
        } else if (viewId == R.id.full_4K_text) {
            this.selectStreamLevel(7, supporter.has4k, this.title4k.getText().toString());
        } else {
            this.dismiss();
        }

    }

    /**
     * Width is fitted before the window is shown, so the first layout already uses the adjusted
     * minimum width.
     */
    @Override
    public void show() {
        this.fitWidthToScreen();
        super.show();
    }

    /**
     * Only stores the level; it has no effect on screen until updateStreamButtons or
     * updateStreamLabel runs again.
     */
    public void setStreamLevel(int level) {
        this.savedStreamLevel = level;
    }

    public void display() {
        this.show();
    }

    /**
     * Closes the window directly, skipping the quality-view notification in the overridden
     * dismiss.
     */
    public void dismissDialog() {
        super.dismiss();
    }
}
