/*
 * Declares a LetvBaseFragment holder that toggles full screen, switches tab by index and resets.
 */
package app.syrenex;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;

public interface FragmentHost {
    void setFullScreenMode(boolean fullScreen);
    void setTab(int tabIndex);
    void reset();
    LetvBaseFragment getFragment();
}
