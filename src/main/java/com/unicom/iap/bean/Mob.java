/*
 * Holds one user's identity record as mutable strings: an id, a sequence, a mobile value, a
 * province, an area and a phone number, each reached through its own getter and setter.
 */
package com.unicom.iap.bean;

public class Mob {
	private String userid;
	private String sequence;
	private String usermob;
    private String province;
    private String area;
    private String phoneNumber;

	public String getArea() {
        return area;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getSequence() {
        return sequence;
    }
	public String getUserid() {
		return userid;
	}

	public String getUsermob() {
		return usermob;
	}

	public void setArea(String area) {
        this.area = area;
    }
	
	public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsermob(String usermob) {
		this.usermob = usermob;
	}

	public Mob() {
	
    }
    /**
     * Fills every field except phoneNumber, which stays null until setPhoneNumber is called; the
     * no-argument constructor leaves all six fields null.
     */
    public Mob(String userid, String sequence, String usermob, String province, String area) {
		super();
		this.userid = userid;
		this.sequence = sequence;
		this.usermob = usermob;
        this.province = province;
        this.area = area;
	}
}
