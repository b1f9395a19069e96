/*
 * Lists known client applications, each paired with the string app id it reports, and isExsited
 * checks whether a raw id matches any of them.
 */
package com.letv.tracker2.enums;

public enum AppType{

	LeShop ("LeShop"),
	/**
	 * The id differs from the constant name here, so lookups must go through getAppId rather than
	 * name().
	 */
	LetvUltimate("LetvUltimateed"),
	LePhoneDLNA ("LePhoneDLNA"),
	Weibo ("Weibo"),
	WPS ("WPS"),
	WPSOffice ("WPSOffice"),
	Letv ("Letv"),
	LeShot ("LeShot"),
	BaiduInput ("BaiduInput"),
	LeSearch ("LeSearch"),
	WoUnicom("UnicomWo"),
	WoStore("WoStore"),
	UnicomClient("UnicomClient"),
	Wo116114("Wo116114"),
	ZhuoMian("ZhuoMian"),
	ChaoJiZhiBo("ChaoJiZhiBo"),
	WhatsLIVE("WhatsLIVE"),
	LEHAI("LEHAI"),
	LeTing("LeTing"),
	Lesports("Lesports"),
	LePlay("LePlay"),
	LeSportsTV("LeSportsTV"),
	LetvDpkk("LetvDpkk"),
	LetvTvControl("LetvTvControl"),
	LetvGameSDK("LetvGameSDK"),
	SuperVideo("SuperVideo"),
	IfaceBrowser("IfaceBrowser"),
	Dianshijia("Dianshijia"),
	LeTvStore("LeTvStore"),
	LesportsUltimateed("LesportsUltimateed"),
	/**
	 * Lemall reports "Lemall-android", not its constant name.
	 */
	Lemall("Lemall-android"),
	ZhangYuTV("ZhangYuTV"),
	FengYunZhiBo("FengYunZhiBo"),
	Leski("Leski"),
	LesportsGCSDK("LesportsGCSDK"),
	LesportsLotteryAndroid("LesportsLotteryAndroid"),
	LesportsMallSDKAndroid("LesportsMallSDKAndroid");

	private String appId;
    AppType(String appId) {
    	this.appId = appId;
    }

    public String getAppId() {
    	return appId;
    }

    /**
     * Linear scan over every constant, comparing with equals on the stored id, so matching is
     * case-sensitive; a null argument returns false because a String never equals null.
     */
    public static boolean isExsited(String appid) { 
    	for(AppType type : AppType.values()) {
    	  if(type.getAppId().equals(appid)) {
    		  return true;
    	  }
    	}
    	return false;
    }
}
