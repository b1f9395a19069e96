/*
 * Lists the extra property keys an event may carry, each with its reported id. isExsited accepts
 * any enum id plus the reserved ids in keeped, so those names pass without having a constant.
 */
package com.letv.tracker2.enums;

public enum Key {
	Url("url"),
	Input("input"),
	SearchEngine("searchEngine"),
	From("from"),
	To("to"),
	Description("des"),
	FailType("failType"),
	FileName("fileName"),
	FileType("fileType"),
	FileSize("fileSize"),
	FolderName("folderName"),
	AppName("appName"),
	PackageName("packageName"),
	Provider("provider"),
	StartTime("starttime"),
	EndTime("endtime"),
	VedioId("vid"),
	GId("gid"),
	Percentage("perc"),
	Show("show"),
	Content("content"),
	Type("type"),
	Method("method"),
	WidgetName("wName"),
	Path("path"),
	ShortcutName("scName"),
	Number("num"),
	Class("class"),
	/**
	 * These last three constants are lowercase, and their ids equal their names.
	 */
	productCode("productCode"),
	networkType("networkType"),
	auid("auid");

	private String id;

	// reserved key ids accepted besides the enum values
	private static String[] keeped = {"res", "op", "source" };
	
    Key(String id) {
    	this.id = id;
    }

    /**
     * Checks the enum ids first and then keeped, e.g. "source" matches no constant but returns
     * true from the second loop; matching is case-sensitive.
     */
    public static boolean isExsited(String keyid) { 
    	for(Key key : Key.values()) {
    	  if(key.getKeyId().equals(keyid)) {
    		  return true;
    	  }
    	}
    	for (String k: keeped) {
	  if (k.equals(keyid)) {
		return true;
	  } 
        }
    	return false;
    }
    
    public String getKeyId() {
    	return id;
    }
}
