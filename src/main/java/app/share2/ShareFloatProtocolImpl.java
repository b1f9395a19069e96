/*
 * Implements ShareFloatProtocol by forwarding calls to a ShareFloatView built in the constructor.
 * After onDestroy the view is null: hide, show, setVisibilityCallback and isShowing then do
 * nothing or return false, while initView, initViewWithCallback, setShareFrom and setShareParam
 * dereference it and must be called before onDestroy.
 */
package app.share2;

import android.content.Context;
import android.view.View;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareFloatProtocol;
import com.letv.android.client.share.view.ShareFloatView;

import listeners.FloatViewListener;

public class ShareFloatProtocolImpl implements ShareFloatProtocol {
    /**
     * Owned by this object from construction until onDestroy sets it to null.
     */
    private ShareFloatView floatView;

    public ShareFloatProtocolImpl(Context context) {
        floatView = new ShareFloatView(context);
    }

    @Override
    public void hide() {
        if (floatView != null) {
            floatView.hide();
        }
    }

    @Override
    public void initView() {
        floatView.initView();
    }

    @Override
    public void initView(ShareConfig.ShareParam param) {
        // Passes null as the second argument of initWithParam.
        floatView.initWithParam(param, null);
    }

    @Override
    public void initViewWithCallback(int type, Object callback) {
        // The type argument is not read. The view is initialized even when callback is not a
        // FloatViewListener, in which case no callback is set.
        floatView.initView();
        if (callback instanceof FloatViewListener) {
            FloatViewListener floatViewListener = (FloatViewListener) callback;
            floatView.setmFloatCallback(floatViewListener);
        }
    }

    @Override
    public void setVisibilityCallback(Runnable runnable) {
        if (floatView != null) {
            floatView.setRunnable(runnable);
        }
    }

    @Override
    public boolean isClickedThirdPlatform() {
        return false;
    }

    @Override
    public void setIsClickedThirdPlatform(boolean isClickedThirdPlatform) {

    }

    @Override
    public View getView() {
        // Returns the view itself for callers to place in a layout, or null after onDestroy.
        return floatView;
    }

    @Override
    public void onDestroy() {
        // Only drops the reference; nothing on the view is called before it is released.
        floatView = null;
    }

    @Override
    public void show() {
        if (floatView != null) {
            floatView.showView();
        }
    }

    @Override
    public boolean isShowing() {
        // Returns false after onDestroy, and while the view is INVISIBLE or GONE.
        return floatView != null && (floatView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setShareFrom(int shareFrom) {
        // Not null-guarded, so it throws if called after onDestroy.
        floatView.setShareFrom(shareFrom);

    }

    @Override
    public void setShareParam(ShareConfig.ShareParam mShareParam) {
        floatView.setmShareParam(mShareParam);
    }

    @Override
    public Object getLiveCallBack() {
        return null;
    }

    @Override
    public void setLiveCallBack(Object liveCallback) {

    }
}
