package com.letv.android.client.commonlib.fragement;

/**
 * A fragment that a page shows and hides in a container: its tag, its container, a flag for how it
 * goes away, and the calls when it is shown or hidden.
 */
public interface LetvFragmentListener {
    String getTagName();

    int getContainerId();

    int getDisappearFlag();

    void onShow();

    void onHide();
}
