/*
 * Declares control of a barrage: opening and closing it, showing, hiding and refreshing it, adding
 * and clearing ChatEntity items, binding its setting view and icons, and switching between full
 * and half screen.
 */
package app.syrenex;

import android.view.View;
import android.widget.ImageView;

import com.letv.core.bean.ChatEntity;

public interface BarrageController {
    void resetBarrage();
    void setBarrageOpen(boolean isOpen);
    boolean isOpenBarrage();
    boolean isBarrageEnabled();
    void showBarrage();
    void hideBarrage();
    void refreshBarrage();
    void addBarrage(ChatEntity chatBean);
    void clearBarrage();
    void setIcons(ImageView settingIcon, ImageView closeIcon);
    void bindSettingView(View barrageSettingView);
    boolean isSettingVisible();
    void doFullScreen();
    void doHalfScreen();
}
