package com.letv.android.client.commonlib.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page that shows nothing, for a pager position that has a title but no page of its own.
 */
public class LetvEmptyFragment extends LetvBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public String getTagName() {
        return LetvEmptyFragment.class.getSimpleName();
    }

    @Override
    public int getContainerId() {
        return 0;
    }
}
