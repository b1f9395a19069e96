/*
 * Shows a panel of six playback-speed buttons over the player, saves the chosen speed as a
 * preference and applies it to playback. show() inflates the panel once into the media
 * controller's floating container and wires its clicks to onClick. Each time the panel opens, the
 * buttons are recolored from the stored speed. onClick maps a button to a speed and passes it to
 * setPlaySpeed. setPlaySpeed checks the top controller, the stored speed and the player core, then
 * saves the speed, refreshes the top and bottom speed indicators, applies the speed and closes the
 * panel. Other panel clicks close it while a current player exists.
 */
package album.control;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.flow.model.AlbumStreamSupporter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.utils.DeviceUtils2;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.album.controller.AlbumMediaControllerBottom;
import app.album.controller.AlbumTopController;

/**
 * Lazily built speed panel; player and activity are used here as inherited members and must be set
 * by the constructor's super call before show() runs.
 */
public class SpeedSelectController extends BaseController implements View.OnClickListener {
    /**
     * Null until the first show(), which is what isShowing() and hide() test for.
     */
    private View panelView;
    /**
     * Notified on every show() and hide(); may stay null, since each use checks for it first.
     */
    private SpeedPanelListener listener;
    //记录文字颜色
    private int normalTextColor = BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffffff);
    /**
     * Applied to the single button whose speed matches the stored preference; normalTextColor goes
     * to the rest.
     */
    private int selectedTextColor = BaseApplication.getInstance().getResources().getColor(R.color.letv_main_red);
    private RadioGroup speedGroup;
    private RadioButton speed075Button;
    private RadioButton speed1Button;
    private RadioButton speed125Button;
    private RadioButton speed15Button;
    private RadioButton speed2Button;
    private RadioButton speed3Button;
    /**
     * Ordered from slowest to fastest, so an array index equals the speedIndex computed in
     * updateSpeedTextColors (0 = 0.75X … 5 = 3.0X).
     */
    private RadioButton[] speedButtons;

    public interface SpeedPanelListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public SpeedSelectController(AlbumPlayManager player) {
        super(player);
    }

    /**
     * Needs speedButtons, which only initViews fills, so it may only run after the first show().
     */
    private void updateSpeedTextColors() {
        float albumPlaySpeed = PreferencesManager.getInstance().getAlbumPlaySpeed();
        // A stored value outside the six known speeds keeps index 0, so the 0.75X button is then
        // colored as selected; the exact float comparisons work because each listed speed is
        // exactly representable in binary.
        int speedIndex = 0;
        if (albumPlaySpeed == 3.0f) {
            speedIndex = 5;
        } else if (albumPlaySpeed == 2.0f) {
            speedIndex = 4;
        } else if (albumPlaySpeed == 1.5f) {
            speedIndex = 3;
        } else if (albumPlaySpeed == 1.25f) {
            speedIndex = 2;
        } else if (albumPlaySpeed == 1.0f) {
            speedIndex = 1;
        } else if (albumPlaySpeed == 0.75f) {
            speedIndex = 0;
        }
        for (int i = 0; i < speedButtons.length; i++) {
            RadioButton speedButton = speedButtons[i];
            if (speedIndex == i) {
                speedButton.setTextColor(selectedTextColor);
            } else {
                speedButton.setTextColor(normalTextColor);
            }
        }
    }

    /**
     * Runs once, right after the panel is inflated and attached in show().
     */
    private void initViews(View targetView) {
        speedGroup = (RadioGroup) targetView.findViewById(R.id.speed_radio_gp);
        speed075Button = (RadioButton) targetView.findViewById(R.id.speed_075X);
        speed1Button = (RadioButton) targetView.findViewById(R.id.speed_1X);
        speed125Button = (RadioButton) targetView.findViewById(R.id.speed_125X);
        speed15Button = (RadioButton) targetView.findViewById(R.id.speed_15X);
        speed2Button = (RadioButton) targetView.findViewById(R.id.speed_2X);
        speed3Button = (RadioButton) targetView.findViewById(R.id.speed_3X);
        speedButtons = new RadioButton[]{
                speed075Button,
                speed1Button,
                speed125Button,
                speed15Button,
                speed2Button,
                speed3Button};
        // The 2X and 3X buttons are hidden only on low-end devices, but they stay in speedButtons
        // and are still recolored.
        if (DeviceUtils2.isLowEndDevice(activity)) {
            LogInfo.log("leiting0421", "低端机不展示2倍&3倍速播放");
            speed2Button.setVisibility(View.GONE);
            speed3Button.setVisibility(View.GONE);
        }
        // A click on the panel background reaches onClick with an id that matches no button, so it
        // falls to the hide() branch.
        panelView.setOnClickListener(this);
        for (int i = 0; i < speedButtons.length; i++) {
            RadioButton radioButton = speedButtons[i];
            radioButton.setOnClickListener(this);
        }
        //调整item的位置
        int height1 = UIsUtils.getMinScreen();
        // The top padding centers six 44dp rows with five 10dp gaps between them on the screen's
        // shorter side. Example: if getMinScreen() is 1080 and dipToPx gives 132 and 30, the
        // padding is (1080 − 792 − 150) / 2 = 69. It turns negative when the rows are taller than
        // the screen, and it still counts six rows after 2X and 3X are hidden.
        int height2 = 6 * UIsUtils.dipToPx(44.0f);
        int height3 = 5 * UIsUtils.dipToPx(10.0f);
        int height = (height1 - height2 - height3) / 2;
        speedGroup.setPadding(0, height, 0, 0);
    }

    //设置播放速度
    private void setPlaySpeed(float speed) {

        // Any guard that returns leaves the preference, the indicators and the panel unchanged, so
        // tapping the speed already in use keeps the panel open.
        AlbumTopController topController = player.getMediaController().getTopController();
        AlbumMediaControllerBottom bottomController = player.getMediaController().getBottomController();
        if (!topController.isSpeedEnabled()) {
            return;
        }

        //相同倍速不设置
        if (speed == PreferencesManager.getInstance().getAlbumPlaySpeed()) {
            return;
        }

        // This is the last guard. After it, the preference is written before updateSpeedTextColors
        // runs, because that method reads the speed back to choose the highlighted button.
        if (player.getPlayerCore() != null && player.getPlayerCore().isBusy()) {
            return;
        }

        //变更存储标识位
        PreferencesManager.getInstance().setAlbumPlaySpeed(speed);
        //吊顶倍速UI
        updateSpeedTextColors();
        //主控制器倍速UI
        topController.updateSpeedIcon();
        bottomController.updateSpeedText();

        //更新倍速
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            // In listen mode the speed goes through the activity, and only when that activity is
            // an AlbumPlayActivity. Otherwise the top controller applies it.
            if (activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) activity).setPlaybackSpeed(speed);
            }
        } else {
            topController.applyPlaybackSpeed(speed);
        }

        if (isShowing()) {
            hide();
        }
    }

    /**
     * Does nothing at all, not even closing the panel, while the play manager has no current
     * player.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (player.getCurrentPlayer() == null) {
            return;
        }
        AlbumStreamSupporter streamSupports = player.getCurrentPlayer().streamSupporter;
        // For each speed button, the toast shows and the statistics event is sent whether or not
        // setPlaySpeed goes on to change the speed. The numeric argument runs 2 to 7 for 0.75X
        // through 3.0X.
        if (id == R.id.speed_3X) {
            ToastUtils.showToast("已为你开启 3.0X 倍速播放");
            setPlaySpeed(3.0f);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c6729", "", 7, null);
        } else if (id == R.id.speed_2X) {
            ToastUtils.showToast("已为你开启 2.0X 倍速播放");
            setPlaySpeed(2.0f);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c6729", "", 6, null);
        } else if (id == R.id.speed_15X) {
            ToastUtils.showToast("已为你开启 1.5X 倍速播放");
            setPlaySpeed(1.5f);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c6729", "", 5, null);
        } else if (id == R.id.speed_1X) {
            ToastUtils.showToast("已为你开启 1.0X 倍速播放");
            setPlaySpeed(1.0f);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c6729", "", 3, null);
        } else if (id == R.id.speed_075X) {
            ToastUtils.showToast("已为你开启 0.75X 倍速播放");
            setPlaySpeed(0.75f);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c6729", "", 2, null);
        } else if (id == R.id.speed_125X) {
            ToastUtils.showToast("已为你开启 1.25X 倍速播放");
            setPlaySpeed(1.25f);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c6729", "", 4, null);
        } else {
            hide();
        }
    }

    /**
     * Returns false before the first show(), since the panel does not exist yet.
     */
    public boolean isShowing() {
        return panelView != null && panelView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        // Inflation, attaching and view wiring happen only on the first call; later calls reuse
        // the same view.
        if (panelView == null) {
            panelView = LayoutInflater.from(activity).inflate(R.layout.layout_full_controller_select_speed, null);
            RelativeLayout constainor = player.getMediaController().getFloatingContainer();

            // The floating container is forced visible only when the activity's simple class name
            // is LivePlayActivity. For any other activity its current visibility is left as it is.
            if ("LivePlayActivity".equals(player.activity.getClass().getSimpleName())) {
                constainor.setVisibility(View.VISIBLE);
            }

            // The panel fills the floating container in both directions.
            constainor.addView(panelView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            initViews(panelView);
        }
        panelView.setVisibility(View.VISIBLE);
        // Recolored on every opening, so a speed changed elsewhere and saved to the preference is
        // reflected.
        updateSpeedTextColors();
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
        // Passes true here and false in hide() through the inherited setQualityViewVisible.
        setQualityViewVisible(true);
    }

    /**
     * Can be called before the first show(). The view step is skipped, but the listener and
     * setQualityViewVisible are still told the panel is hidden.
     */
    public void hide() {
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        setQualityViewVisible(false);
    }
}
