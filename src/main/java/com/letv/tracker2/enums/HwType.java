/*
 * Classifies hardware by a name and an index whose high nibble picks the family (0x0_ phone, 0x1_
 * TV, 0x2_ car, 0x3_ VR), and the is* methods test those ranges.
 */
package com.letv.tracker2.enums;

public enum HwType {

	PHONE_LETV("phone_letv", 0x00),
	PHONE_COMMON("phone_common", 0x01),//普通手机
	PHONE_COOLPAD("phone_coolpad", 0x03),

	TV_LETV("tv_letv", 0x10),
	TV_COMMON("tv_common", 0x11),//普通电视

	CAR_LETV("car_letv", 0x20),
	CAR_COMMON("car_common", 0x21),//普通车联网

	VR_LETV("vr_letv", 0x30),
	VR_COMMON("vr_common", 0x31);//普通VR

	private String hwname;
	private int index;
	HwType(String name, int indexVal) {
		this.hwname = name;
		this.index = indexVal;
	}

	public int getIndex()
	{
		return index;
	}
	
	public String gethwname()
	{
		return hwname;
	}

	public boolean isCar()
	{
		// Range test on the index, e.g. CAR_COMMON at 0x21 falls inside 0x20–0x2F.
		return index>=0x20 && index<=0x2F;
	}

	public boolean isLeTV_Phone()
	{
		// Only the exact index 0x00 counts, so PHONE_COMMON at 0x01 is a phone but not this.
		return index==0x00;
	}

	public boolean isLeTV_TV()
	{
		return index==0x10;
	}

	public boolean isPhone()
	{
		return index>=0x00 && index<=0x0F;
	}

	public boolean isTV()
	{
		return index>=0x10 && index<=0x1F;
	}

	public boolean isVR()
	{
		return index>=0x30 && index<=0x3F;
	}
}
