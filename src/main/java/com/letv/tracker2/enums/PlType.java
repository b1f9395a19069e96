/*
 * Maps playback types to two-digit codes whose tens digit separates the V-prefixed group (1x) from
 * the M-prefixed group (2x), with the same units digit for the same suffix, e.g. VLive_11 and
 * MLive_21.
 */
package com.letv.tracker2.enums;

public enum PlType {

	VDemand_10("10"),
	VLive_11("11"),
	VCarousels_12("12"),
	VCache_13("13"),
	VLocal_14("14"),
	VAnchorLive_15("15"),

	MDemand_20("20"),
	MLive_21("21"),
	MCarousels_22("22"),
	MCache_23("23"),
	MLocal_24("24"),
	MAnchorLive_25("25");
	
	private String id;
    PlType(String id) {
    	this.id = id;
    }
    public String getId() {
    	return id;
    }

}
