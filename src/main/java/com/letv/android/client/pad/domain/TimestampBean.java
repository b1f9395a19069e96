/*
 * A single shared instance stores device seconds minus server seconds and subtracts that offset
 * from the device clock to estimate server time.
 */
package com.letv.android.client.pad.domain;

import com.letv.core.bean.LetvBaseBean;

public class TimestampBean implements LetvBaseBean,BaseType {

	private static final long serialVersionUID = -5308650296994173109L;
	   
	private TimestampBean() {  
         
    }  
	private static final TimestampBean tm = new TimestampBean();  
    
    public static TimestampBean getTm() {  
        return tm;  
    } 
    
    private int offset;

    public void updateTimestamp(int newTimestamp){
    	// Example: device 500 s and server 520 s give offset -20, so server time reads as device
    	// time plus 20.
    	offset =(int)(System.currentTimeMillis()/1000)- newTimestamp;
    }
    
    //获取当前服务器时间，单位秒
    public int getCurServerTime(){
    	return (int)(System.currentTimeMillis()/1000)-offset;
    }
}
