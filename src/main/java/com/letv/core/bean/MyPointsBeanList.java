/*
 * Holds points records that fastjson maps from the "data" key; the constructor makes the list
 * non-null and empty before parsing.
 */
package com.letv.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MyPointsBeanList implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    
    @JSONField(name = "data")
    public ArrayList<MyPointsBean> myPointsBeansList;
    
    public MyPointsBeanList(){
        myPointsBeansList = new ArrayList<MyPointsBean>();
    }

    /**
     * Static accessor that returns the class's serialization id, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
