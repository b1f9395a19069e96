/*
 * A single shared instance keeps the gap in seconds between the device clock and a server
 * timestamp, so later calls can estimate the current server time.
 */
package com.letv.android.client.pad.domain;

import com.letv.core.bean.LetvBaseBean;

public class TimesLivetampBean implements LetvBaseBean,BaseType {

	private static final long serialVersionUID = -5308650296994173109L;
	
	private TimesLivetampBean() {  
         
    }  
	private static final TimesLivetampBean tm = new TimesLivetampBean();  
    
    public static TimesLivetampBean getTm() {  
        return tm;  
    } 
    
    private int offset;
    
    public void updateTimestamp(int newTimestamp){
    	// Example: device at 1000 s and server reporting 990 gives offset 10, so getCurServerTime
    	// returns device seconds minus 10.
    	offset =(int)(System.currentTimeMillis()/1000)- newTimestamp;
    }
    /**
     *获取当前服务器时间，单位秒 
     */
    public int getCurServerTime(){
    	return (int)(System.currentTimeMillis()/1000)-offset;
    }
    
    /**
     * An offset of 0 counts as not set, which also happens when the server and device clocks agree
     * exactly.
     */
    public boolean hasInit(){
    	return offset != 0;
    }
}
