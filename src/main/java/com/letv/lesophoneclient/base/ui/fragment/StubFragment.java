/*
 * Fragment base whose getWrapActivity casts the host to WrapActivity, so a host of any other type
 * throws ClassCastException.
 */
package com.letv.lesophoneclient.base.ui.fragment;

import androidx.fragment.app.Fragment;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;

/**
 * 作为系统Fragment子类的基类，主要为{@link BaseFragment}提供一些接口方法，处理系统回调外，其他都交由模板类处理
 *
 */
public abstract class StubFragment extends Fragment {

    public WrapActivity getWrapActivity() {
        return (WrapActivity) getActivity();
    }
}
