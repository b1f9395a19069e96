package com.letv.android.client.album.flow.listener;

import app.view.PlayLoadCallback;

/**
 * The album player's load layout as the play flow drives it: the play load callbacks, and the
 * loading forms and the lebox error that only the album player shows.
 */
public interface LoadLayoutFragmentListener extends PlayLoadCallback {

    void loadingWithoutGif(String currentTip);

    void loading(int loadingType);

    void onLeboxErr(String msg);
}
