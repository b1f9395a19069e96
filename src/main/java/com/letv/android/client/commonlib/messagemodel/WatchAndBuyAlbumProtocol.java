/*
 * Extends PlayerOverlay with album-page shopping controls. It binds buy and list containers plus a
 * shop icon, sets up album ads for a video, and receives the current play time. Methods marked
 * @Override are declared by PlayerOverlay and only restated here; the rest are new to this
 * interface.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.bean.VideoBean;

import app.syrenex.AlbumCallback;
import app.syrenex.PlayerOverlay;

public interface WatchAndBuyAlbumProtocol extends PlayerOverlay {

    public void setAlbumCallback(AlbumCallback interactCallback);

    /**
     * Takes a list container as well as the buy container, while bindGoodsButtons takes only the
     * buy container and the icon.
     */
    public void bindButtons(ViewGroup buyContainer, ViewGroup listContainer, View shopIcon);

    public void bindGoodsButtons(ViewGroup buyContainer, View shopIcon);

    @Override
    public void doHalf();

    @Override
    public void doFull();

    @Override
    public boolean isShowing();

    @Override
    public void show();

    @Override
    public void hide();

    public void hideListViewImmidiate();

    @Override
    public void onVideoStop();

    @Override
    public void onVideoStart();

    @Override
    public void onDestroy();

    public void changeVisibilityWithVideoController(boolean anim);

    @Override
    public void onPause();

    @Override
    public void onResume();

    public boolean hasAd();

    /**
     * Ends with three booleans in a row, so the compiler cannot catch them being passed in the
     * wrong order.
     */
    public void initAlbumAd(VideoBean videoBean, String album_id, boolean autoFull, boolean canPlayAD,
                            boolean canPlayAlbum);

    @Override
    public boolean isListViewShowing();

    @Override
    public void hideListView();

    @Override
    public void showListView();
    
    /**
     * Takes the time as a long together with the vid as a String.
     */
    public void setCurrPlayTime(long pTime, String vid);
}
