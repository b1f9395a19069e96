/*
 * Wraps a list of MyFavoriteContentBean items, created empty rather than left null.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDataContainerBean implements LetvBaseBean {

    public List<MyFavoriteContentBean> mFavoriteContentBeanList = new ArrayList<MyFavoriteContentBean>();

}
