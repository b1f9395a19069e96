/*
 * Holds one payment option's charge type, play type and validity period as strings, each
 * defaulting to "1" until a setter replaces it.
 */
package com.letv.android.client.pad.domain;

public class PayDetail implements BaseType{
	/**
	 * 收费类型
	 */
	private String chargeType="1";
	/**
	 * 播放类型
	 */
	private String chargeFlatForm="1";
	/**
	 * 有效期
	 */
	private String validDays="1";
	public String getChargeType() {
		return chargeType;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	public String getChargeFlatForm() {
		return chargeFlatForm;
	}
	public void setChargeFlatForm(String chargeFlatForm) {
		this.chargeFlatForm = chargeFlatForm;
	}
	public String getValidDays() {
		return validDays;
	}
	public void setValidDays(String validDays) {
		this.validDays = validDays;
	}
}
