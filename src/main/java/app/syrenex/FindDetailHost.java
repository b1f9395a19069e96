/*
 * Declares a LetvBaseFragment host bound to FindListDataBean data, given play times per vid,
 * refreshed and cleared, and asked about empty state and back presses.
 */
package app.syrenex;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.core.bean.FindListDataBean;

public interface FindDetailHost {
    void bindFindData(FindListDataBean findBean);
    void updateVideoProgress(String vid, long playTime);
    void clearData();
    void showMessage(String message);
    void setIndex(int index);
    LetvBaseFragment getFragment();
    void refresh();
    boolean isEmpty();
    boolean onBackPressed();
}
