/*
 * Hosts a comment list inside the half-screen album page. onCreateView builds a loading page from
 * a layout, then onViewCreated finds the HSlowListView in it, makes it fill its parent, and
 * removes its selector highlight, divider and fading edge. It then sets the list's expanded and
 * collapsed top offsets from the play activity, attaches a comment-type adapter and adds a shadow
 * strip. Outside code fills the list through the getters, which return null until the view exists.
 * The host activity must be an AlbumPlayActivity, because initView casts the context captured in
 * onCreate.
 */
package com.letv.android.client.album.half.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import album.adapter.AlbumHalfAdapter;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.widget.HSlowListView;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

/**
 * Takes its owning half fragment through a constructor; a copy rebuilt by the system after
 * process death uses the no-argument constructor and has a null halfFragment.
 */
@SuppressLint({"ValidFragment"})
public class AlbumCommentFragment extends Fragment {
    private HSlowListView commentList;
    private AlbumHalfAdapter commentAdapter;
    private AlbumHalfFragment halfFragment;
    // Captured in onCreate and used by onCreateView and initView, so both rely on onCreate having
    // run first.
    protected Context activity;
    private PublicLoadLayout loadLayout;
    public View contentView;
    public int position = 0;

    public AlbumCommentFragment() {
    }

    @SuppressLint({"ValidFragment"})
    public AlbumCommentFragment(AlbumHalfFragment halfFragment) {
        this.halfFragment = halfFragment;
    }

    // Must run after loadLayout exists, since every lookup and addView here goes through it.
    private void initView() {
        LogInfo.log("comment_dev","AlbumCommentFragment***********init");
        commentList = (HSlowListView) loadLayout.findViewById(R.id.commentlist);
        // 将列表的高度设成全屏
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        commentList.setLayoutParams(param);
        // A ColorDrawable of 0 is fully transparent, so pressed rows show no highlight; the cache
        // color hint of 0 is transparent for the same reason.
        commentList.setSelector(new ColorDrawable(0));
        commentList.setCacheColorHint(0);
        commentList.setDivider(null);
        commentList.setFadingEdgeLength(0);
        // The list's top offset is the toolbar height when expanded and the half-screen video
        // height when collapsed.
        commentList.setExpandTop(AlbumPlayActivity.TOOLBAR_HEIGHT);
        // Throws ClassCastException if the hosting activity is anything other than an
        // AlbumPlayActivity.
        commentList.setCloseTop(((AlbumPlayActivity) activity).getHalfVideoHeight());
        commentAdapter = new AlbumHalfAdapter(getActivity(), AlbumHalfAdapter.ContentType.COMMENT);
        commentList.setAdapter(commentAdapter);

        View shadow = new View(activity);
        shadow.setBackgroundResource(R.drawable.bar_shadow);
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                UIsUtils.dipToPx(3.0f));
        // Added as the last child, so it draws over the children already in the page: full width
        // and 3 dp tall, converted to pixels.
        loadLayout.addView(shadow, shadowParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogInfo.log("comment_dev","AlbumCommentFragment***********onCreate");
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogInfo.log("comment_dev","AlbumCommentFragment***********onCreateView");
        loadLayout = PublicLoadLayout.createPage(activity, R.layout.fragment_album_half_comment_layout, true);
        loadLayout.canLoadingClicked = false;
        return loadLayout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogInfo.log("comment_dev","AlbumCommentFragment***********onHiddenChanged******"+hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogInfo.log("comment_dev","AlbumCommentFragment***********onViewCreated");
        // Called here rather than in onCreateView because initView searches the page that
        // onCreateView has just returned.
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogInfo.log("comment_dev","AlbumCommentFragment***********setUserVisibleHint******"+isVisibleToUser);
    }

    // Null before the first onViewCreated; each time the view is recreated, a new adapter replaces
    // the old one.
    public AlbumHalfAdapter getCommentAdapter() {
        return commentAdapter;
    }

    public HSlowListView getCommentList() {
        return commentList;
    }

    public View getContentView() {
        return contentView;
    }


    // Only stored for callers; this class never inflates or attaches this view itself.
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
