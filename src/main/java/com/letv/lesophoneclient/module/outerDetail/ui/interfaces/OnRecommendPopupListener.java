package com.letv.lesophoneclient.module.outerDetail.ui.interfaces;

import android.view.View;

/**
 * Opens the full list of the detail page's recommendations.
 */
public interface OnRecommendPopupListener {

    void showHeavyRecommendPopup(View view);

    void showRecommendPopup(View view);
}
