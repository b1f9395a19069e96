/*
 * Cell location data: coordinates as doubles plus lac and cid integers, all defaulting to zero.
 */
package com.letv.core.bean;

public class GSMInfo implements LetvBaseBean {
    
    public double latitude;
    
    public double longitude;
    
    public int lac, cid;
    
}
