/*
 * Bridges Tencent SDK login events to a ThirdChinaLoginView.AuthCallback and forwards each one
 * only while a callback is set; clear() detaches the callback, so later events are dropped.
 */
package login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class AuthUiListener implements IUiListener {
    ThirdChinaLoginView.AuthCallback callback;

    public AuthUiListener(ThirdChinaLoginView.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if(callback != null){
            callback.onCancel();
        }
    }

    @Override
    public void onComplete(Object o) {
        if(callback != null){
            callback.onComplete(o);
        }
    }

    /**
     * Errors carry no detail onward, because the callback sees them as a cancel.
     */
    @Override
    public void onError(UiError uiError) {
        if(callback != null){
            callback.onCancel();
        }
    }

    public void clear(){
        callback = null;
    }
}
