/*
 * Holds the data for one share request: title, text, link, image path, target type, statistics
 * info and a completion callback. All of it is set once in the constructor and read back through
 * getters; there are no setters.
 */
package com.letv.android.client.share.bean;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.core.bean.LetvBaseBean;

import listeners.ReleasableListener;

public class ShareInfoBean implements LetvBaseBean {

    private String content;
    private String imgPath;
    private String targetUrl;
    private String title;
    /**
     * Handed back unchanged by getShareCompeletCallback; this class never invokes it.
     */
    private ReleasableListener shareCompeletCallback;

    private ShareStatisticInfoBean shareStatisticInfo;
    private String shareTargetType;

    /**
     * Takes targetUrl before imgPath, both Strings, so swapped arguments still compile and end up
     * behind the wrong getters.
     */
    public ShareInfoBean(String title, String content, String targetUrl, String imgPath, String targetType, ShareStatisticInfoBean statisticInfoBean, ReleasableListener shareCompeletCallback) {
        this.title = title;
        this.content = content;
        this.imgPath = imgPath;
        this.targetUrl = targetUrl;
        this.shareTargetType = targetType;
        this.shareStatisticInfo = statisticInfoBean;
        this.shareCompeletCallback = shareCompeletCallback;
    }

    public String getContent() {
        return this.content;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public ReleasableListener getShareCompeletCallback() {
        return this.shareCompeletCallback;
    }

    public ShareStatisticInfoBean getShareStatisticInfo() {
        return this.shareStatisticInfo;
    }

    public String getShareTargetType() {
        return this.shareTargetType;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public String getTitle() {
        return this.title;
    }
}
