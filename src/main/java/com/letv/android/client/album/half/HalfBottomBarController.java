package com.letv.android.client.album.half;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.album.player.AlbumPlayManager;

/**
 * The state of the half page's bottom bar: the page shows it only while its list is expanded and
 * the half frame is on screen, and asks whether it is shown.
 */
public class HalfBottomBarController {

    private int barVisibility = View.GONE;
    private boolean expanded;

    public HalfBottomBarController(Activity activity, AlbumHalfFragment fragment, AlbumPlayManager playManager,
            ViewGroup halfFrame) {
    }

    public void setBarVisibility(int visibility) {
        this.barVisibility = visibility;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isBarShown() {
        return expanded && barVisibility == View.VISIBLE;
    }
}
