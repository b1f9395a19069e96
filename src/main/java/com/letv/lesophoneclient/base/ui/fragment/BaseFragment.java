/*
 * Fragment base that inflates its layout with the host activity's context. It then runs initData,
 * onBindView and initPresenter, then the presenter's onCreate. Unlike WrapActivity, it binds views
 * before creating the presenter. Pause, resume and destroy reach the presenter when one was
 * assigned.
 */
package com.letv.lesophoneclient.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.lesophoneclient.base.presenter.Presenter;

/**
 * 封装的 Fragment 基类 负责处理系统回调部分，其余生命周期由模板类处理
 *
 */
public abstract class BaseFragment<P extends Presenter> extends StubFragment {

    protected P presenter;

    protected View view = null;

    protected void initData() {
        // 留给子类,实现
    }

    protected void initPresenter() {
        // 留给子类,实现
    }

    protected abstract int getLayoutResID();

    protected abstract void onBindView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = LayoutInflater.from(getWrapActivity().getContext()).inflate(getLayoutResID(), container, false);

        initData();
        onBindView();
        initPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }


    @Override
    public void onPause() {
        // The presenter pauses before the fragment does.
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

}
