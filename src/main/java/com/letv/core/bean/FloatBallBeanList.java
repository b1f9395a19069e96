package com.letv.core.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The float balls of the pages, and (shared by all lists) which recommended items were seen, by
 * "item name_ball id".
 */
public class FloatBallBeanList implements LetvBaseBean {
    public static HashMap<String, Boolean> mRecommendMap = new HashMap<>();

    private ArrayList<FloatBallBean> result = new ArrayList<>();

    public ArrayList<FloatBallBean> getResult() {
        return result;
    }
}
