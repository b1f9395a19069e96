/*
 * Lists operators, each with an id, a host name and a region. buildUrls fills both static maps, so
 * getUrl and getArea throw NullPointerException until it has run.
 */
package com.letv.tracker2.enums;

import java.util.EnumMap;
import java.util.HashMap;

public enum CrOpr {
	GuoGuang("GuoGuang"), 
	/**
	 * The id is lowercase "yidao", so isExsited("YiDao") returns false.
	 */
	YiDao("yidao");
	
    private static HashMap<String, Area> marea;
	private static EnumMap<CrOpr, String> murl;
	
	private String oprId;
	
    CrOpr(String oprid) {
    	this.oprId = oprid;
    }

    public static void buildUrls() {
    	murl = new EnumMap<CrOpr, String> (CrOpr.class);
		murl.put(GuoGuang, "stats10.example");
		murl.put(YiDao, "stats11.example");
		
		marea = new HashMap<String, Area>();
		marea.put(CrOpr.GuoGuang.getOprId(), Area.CN);
		marea.put(CrOpr.YiDao.getOprId(), Area.CN);
	} 
	
    public static boolean isExsited(String oprid) { 
    	for(CrOpr opr : CrOpr.values()) {
    	  if(opr.getOprId().equals(oprid)) {
    		  return true;
    	  }
    	}
    	return false;
    }
    
    public static String getUrl(CrOpr opr) {
    	return murl.get(opr);
    }
    
    public Area getArea() {
    	// Looks up by the id string rather than by the constant; both operators are mapped to CN.
    	return marea.get(oprId);
    }
    
	public String getOprId() {
		return oprId;
	}
}
