/*
 * Album metadata built on VideoMetaData, adding a pay-platform id check and a category-id test.
 */
package com.letv.lesophoneclient.module.star.model;

import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * @see VideoMetaData
 */
public class Album extends VideoMetaData {

    private static final long serialVersionUID = -6565278265251737324L;

    /**
     * Scans the pay-platform list and returns true at the first entry whose id equals "141003"; a
     * null list or no match gives false.
     */
    @Override
    public boolean hasMobilePlatform() {
        if (getPay_platform() != null) {
            for (IdAndNameBean item : getPay_platform()) {
                if ("141003".equals(item.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when a category is set and its id is exactly "1"; a null category gives false
     * instead of throwing.
     */
    public boolean isMovie() {
        return getCategory() != null && "1".equals(getCategory().getId());
    }
}
