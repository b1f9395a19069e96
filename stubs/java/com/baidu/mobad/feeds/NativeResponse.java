/*
 * Stand-in for the Baidu feed ad SDK (com.baidu.mobad.feeds), which no registry serves: the members
 * the app calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobad.feeds;

import android.view.View;

/** One feed ad as the SDK hands it out. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    void recordImpression(View view);

    void handleClick(View view);
}
