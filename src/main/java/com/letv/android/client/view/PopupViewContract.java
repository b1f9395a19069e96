package com.letv.android.client.view;

import android.app.Activity;
import android.view.View;

/**
 * Contract for a floating view shown over an activity, which reports show, dismiss, cancel,
 * selection, errors and actions through PopupViewCallback.
 */
public interface PopupViewContract {

    /**
     * 手机触摸浮层View触发事件
     *
     * @param view 当前触摸View
     * @return <br> true，触发点击事件<br>
     * false，未触发点击事件，判断是否是其他view
     */
    public boolean handleViewEvent(View view);

    /**
     * 显示浮层View
     */
    public void showView();

    /**
     * 隐藏浮层View
     */
    public void hideView();

    public void setListener(PopupViewCallback listener);

    public void setActivity(Activity activity);

    /**
     * 设置广告位Id
     *
     * @param posId
     */
    public void setPosId(String posId);

    /**
     * 浮层View的回调
     */
    interface PopupViewCallback {

        /**
         * 显示浮层
         */
        void onShow();

        /**
         * 影藏浮层
         */
        void onDismiss();

        /**
         * 关闭浮层
         */
        void onCancel();

        /**
         * 返回值
         *
         * @param result
         */
        void onSelect(String result);

        /**
         * 错误信息
         *
         * @param msg
         */
        void onError(String msg);

        /**
         * 点击浮层上的Active
         *
         * @param uri 返回Active
         */
        void onAction(String uri);
    }
}
