/*
 * Author home-page body: a list whose header is an UpgcHomePageHeadView, plus a separate nav view.
 * The two are linked in onFinishInflate so that each reflects the other. A follow-state change in
 * the head updates the nav view's follow button, and the nav view's follow and share actions are
 * forwarded to the head view.
 */
package com.letv.android.client.letvhomehot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.letv.android.client.letvhomehot.R;

/**
 * 作者主页的内容布局
 */
public class UpgcHomePageContentView extends RelativeLayout {
    public ListView contentList;
    public UpgcHomePageHeadView headView;
    public UpgcHomePageHeadNavView navView;

    public UpgcHomePageContentView(Context context) {
        this(context, null);
    }

    public UpgcHomePageContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgcHomePageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.author_homepage_content, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentList = (ListView) findViewById(R.id.author_homepage_content_listview);
        navView = (UpgcHomePageHeadNavView) findViewById(R.id.author_homepage_content_nav);

        // The head view is created in code and added as a list header, so it scrolls with the list
        // content.
        headView = new UpgcHomePageHeadView(getContext());
        contentList.addHeaderView(headView);

        // Follow changes made from either the head or the nav view end up here, keeping the nav
        // view's follow button in step with the head view.
        headView.setCallBack(new UpgcHomePageHeadView.FollowStateCallback() {
            @Override
            public void onFollowStateChanged(boolean isFollowed) {
                navView.setFollowView(isFollowed);
            }
        });

        navView.setNavListener(new UpgcHomePageHeadNavView.NavListener() {
            @Override
            public void onFollow() {
                headView.doFollow();
            }

            @Override
            public void onShare() {
                headView.shareAuthorPage();
            }
        });
    }
}
