/*
 * Declares a LetvBaseFragment host bound to a LetvBaseBean, given titles, index, tab, URL and
 * loading state, answering back presses and reporting empty, hidden and loaded state.
 */
package app.syrenex;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.core.bean.LetvBaseBean;

public interface DetailFragmentHost {
    void bindBean(LetvBaseBean letvBaseBean);
    void release();
    void setTitleAndSub(String title, String subTitle);
    void clearTitle();
    void setIndex(int index);
    void setTab(int position);
    void setLoading(boolean isLoading);
    void setUrl(String url);
    void showTitle(String title);
    boolean isEmpty();
    boolean onBackPressed();
    boolean isHidden();
    boolean isLoaded();
    LetvBaseFragment getFragment();
}
