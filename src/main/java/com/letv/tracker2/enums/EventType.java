/*
 * Enumerates the event kinds the tracker accepts, each with the short string id that is reported,
 * and isExsited tells whether a raw id belongs to any constant.
 */
package com.letv.tracker2.enums;

public enum EventType {
	Expose("expose"),
	Click("click"),
	Install("install"),
	Uninstall("uninstall"),
	Upgrade("upgrade"),
	Download("download"),
	Jump("jump"),
	Sync("sync"),
	Upload("upload"),
	/**
	 * Ids are often shortened from the constant name, e.g. SearchResult reports "searchRes", so
	 * compare against getEventId and never against name().
	 */
	SearchResult("searchRes"),
	Book("book"),
	Unbook("unbook"),
	Follow("follow"),
	Exception("exception"),
	
	Push("push"),
	Sort("sort"),
	SwitchDesktop("switchDesktop"),
	Remove("remove"),
	Open("open"),
	Unopen("unopen"),
	Close("close"),
	/**
	 * GoBack reports "back", not "goBack".
	 */
	GoBack("back"),
	SwitchMode("switchMode"),
	Connect("connect"),
	Share("share"),
	SwitchMessage("switchMess"),
	SwitchApp("switchApp"),
	Set("set"),
	Intercept("intercept"),
	Reminder("reminder"),
	Receive("receive"),
	Mute("mute"),
	AnswerPhone("answer"),
	Hangup("hangup"),
	LoseConnect("loseConn"),
	Callback("callback"),
	Shortcut("shortcut"),
	TakePhoto("photo"),
	Record("record"),
	PhotoFilter("filter"),
	Unlock("unlock"),
	ShowNoticebar("showNoticebar"),
	
	ClearMemory("clearMemory"),
	Timeout("timeout"),
	Comment("comment"),
	Up("up"),
	Down("down"),
	Popup("popup"),
	/**
	 * TopAllocated reports just "top".
	 */
	TopAllocated("top"),
	Add("add"),
	CallOut("callout"),//呼出
	Copy("copy"),
	Move("move"),
	Send("send"),//发送文件（传输）
	Delete("delete"),
	Compress("compress"),//压缩
	Decompress("decompress"),//解压
	Rename("rename"),
	Create("create"),
	Switch("switch"),
	Subscrible("subscrible"),
	Unsubscrible("unsubscrible"),
	Accept("accept"),
	Refuse("refuse"),
	NotSure("notsure"),
	Play("play"),
	Update("update"),
	Refresh("refresh"),
	Glide("glide"),
	/**
	 * These two constants are lowercase in Java too, and their ids equal their names.
	 */
	acStart("acStart"),
	acEnd("acEnd"),

	Invoke("invoke");


    EventType(String id) {
    	this.id = id;
    }
    
    /**
     * Case-sensitive linear scan over all ids, e.g. "click" returns true but "Click" returns
     * false; null returns false.
     */
    public static boolean isExsited(String eventid) { 
    	for(EventType type : EventType.values()) {
    	  if(type.getEventId().equals(eventid)) {
    		  return true;
    	  }
    	}
    	return false;
    }
    
    public String getEventId() {
    	return id;
    }
    
    private String id;
}
