/*
 * Declares a LetvBaseFragment host that takes a title, tab and URL. It is handed key-down,
 * back-press and activity-result events by its caller.
 */
package app.syrenex;

import android.content.Intent;
import android.view.KeyEvent;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;

public interface FragmentActivityHost {
    void setTitle(String title);
    void setTab(int index);
    void loadUrl(String url);
    LetvBaseFragment getFragment();
    boolean isHidden();
    void release();
    void onKeyDown(int keyCode, KeyEvent event);
    boolean onBackPressed();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
