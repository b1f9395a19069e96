package com.letv.android.client.album.controller;

import com.letv.android.client.album.player.AlbumPlayManager;

import java.util.Observable;
import java.util.Observer;

/**
 * The album player's tips; it observes the flow's and the activity's events.
 */
public class AlbumTipController implements Observer {
    public AlbumTipController(AlbumPlayManager player) {
    }

    public void refresh() {
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
