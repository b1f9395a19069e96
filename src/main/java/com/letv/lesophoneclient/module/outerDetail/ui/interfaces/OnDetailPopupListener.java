package com.letv.lesophoneclient.module.outerDetail.ui.interfaces;

import android.view.View;

/**
 * Opens the full list of episodes or periods of the detail page, of the album itself or of the
 * chosen source.
 */
public interface OnDetailPopupListener {

    void showEpisodePopup(View view, boolean isSource);

    void showVarietyPopup(View view, boolean isSource);
}
