/*
 * Event payload whose type comes from the constructor; every other public field keeps its Java
 * default until a caller assigns it.
 */
package com.letv.core.event;

import com.letv.core.bean.HomeMetaData;

public class RecWaterFallEvent {
    public boolean isFav;
    public long mFavAid;
    public long mFeedBackAid;
    public HomeMetaData mData;
    public int mPos;
    public int mType;
    public String mTitle;
    public int mFeedBackType;

    public RecWaterFallEvent(int type) {
        mType = type;
    }
}
