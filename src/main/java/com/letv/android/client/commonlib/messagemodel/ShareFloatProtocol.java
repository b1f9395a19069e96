/*
 * Contract for a floating share view. It is configured through initView, initViewWithCallback or
 * setShareParam, and shown or hidden on demand. It tracks whether a third-party platform was
 * tapped, and has an onDestroy hook. Its callbacks are typed as Object.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.view.View;

public interface ShareFloatProtocol {

    void initViewWithCallback(int from, Object callback);

    View getView();

    void initView();

    void initView(ShareConfig.ShareParam param);

    void hide();

    void show();

    boolean isShowing();

    void setVisibilityCallback(Runnable mRefreshPlayerWindoe);

    void setShareParam(ShareConfig.ShareParam shareParam);

    boolean isClickedThirdPlatform();

    void setIsClickedThirdPlatform(boolean isClickedThirdPlatform);

    void setLiveCallBack(Object liveCallBack);

    Object getLiveCallBack();

    void onDestroy();

    void setShareFrom(int from);
}
