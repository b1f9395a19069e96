package com.letv.android.client.commonlib.fragement;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: each names its tag and the container it is shown in. While attached,
 * context/mContext and activity/mActivity hold the host activity (activity is null after onDetach);
 * mIsHidden follows onHiddenChanged.
 */
public abstract class LetvBaseFragment extends Fragment {

    protected Context context;

    protected Context mContext;

    protected FragmentActivity activity;

    protected FragmentActivity mActivity;

    protected boolean mIsHidden;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
    }

    public abstract String getTagName();

    public abstract int getContainerId();
}
