/*
 * Names the regions data can be sent to and maps each region to a host name. buildUrls must run
 * before getUrl, because murl stays null until then and getUrl would throw NullPointerException.
 */
package com.letv.tracker2.enums;

import java.util.EnumMap;

public enum Area {
	CN("CN"),
	HK("HK"),
	US("US"),
	TH("TH"),
	IN("IN"),
	RU("RU"),
	SG("SG"),
	MO("MO"),
	ID("ID"),
	NONE("NONE");
	
	private String areaId;
	private static EnumMap<Area, String> murl;
	
    Area(String areaid) {
    	this.areaId = areaid;
    }
	
	public static void buildUrls() {
		murl = new EnumMap<Area, String> (Area.class);
		murl.put(CN, "stats1.example");
		murl.put(HK, "stats2.example");
		murl.put(US, "stats3.example");
		murl.put(TH, "stats4.example");
		murl.put(IN, "stats5.example");
		murl.put(RU, "stats6.example");
		murl.put(SG, "stats7.example");
		murl.put(MO, "stats8.example");
		murl.put(ID, "stats9.example");
		// NONE shares its host with US rather than having its own.
		murl.put(NONE, "stats3.example");
	} 
	
    /**
     * Case-sensitive linear scan over the region ids, so "cn" returns false while "CN" returns
     * true.
     */
    public static boolean isExsited(String areaid) { 
    	for(Area area : Area.values()) {
    	  if(area.getAreaId().equals(areaid)) {
    		  return true;
    	  }
    	}
    	return false;
    }
    
    public static String getUrl(Area area) {
    	return murl.get(area);
    }
    
    public String getAreaId() {
    	return areaId;
    }
}
