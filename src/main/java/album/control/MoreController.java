/*
 * Opens a side panel of extra playback options at the right edge and forwards lifecycle and
 * rest-mode updates to its AlbumMoreView. showMore inflates the panel and shows the popup, then
 * calls refreshMoreLayout and refreshMore. When a rest mode controller exists, it also calls
 * updateMoreItem. Those update methods act only while a popup exists, because getMoreView returns
 * null otherwise. Closing by a content tap, by dismissPopup or by the popup's own dismissal clears
 * the popup and reports the quality view hidden.
 */
package album.control;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumMoreView;
import com.letv.core.config.LetvConfig;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.UIsUtils;

import album.ads.RestModeController;

public class MoreController extends BaseController {

    private PopupWindow popup;
    /**
     * Kept after the popup closes, so lifecycle callbacks and isShowing can still reach popups the
     * view itself owns; getMoreView hides it once popup is null.
     */
    private AlbumMoreView moreView;

    public MoreController(AlbumPlayManager player) {
        super(player);
    }

    public AlbumMoreView getMoreView() {
        return null == popup ? null : moreView;
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        // True while the panel is up, or while any popup owned by the more view is showing, which
        // can hold even after the panel itself has closed.
        if ((popup != null) && popup.isShowing()) {
            return true;
        }
        if (moreView != null && moreView.isAnyPopupShowing()) {
            return true;
        }
        return false;
    }

    public void onPause() {
        if (moreView != null) {
            moreView.dismissFloatPopup();
        }
    }

    public void onResume() {
        if (moreView != null) {
            moreView.dismissGestureGuide();
        }
    }

    public void onDestroy() {
        if (moreView != null) {
            moreView.dismissRestModePopup();
        }
    }

    public void dismissPopup() {
        setQualityViewVisible(false);
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * 更新moreView的一些信息
     */
    public void refreshMore() {
        if (getMoreView() != null) {
            getMoreView().saveOldBrightness();
        }
    }

    public void showMore(View anchor, final PopupWindow.OnDismissListener dismissListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_album_more, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        moreView = (AlbumMoreView) contentView.findViewById(R.id.full_controller_more_view);
        int dWidth = UIsUtils.dipToPx(400);
        int dHeight = UIsUtils.getMinScreen();
        popup = new PopupWindow(contentView, dWidth, dHeight);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(anchor, Gravity.RIGHT, 0, 0);
        // Besides clearing state and calling the caller's listener, dismissal posts a system UI
        // update event on RxBus unless the new-leading config flag is on.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setQualityViewVisible(false);
                popup = null;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (!LetvConfig.isNewLeading()) {
                    RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
                }
            }
        });
        // A tap that reaches the content view itself closes the panel through dismissPopup.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopup();
            }
        });
        // These run after popup is assigned; before that, getMoreView would return null and they
        // would do nothing.
        refreshMoreLayout();
        refreshMore();

        // The rest-mode state is pushed only when the rest mode's controller exists.
        if (player != null) {
            if (player.restModeController != null) {
                // Pushes the rest mode and remaining time kept statically on RestModeController,
                // so a newly opened panel shows the current state.
                updateMoreItem(RestModeController.restMode, RestModeController.remainingTime);
            }
        }
        setQualityViewVisible(true);
    }

    /**
     * 刷新弹出层更多按钮的内容
     */
    public void updateMoreItem(final RestModeController.RestMode mode, int remainingTime) {
        if (getMoreView() != null) {
            getMoreView().updateRestModeState(mode, remainingTime);
        }
    }

    /**
     * 刷新弹出层的时间
     */
    public void setMoreIndex(int remainingTime) {
        if (getMoreView() != null) {
            getMoreView().updateRestModeTime(remainingTime);
        }
    }

    /**
     * 重新布局弹出层的内容
     */
    public void refreshMoreLayout() {
        if (getMoreView() != null) {
            getMoreView().updatePipVisibility();
        }
    }

}
