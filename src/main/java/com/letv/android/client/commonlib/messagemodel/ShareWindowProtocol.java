/*
 * Contract for a share dialog attached to a view, taking a ShareConfig.ShareParam and a player
 * control listener.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.view.View;

import listeners.PlayerControlListener;

public interface ShareWindowProtocol {

    void hideShareDialog();

    void setOnPlayerCallback(PlayerControlListener p);

    void share(View attachView , ShareConfig.ShareParam shareParam);

    void destroy();
}
