package com.letv.lesophoneclient.module.search.ui.view;

/**
 * States every loading screen shows.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();

    void showLoadFail();

    void showNetError();
}
