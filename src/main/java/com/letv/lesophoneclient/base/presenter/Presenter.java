package com.letv.lesophoneclient.base.presenter;

/**
 * Life cycle that a screen hands on to its presenter.
 */
public interface Presenter {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
