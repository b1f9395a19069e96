package com.letv.android.client.barrage;

import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.barrage.widget.BarrageFragment;
import com.letv.android.client.commonlib.messagemodel.BarrageConfig;
import com.letv.core.bean.ChatEntity;

import app.syrenex.BarrageController;
import app.syrenex.FragmentSlot;

/**
 * The live player's barrage (message 307, LivePlayerController.initBarrage): the album's barrage
 * layer put in the slot's container. A line typed in it goes to the slot's listener, the slot's
 * callback runs once the layer is ready, and the room's lines (addBarrage) show on it while open.
 */
public class LiveBarrageController implements BarrageController {
    private final FragmentSlot slot;
    private final BarrageFragment fragment;
    private ImageView settingIcon;
    private View settingView;

    public LiveBarrageController(FragmentSlot slot) {
        this.slot = slot;
        fragment = BarrageFragment.newInstance(new BarrageConfig.InitInfo(slot.callback, false, slot.fragmentManager));
        fragment.setSendListener(slot.config);
        slot.fragmentManager.beginTransaction().replace(slot.slotIndex, fragment, "live_barrage").commitAllowingStateLoss();
    }

    @Override
    public void resetBarrage() {
        slot.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void setBarrageOpen(boolean isOpen) {
        if (isOpen) {
            fragment.openWBarrage();
        } else {
            fragment.closeWBarrage();
        }
        if (settingIcon != null) {
            settingIcon.setSelected(isOpen);
        }
    }

    @Override
    public boolean isOpenBarrage() {
        return fragment.isOpenBarrage();
    }

    /** Open and shown. */
    @Override
    public boolean isBarrageEnabled() {
        return fragment.isBarrageEnabled();
    }

    @Override
    public void showBarrage() {
        fragment.changeVisibity(true);
    }

    @Override
    public void hideBarrage() {
        fragment.changeVisibity(false);
    }

    /** The player's input button: the layer, which a later play start hides, with its input bar. */
    @Override
    public void refreshBarrage() {
        fragment.changeVisibity(true);
        fragment.showBarrageInputView();
    }

    @Override
    public void addBarrage(ChatEntity chatBean) {
        if (fragment.isOpenBarrage() && fragment.getBarrageView() != null) {
            fragment.getBarrageView().sendBarrage(BarrageHelper.fromChatEntity(chatBean));
        }
    }

    @Override
    public void clearBarrage() {
        if (fragment.getBarrageView() != null) {
            fragment.getBarrageView().clearBarrage();
        }
    }

    @Override
    public void setIcons(ImageView settingIcon, ImageView closeIcon) {
        this.settingIcon = settingIcon;
        settingIcon.setSelected(fragment.isOpenBarrage());
    }

    @Override
    public void bindSettingView(View barrageSettingView) {
        settingView = barrageSettingView;
        fragment.bindSettingView(barrageSettingView);
    }

    @Override
    public boolean isSettingVisible() {
        return settingView != null && settingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void doFullScreen() {
        if (fragment.getBarrageView() != null) {
            fragment.getBarrageView().setFullScreen(true);
        }
    }

    @Override
    public void doHalfScreen() {
        if (fragment.getBarrageView() != null) {
            fragment.getBarrageView().setFullScreen(false);
        }
    }
}
