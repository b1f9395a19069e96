package com.letv.android.client.album.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The album player's view: the video and its controllers sit in the bottom frame, the float
 * layer (tips, trail and stream views) above it; the url page's web view and the channel card's
 * view stay hidden until their mode shows them. The manager takes the view in setPlayer.
 */
public class DrameMexView extends RelativeLayout {
    /** The play fragment sits at index 0 of the bottom frame, the gesture layer above it, the listen mode layer above that. */
    public static final int FRAGMENT_INDEX = 0;
    public static final int gestureIndex = FRAGMENT_INDEX + 1;
    public static final int listenModeIndex = gestureIndex + 1;
    public View channelCardView;
    public WebView webView;
    private FrameLayout bottomFrame;
    private RelativeLayout floatFrame;
    /** The player is laid out small (its half-screen bar): the media controller turns it off. */
    public boolean compactMode;

    public DrameMexView(Context context) {
        this(context, null);
    }

    public DrameMexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomFrame = new FrameLayout(context);
        addView(bottomFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        floatFrame = new RelativeLayout(context);
        addView(floatFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        channelCardView = new View(context);
        channelCardView.setVisibility(View.GONE);
        addView(channelCardView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static FrameLayout.LayoutParams getLP() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setPlayer(AlbumPlayManager player) {
        player.setPlayerView(this);
    }

    public FrameLayout getBottomFrame() {
        return bottomFrame;
    }

    public RelativeLayout getFloatFrame() {
        return floatFrame;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /** In the channel card scene its view covers the video until an ad or the video shows. */
    public void setCoverVisible(boolean visible) {
        if (channelCardView.getVisibility() != View.GONE) {
            channelCardView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The web view is made on the first url page, over the video; startPlay shows and loads it.
     */
    public void showWebMode() {
        if (webView == null) {
            webView = new WebView(getContext());
            webView.setVisibility(View.GONE);
            addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
