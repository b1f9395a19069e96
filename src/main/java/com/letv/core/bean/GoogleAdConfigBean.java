/*
 * Ad configuration with a status defaulting to 1 and an initially empty period list, each period
 * holding min, max and count that default to 0.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class GoogleAdConfigBean implements LetvBaseBean {
    
    public int mStatus = 1;
    
    public ArrayList<GoogleAdConfigPeriod> mPeriodList = new ArrayList<GoogleAdConfigPeriod>();
    
    public static class GoogleAdConfigPeriod implements LetvBaseBean {
        
        public int mMin = 0;
        
        public int mMax = 0;
        
        public int mCount = 0;
    }
}
