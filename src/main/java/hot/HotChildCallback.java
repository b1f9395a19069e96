/*
 * Callbacks from hot channel pages for pull-down and finished list loads.
 */
package hot;

import com.letv.android.client.commonlib.view.PullToRefreshListView;

public interface HotChildCallback {
    public void onPullDown(PullToRefreshListView view);
    void onLoadComplete(PullToRefreshListView view, boolean isHasContent);
}
