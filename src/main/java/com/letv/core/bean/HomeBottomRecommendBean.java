/*
 * Wraps a list of RecommendApp entries; the list starts null until assigned.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class HomeBottomRecommendBean implements LetvBaseBean {
    
    public ArrayList<RecommendApp> recommends;
}
