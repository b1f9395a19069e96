/*
 * Stand-in for the Facebook share SDK (com.facebook.share), which is not served here. The Facebook
 * app is never installed, so a dialog shown in AUTOMATIC mode is the web feed dialog: the content it
 * posts is kept in POSTED, and the activity's result for REQUEST_CODE reports to the registered
 * callback (RESULT_OK: success with the post id in "post_id"; else cancelled).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareDialog {

    public static final int REQUEST_CODE = 0xface + 3;

    /** The content of every dialog shown, in order. */
    public static final List<ShareContent> POSTED = new CopyOnWriteArrayList<ShareContent>();

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(ShareContent content, Mode mode) {
        POSTED.add(content);
    }
}
