package com.letv.android.client.album.controller;

import com.letv.android.client.album.player.AlbumPlayManager;

import java.util.EnumSet;
import java.util.Observable;
import java.util.Observer;

/**
 * The bar over the player while an error shows: it keeps which errors are shown, and the error
 * code that goes with them.
 */
public class AlbumErrorTopController implements Observer {
    public enum ErrorType {
        VipError
    }

    private final EnumSet<ErrorType> shown = EnumSet.noneOf(ErrorType.class);
    /** The code of the play error shown, or null. */
    private String errorCode;
    private int switchViewVisibility;

    public AlbumErrorTopController(AlbumPlayManager player) {
    }

    public void showError(ErrorType type) {
        shown.add(type);
    }

    public void hideError(ErrorType type) {
        shown.remove(type);
    }

    /** Shows or hides the bar for a play error with its code. */
    public void showError(String errorCode, boolean show) {
        this.errorCode = show ? errorCode : null;
    }

    public boolean isErrorShowing() {
        return !shown.isEmpty() || errorCode != null;
    }

    /** The full/half switch on the bar; Dolby and panorama plays hide it. */
    public void setVisibilityForSwitchView(int visibility) {
        switchViewVisibility = visibility;
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
