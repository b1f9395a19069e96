package com.letv.android.client.commonlib.messagemodel;

import android.view.View;

/**
 * What the barrage module offers the album player; the module answers message 300 with it
 * (AlbumPlayManager.initBarrage).
 */
public interface BarrageAlbumProtocol {

    boolean isOpenBarrage();

    void openWBarrage();

    void closeWBarrage();

    void clickBarrageBtn();

    void changeVisibity(boolean visible);

    void showBarrageInputView();

    void hideGuideView();

    void bindSettingView(View settingView);

    void setIsBlackMode(boolean isBlackMode);

    void onSeekEnd();

    void resume();
}
