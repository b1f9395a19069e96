/*
 * Declares access to a LetvBaseFragment, a title setter and a loaded check.
 */
package app.syrenex;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;

public interface LoadableFragment {
    LetvBaseFragment getFragment();
    void showTitle(String title);
    boolean isLoaded();
}
