/*
 * Declares load, release and position calls for a LetvBaseFragment, plus checks for current and
 * empty state.
 */
package app.syrenex;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;

public interface FragmentController {
    void onLoad();
    void release();
    boolean isCurrent();
    void setPosition(int position);
    LetvBaseFragment getFragment();
    boolean isEmptyState();
}
