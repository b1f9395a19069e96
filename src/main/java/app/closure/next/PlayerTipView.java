/*
 * Shows and hides a tip bar in the player about stream quality and the result of a stream switch.
 * showStreamTip fills the bar with the stream name, recharge and login entries and hides it after
 * 5 s, or, for non-HDR streams, dispatches a VIP page message instead. showSwitchResult shows the
 * switch outcome for 1.5 s, then asks the controller to schedule its own auto-hide. Delayed hides
 * run on pollHandler. A null container makes hide, restoreIfVisible, hideAfter and
 * showSwitchResult do nothing.
 */
package app.closure.next;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LayoutWrapContentUpdateUtil;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.TipUtils;

import app.syrenex.LoginParams;
import app.player.ClosurePlayPresenter;

/**
 * 播放过程中的内容提示信息栏
 */
public class PlayerTipView implements View.OnClickListener {

    private ClosurePlayPresenter playerContext;
    private ViewGroup container;
    private TextView hintView;
    private TextView normalTip;
    private TextView messageView;
    private View divider;
    private Button actionButton;
    private TextView streamNameView;
    private TextView rechargeView;
    private TextView loginView;
    private TextView secondaryView;
    /**
     * Told through scheduleAutoHide when the tip goes away after a switch result.
     */
    private AlbumMediaController2 listener;

    /** 用户点击了充值或登录 */
    public boolean rechargeClicked = false;
    /** 当前提示是否可见 */
    public boolean visible = false;
    public boolean suppressed = false;
    public boolean locked = false;

    public PlayerTipView(AlbumMediaController2 listener, ClosurePlayPresenter ctx) {
        this.playerContext = ctx;
        this.listener = listener;
    }

    /**
     * A what 260 message reposts itself every 500 ms until showSwitchResult removes it; the same
     * handler runs the delayed hide runnables.
     */
    private Handler pollHandler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 260) {
                pollHandler.sendEmptyMessageDelayed(260, 500);
            }
        }
    };

    /**
     * Text shown under the tip when showSwitchResult gets state 1.
     */
    private String errorMessage = "";

    /**
     * Even a 0 ms delay posts asynchronously, so the bar hides on the next pass of the handler's
     * queue; the runnable also clears visible.
     */
    private void hideAfter(long milli, final boolean hasFlux) {
        if (container == null) {
            return;
        }
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                visible = false;
                container.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }, milli);
    }

    /** 隐藏 */
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** 显示 */
    public void restoreIfVisible() {
        if (visible) {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 显示码流信息 */
    public void showStreamTip(boolean hdr, int stream, boolean hasFlux) {
        String name = hdr ? BaseApplication.getInstance().getString(R.string.play_cinema_sound) : PlayUtils.getStreamLevelName(stream);
        if (hdr) {
            container.setVisibility(View.VISIBLE);
            normalTip.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            secondaryView.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);

            streamNameView.setText(name);
            rechargeView.setVisibility(View.VISIBLE);
            // 未登录时显示
            loginView.setVisibility(PreferencesManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
            hintView.setVisibility(PreferencesManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
            container.findViewById(R.id.change_stream_name).setVisibility(View.GONE);

        } else {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(playerContext.activity).createForPlayer("", "", "", "032_c675_3")));
        }
        hideAfter(hdr ? 5000 : 0, hasFlux);
    }

    /** 显示切换码流结果 */
    public void showSwitchResult(int state) {
        if (container == null) {
            return;
        }
        pollHandler.removeMessages(260);
        if (!visible) {
            return;
        }

        if (state == 3 || state == 4) {
            container.setVisibility(View.GONE);
            listener.scheduleAutoHide();
            visible = false;
            if (state == 4) {
                return;
            }
        }
        ((TextView) container.findViewById(R.id.change_stream_name)).setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        normalTip.setVisibility(View.VISIBLE);
        // The empty argument fills the message's format placeholder.
        String string = String.format(TipUtils.getTipMessage("100115", R.string.switch_hd_end), "");
        normalTip.setText(state != 1 ? BaseApplication.getInstance().getString(R.string.switch_hd_fail) : string);
        if (state == 1) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(errorMessage);
            messageView.setOnClickListener(null);
        } else {
            messageView.setVisibility(View.GONE);
        }
        secondaryView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.GONE);
                listener.scheduleAutoHide();
            }
        }, 1500);
        // Re-measures the container so the bar wraps its changed text.
        LayoutWrapContentUpdateUtil.wrapContentAgain(container);
        visible = false;
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            container.setVisibility(View.GONE);
        } else if (v == rechargeView && playerContext.getPlaybackSession() != null) {
            rechargeClicked = true;
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(playerContext.activity).createForPlayer(BaseApplication.getInstance().getString(R.string.pim_vip_recharge), "", "", "032_c675_3")));
        } else if (v == loginView) {
            rechargeClicked = true;
            LeMessageManager.getInstance().dispatchMessage(playerContext.activity, new LeMessage(1904, new LoginParams(10001, "", 1)));
        }
    }
}
