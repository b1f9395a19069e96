/*
 * Single-method callback that delivers a found bean together with an isAlbum flag.
 */
package com.letv.android.client.commonlib.listener;

import com.letv.core.bean.LetvBaseBean;

public interface AlbumFindNextVideoCallback {
    void callBack(LetvBaseBean data, boolean isAlbum);
}
