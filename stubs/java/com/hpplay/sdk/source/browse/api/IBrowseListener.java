package com.hpplay.sdk.source.browse.api;

import java.util.List;

/** Stand-in for the Lelink casting SDK (not available here): the devices a search found. */
public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int code, List<LelinkServiceInfo> devices);
}
