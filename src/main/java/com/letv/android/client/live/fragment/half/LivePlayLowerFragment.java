package com.letv.android.client.live.fragment.half;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;

/**
 * The lower half of the live play screen in half screen, under the player, for the page type
 * (pageIndex, LiveRoomConstant.LIVE_INDEX_*). LiveChatEvent on the bus asks the screen to open the
 * chat input.
 */
public class LivePlayLowerFragment extends LetvBaseFragment {
    private static final String PAGE_INDEX = "pageIndex";
    private FrameLayout content;
    private int contentHeight;

    public static LivePlayLowerFragment newInstance(int pageIndex) {
        LivePlayLowerFragment fragment = new LivePlayLowerFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_INDEX, pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = new FrameLayout(inflater.getContext());
        applyContentHeight();
        return content;
    }

    /** The height left for this part under the player, in pixels. */
    public void setContentHeight(int height) {
        contentHeight = height;
        applyContentHeight();
    }

    private void applyContentHeight() {
        if (content != null && contentHeight > 0) {
            content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        }
    }

    /** Shows the new programme or channel after the screen got a new intent. */
    public void refresh() {
    }

    /** Whether this part used the back key (it closes what it has open first). */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getTagName() {
        return LivePlayLowerFragment.class.getSimpleName();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    /** Asks the play screen to open the chat input. */
    public static class LiveChatEvent {
    }
}
