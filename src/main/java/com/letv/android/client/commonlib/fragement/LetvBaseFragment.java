package com.letv.android.client.commonlib.fragement;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: each names its tag and the container it is shown in.
 */
public abstract class LetvBaseFragment extends Fragment {

    public abstract String getTagName();

    public abstract int getContainerId();
}
