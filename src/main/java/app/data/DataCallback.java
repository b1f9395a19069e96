/*
 * Callback for reporting loaded beans, errors, empty results, retries, visibility changes and
 * loading state.
 */
package app.data;

import com.letv.core.bean.LetvBaseBean;

public interface DataCallback {

    void onDataLoaded(LetvBaseBean letvBaseBean);

    void onError();

    void onNone();

    void onRetry();

    void onVisible();

    void onHide();

    void setLoading(boolean isLoading);
}
