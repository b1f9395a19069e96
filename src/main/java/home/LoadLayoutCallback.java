/*
 * Callback that hands over a PublicLoadLayout once it has loaded.
 */
package home;

import com.letv.android.client.commonlib.view.PublicLoadLayout;

public interface LoadLayoutCallback {

    void onLayoutLoaded(PublicLoadLayout loadLayout);

}
