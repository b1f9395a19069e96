/*
 * Lists built-in system applications with the string id each one reports, and isExsited tests
 * whether a raw id belongs to one of them.
 */
package com.letv.tracker2.enums;

public enum LeUIApp {
	Desktop("Desktop"),
	Browser("Browser"),
	FileManagement("FileManagement"),
	Message("Message"),
	Phone("Phone"),
	Photo("Photo"),
	LockBar("LockBar"),
	NoticeBar("NoticeBar"),
	ControlCenter("ControlCenter"),
	SystemSetting("SystemSetting"),
	AppManagement("AppManagement"),
	DialPanel("DialPanel"),
	Calendar("Calendar"),
	Notepaper("Notepaper"),
	Calculator("Calculator"),
	Weather("Weather"),
	Map("Map"),
	Clock("Clock"),
	Email("Email"),
	Wallpaper("Wallpaper"),//壁纸
	Recorder("Recorder"),//录音机
	Video("Video"),//视频播放器
	Contacts("Contacts"),//联系人
	/**
	 * Telectr reports "Telecontroller", the only constant here whose id differs from its name, so
	 * lookups must go through getId.
	 */
	Telectr("Telecontroller"),//遥控器
	Music("Music"),
	SIMCardApp("SIMCardApp"),//SIM卡管理
	Download("Download"),//下载器
	Feedback("Feedback"),
	SystemUpgrade("SystemUpgrade"),//系统升级
	RecordMemo("RecordMemo"),//录音备忘
	Camera("Camera"),
	Calling("Calling"),
	VoiceAssist("VoiceAssist"),
	Sports("Sports"),
	LeStoreMobile("LeStoreMobile"),
	Huangye("Huangye"),
	PackageInstaller("PackageInstaller"),
	LeCloud("LeCloud"),
	LetvVoipPhone("LetvVoipPhone"),
	BatteryUsage("BatteryUsage"); 
	
	private String id;
    LeUIApp(String id) {
    	this.id = id;
    }
    
    /**
     * Case-sensitive linear scan; null or unknown ids return false.
     */
    public static boolean isExsited(String appid) { 
    	for(LeUIApp app : LeUIApp.values()) {
    	  if(app.getId().equals(appid)) {
    		  return true;
    	  }
    	}
    	return false;
    }
    
    public String getId() {
    	return id;
    }
}
