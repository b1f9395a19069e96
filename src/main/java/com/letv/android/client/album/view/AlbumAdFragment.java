/*
 * Ad fragment for the album page that reuses AdPlayFragmentProxy and reports its tag, container id
 * and disappear flag to the fragment framework. onShow and onHide only log.
 */
package com.letv.android.client.album.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.letv.ads.ex.ui.AdPlayFragmentProxy;
import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.fragement.LetvFragmentListener;
import com.letv.core.utils.LogInfo;

/**
 * 专辑页的广告
 */
@SuppressLint("ValidFragment")
public class AlbumAdFragment extends AdPlayFragmentProxy implements LetvFragmentListener {

    public AlbumAdFragment() {
    }

    /**
     * This Context constructor is not the default one, which is why the ValidFragment lint check
     * is suppressed on the class.
     */
    public AlbumAdFragment(Context context) {
        super(context);
    }

    @Override
    public void onHide() {
        LogInfo.log("test", "ad fragment onhide");
    }

    @Override
    public void onShow() {
        LogInfo.log("test", "ad fragment onshow");
    }

    @Override
    public String getTagName() {
        return "AlbumAdFragment";
    }

    @Override
    public int getDisappearFlag() {
        return 2;
    }

    @Override
    public int getContainerId() {
        return R.id.play_album_ad_contain;
    }
}
