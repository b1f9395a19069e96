/*
 * Shows the intro list in the half-screen album page and relays the list's events to the owning
 * half fragment. bind must supply the activity, player and half fragment before the view is
 * created, because initList uses halfFragment and playActivity without null checks. On view
 * creation the list gets its expand and close tops, state and scroll listeners, an optional dark
 * background, a shadow strip and a new subscribe-bar controller. The list's state callbacks go
 * straight to the half fragment. Visibility hints and pause/resume pause or resume the half
 * fragment's player, and a resume in onResume depends on the last visibility hint.
 */
package com.letv.android.client.album.half.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import album.half.controller.HalfTitleBarController;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.widget.HSlowListView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

public class AlbumIntroFragment extends Fragment implements HSlowListView.StateListener {
    protected Context activity;
    private AlbumHalfFragment halfFragment;
    /**
     * Used here only to build the subscribe-bar controller.
     */
    private AlbumPlayManager player;
    /**
     * Lives longer than a single view: initList replaces it each time, handing the old
     * controller's title info to the new one.
     */
    private HalfTitleBarController subscribeHelper;
    private AlbumPlayActivity playActivity;
    private HSlowListView introList;
    private PublicLoadLayout loadLayout;
    /**
     * Holds the last value passed to setUserVisibleHint. It is false until the first hint, so an
     * onResume before any hint leaves the player alone.
     */
    private boolean userVisible = false;
    private View subscribeLayout;


    private void initList() {
        introList = (HSlowListView) loadLayout.findViewById(R.id.list);
        introList.setExpandTop(AlbumPlayActivity.TOOLBAR_HEIGHT);
        introList.setCloseTop(((AlbumPlayActivity) activity).getHalfVideoHeight());
        introList.setOnStateListener(this);
        // halfFragment is dereferenced without a check here, so a fragment that bind never reached
        // fails with NullPointerException.
        introList.setOnScrollListener(halfFragment.getScrollListener());
        if (halfFragment.isBlackMode()) {
            // Only black mode sets a background color; otherwise the list keeps its layout
            // background.
            introList.setBackgroundColor(Color.parseColor("#181C21"));
        }
        introList.setRespondAnimView(halfFragment.getCommentView());

        // Uses playActivity from bind as its context, not the activity captured in onCreate.
        View shadow = new View(playActivity);
        shadow.setBackgroundResource(R.drawable.bar_shadow);
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                UIsUtils.dipToPx(3.0f));
        loadLayout.addView(shadow, shadowParams);

        subscribeLayout = loadLayout.findViewById(R.id.subscribe_layout);
        // Built for each new view, so the controller drives the subscribe bar on screen. It starts
        // hidden; a recreated view's bar takes the uploader that the old controller showed.
        HalfTitleBarController oldHelper = subscribeHelper;
        subscribeHelper = new HalfTitleBarController(playActivity, halfFragment, player, subscribeLayout);
        subscribeHelper.hide();
        if (oldHelper != null) {
            oldHelper.onDestroy();
            subscribeHelper.setTitleInfo(oldHelper.getTitleInfo());
        }

        RelativeLayout.LayoutParams loadLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadLayoutParam.topMargin = ((AlbumPlayActivity) activity).getHalfVideoHeight();
        loadLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        loadLayout.loading(false);
        // Retrying from the page's error state reloads through the half fragment; the null check
        // skips it for an unbound fragment.
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                if (halfFragment != null) {
                    halfFragment.reloadData();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(activity, R.layout.activity_album_half_bottom, true);
        loadLayout.canLoadingClicked = false;
        return loadLayout;
    }

    @Override
    public void onPause() {
        LogInfo.log("intro_dev", "introfragment --> onPause ");
        super.onPause();
        if (halfFragment != null) {
            halfFragment.onPausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInfo.log("intro_dev", "introfragment --> onResume ");
        // For example, if an adjacent tab is resumed while hidden, userVisible stays false and the
        // player is not resumed for it.
        if (halfFragment != null && userVisible) {
            halfFragment.onResumePlayer();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        LogInfo.log("intro_dev", "introfragment --> setUserVisibleHint " + isVisibleToUser);
        // The hint can arrive before bind or onCreate, so both branches check halfFragment and
        // then do nothing.
        if (isVisibleToUser) {
            if (halfFragment != null)
                halfFragment.onResumePlayer();
        } else {
            if (halfFragment != null)
                halfFragment.onPausePlayer();
        }
    }

    /**
     * Must be called before the view is created. A fragment the system rebuilds with newInstance
     * or the no-argument constructor stays unbound until this is called again.
     */
    public void bind(AlbumPlayActivity albumPlayActivity, AlbumPlayManager player, AlbumHalfFragment halfFragment) {
        this.playActivity = albumPlayActivity;
        this.player = player;
        this.halfFragment = halfFragment;
    }

    /**
     * Does nothing before the list exists. The value is not stored, so initList later uses the
     * activity's half video height instead.
     */
    public void updateCloseTop(int top) {
        if (introList != null) {
            introList.setCloseTop(top);
        }
    }

    /**
     * Returns an unbound fragment; bind must still be called before it is shown.
     */
    public static AlbumIntroFragment newInstance() {
        AlbumIntroFragment fragment = new AlbumIntroFragment();
        return fragment;
    }

    /**
     * These StateListener callbacks skip the null check because the list gets this listener only
     * in initList, which already needed halfFragment.
     */
    @Override
    public void onExpanded() {
        halfFragment.onExpanded();
    }

    @Override
    public void onClosed() {
        halfFragment.onClosed();
    }

    @Override
    public boolean isBusy() {
        return halfFragment.isBusy();
    }

    @Override
    public void onExpandStart() {
        halfFragment.onExpandStart();
    }

    @Override
    public void onClose() {
        halfFragment.onClose();
    }

    public HSlowListView getIntroList() {
        return introList;
    }

    public PublicLoadLayout getLoadLayout() {
        return loadLayout;
    }

    /**
     * Null until the first view is created, and replaced on every view recreation, so callers
     * should fetch it again rather than keep it.
     */
    public HalfTitleBarController getSubscribeHelper() {
        return subscribeHelper;
    }
}
