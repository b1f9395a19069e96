/*
 * A title bar for an author page, built as a RelativeLayout that inflates back, title, follow and
 * share controls. The back button finishes the hosting Activity itself. Follow and share taps go
 * to a NavListener set from outside. Callers use setFollowAlpha to fade the follow button in and
 * setFollowView to show or hide it, and hiding it also widens the title.
 */
package com.letv.android.client.letvhomehot.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.letv.android.client.letvhomehot.R;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;

public class UpgcHomePageHeadNavView extends RelativeLayout implements View.OnClickListener {
    private ImageView navBackButton;
    private TextView navTitle;
    private TextView navFollowButton;
    private ImageView navShareButton;
    private View navLine;
    private int navBgColor;
    private NavListener navListener;
    private boolean followHidden;

    public UpgcHomePageHeadNavView(Context context) {
        this(context, null);
    }

    public UpgcHomePageHeadNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgcHomePageHeadNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        navBgColor = ContextCompat.getColor(getContext(), R.color.letv_color_fff5f6f7);

        // Inflation attaches the layout to this view, so each findViewById below depends on it
        // running first.
        inflate(getContext(), R.layout.author_page_head_nav_layout, this);
        navBackButton = (ImageView) findViewById(R.id.author_homepage_header_nav_back);
        navTitle = (TextView) findViewById(R.id.author_homepage_header_nav_title);
        navFollowButton = (TextView) findViewById(R.id.author_homepage_header_nav_follow);
        navShareButton = (ImageView) findViewById(R.id.author_homepage_header_nav_share);
        navLine= findViewById(R.id.author_homepage_header_nav_line);
        TouchListenerUtil.setOnTouchListener(navBackButton);
        TouchListenerUtil.setOnTouchListener(navFollowButton);
        TouchListenerUtil.setOnTouchListener(navShareButton);

        navBackButton.setOnClickListener(this);
        navFollowButton.setOnClickListener(this);
        navShareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back casts the context to Activity, so this view must be created with an Activity
        // context or the tap throws a ClassCastException.
        if (id == R.id.author_homepage_header_nav_back) {
            ((Activity) getContext()).finish();
        } else if (id == R.id.author_homepage_header_nav_follow) {
            // Until setNavListener is called, follow and share taps are ignored.
            if (navListener != null) {
                navListener.onFollow();
            }
        } else if (id == R.id.author_homepage_header_nav_share) {
            if (navListener != null) {
                navListener.onShare();
            }
        }
    }

    public void setName(String name) {
        navTitle.setText(name);
    }

    public void setNavListener(NavListener navListener) {
        this.navListener = navListener;
    }

    /**
     * 设置关注按钮透明度
     *
     * @param alpha 0~1
     */
    public void setFollowAlpha(float alpha) {
        // When setFollowView has hidden the button, alpha calls are ignored, so fading cannot make
        // a hidden button clickable.
        if (navFollowButton.getVisibility() == View.VISIBLE) {
            // The value is clamped to 0..1 and the button is clickable only at full opacity: 1.4
            // becomes 1 and is clickable, 0.5 is shown but not clickable, and -0.2 becomes 0.
            float v = Math.max(0, Math.min(alpha, 1));
            navFollowButton.setClickable(v == 1);
            navFollowButton.setAlpha(v);
        }
    }

    public void setFollowView(boolean isHidden) {
        // Passing false makes the button visible again.
        if (isHidden) {
            navFollowButton.setVisibility(GONE);
        } else {
            navFollowButton.setVisibility(VISIBLE);
        }
        followHidden = isHidden;

        // The title is resized only while it is visible.
        if (navTitle.getVisibility() == View.VISIBLE) {
            // The title gets 126dp when the follow button takes space beside it and 180dp when it
            // is gone. The value is converted to pixels and written into the title's existing
            // LayoutParams.
            int width = navFollowButton.getVisibility() == View.VISIBLE ? 126 : 180;
            ViewGroup.LayoutParams layoutParams = navTitle.getLayoutParams();
            layoutParams.width = UIsUtils.dipToPx(width);
        }
    }

    /**
     * These are the callbacks for follow and share taps.
     */
    public interface NavListener {
        void onFollow();

        void onShare();
    }
}
