/*
 * Plain mutable holder for one bank card's display data (icon, bank name and code, card number,
 * card type), with no parsing or validation.
 */
package com.letv.lepaysdk.model;

public class BankInfo {
	private String bankIcon;
	private String bankname;
	private String bankcode;
	private String cardNumber;
	private String cardtype;

	public String getBankIcon() {
		return bankIcon;
	}

	public String getBankcode() {
		return bankcode;
	}

	public String getBankname() {
		return bankname;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	@Override
	public String toString() {
		// The card type is printed under the label paymode_code, and the card number appears in
		// full.
		return "BankInfo [bankCode=" + bankcode + ", bankName=" + bankname + ", paymode_code=" + cardtype + ", cardNumber=" + cardNumber + ", bankIcon=" + bankIcon + "]";
	}
}
