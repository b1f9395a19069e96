/*
 * Wraps a list of home entries that starts empty; toString shows only the first entry, or the text
 * "null" when the list is null or empty.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeMemberBeanList implements LetvBaseBean {
    
    public List<HomeMemberBean> mHomeMemberBeanList = new ArrayList<HomeMemberBean>();
    
    @Override
    public String toString() {
        String resutl = "null";
        if (mHomeMemberBeanList != null && !mHomeMemberBeanList.isEmpty()) {
            resutl = mHomeMemberBeanList.get(0).toString();
        }
        return resutl;
    }
    
}
