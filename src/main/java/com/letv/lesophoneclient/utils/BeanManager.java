/*
 * Eagerly created singleton that keeps SearchStar objects in a map under string keys, such as
 * SEARCH_SPORT_STAR, so one screen can hand a bean to another.
 */
package com.letv.lesophoneclient.utils;

import com.letv.lesophoneclient.module.search.model.SearchStar;

import java.util.HashMap;
import java.util.Map;

public class BeanManager {
    public static final String SEARCH_SPORT_STAR = "search_sport_star";
    private static BeanManager mBeanManager = new BeanManager();
    private Map<String, SearchStar> mSearStarHashMap;

    private BeanManager() {
        mSearStarHashMap = new HashMap<>();
    }

    public static BeanManager getBeanManager() {
        return mBeanManager;
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    public SearchStar getSearchStar(String myKey) {
        return mSearStarHashMap.get(myKey);
    }

    /**
     * A second put under the same key replaces the earlier bean.
     */
    public void putSearchStar(String myKey, SearchStar myBean) {
        mSearStarHashMap.put(myKey, myBean);
    }
}
