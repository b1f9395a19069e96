/*
 * Carries a list of search words with two type strings; the list starts empty, not null.
 */
package com.letv.core.bean.switchinfo;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

public class SearchWordsInfo implements LetvBaseBean {
    public String mPicType;
    public String mType;
    public ArrayList<String> searchWords = new ArrayList<>();
}
