/*
 * Callback contract for opening playback from a context, given category, name, id and two flags.
 */
package com.letv.lesophoneclient.common.route;

import android.content.Context;

public interface LeSoJumpListener {
    void jumpToPlay(Context context, String category, String playName, String playId, boolean isComeFromFullScreen, boolean isCanRotate);
}
