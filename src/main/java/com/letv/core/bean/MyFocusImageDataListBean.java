/*
 * Holds focus image items that fastjson fills from the "blockContent" key; the constructor starts
 * the list empty so add works before any parsing.
 */
package com.letv.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class MyFocusImageDataListBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    
    @JSONField(name = "blockContent")
    public List<HomeMetaData> mFocusImageDataList;

    public MyFocusImageDataListBean(){
        mFocusImageDataList= new ArrayList<HomeMetaData>();
    }
    
    /**
     * Appends to whatever list the field holds now, which parsing may have replaced; if the field
     * was set to null this throws NullPointerException.
     */
    public void add(HomeMetaData mMetaData) {
        this.mFocusImageDataList.add(mMetaData);
    }
}
