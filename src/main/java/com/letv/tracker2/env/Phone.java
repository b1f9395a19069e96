/*
 * Holds phone identity values and a list of SIM cards. Every method that touches the card list is
 * synchronized on this Phone, and getCards returns per-card copies so callers never hold the
 * stored cards. The scalar identifiers are plain fields, some of them volatile, and are read and
 * written without locking.
 */
package com.letv.tracker2.env;

import java.util.ArrayList;
import java.util.List;

public class Phone {
	
	private volatile String location;

	private volatile String userAccount;
	private volatile String fuuid;
	private volatile String uuid;
	/**
	 * Guarded by this object's monitor; it is reached only through the synchronized methods.
	 */
	private List<SimCard> cards;
	
	private String adid;
	private String imei2;
	
	public Phone() {
		cards = new ArrayList<SimCard>();
		// The ID strings start as empty strings, while location and userAccount start as null.
		fuuid = "";
		uuid = "";
		adid = "";
		imei2 = "";
	}
	
	/**
	 * Copies each card with SimCard.clone into a new list; it does not lock, so it relies on being
	 * called from the synchronized getCards.
	 */
	private List<SimCard> getCardsClone() throws CloneNotSupportedException {
		List<SimCard> cloneCards = new ArrayList<SimCard>();
		for(SimCard card : cards) {
			cloneCards.add((SimCard)card.clone());
		}
		return cloneCards;
	}

	
	public synchronized void add(SimCard card) {
		cards.add(card);
	}
	/**
	 * Synchronized, like the other list methods; an empty list returns true.
	 */
	public synchronized boolean hasRequiredFields() {
		// Fails as soon as one card lacks a required field; with an empty list the loop is skipped
		// and the method returns true.
		for(int i = 0; i < cards.size(); i++) {
			if(!cards.get(i).hasRequiredFields()) {
				return false;
			}
		}
		return true;
	}
	public synchronized void replaceCard(int index, SimCard card) {
		// Removes the card first and then inserts the new one at the same index, so order is kept.
		// A null card only removes, which shifts later cards down by one. An index out of range
		// throws from the remove.
		cards.remove(index);
		if(card!=null)
		cards.add(index, card);
	}
	
	public String getAdid() {
		return adid;
	}
	/**
	 * Callers get fresh copies; editing a returned card does not change the cards stored here.
	 */
	public synchronized List<SimCard> getCards() throws CloneNotSupportedException {
		return getCardsClone();
	}
	public String getFuuid() {
		return fuuid;
	}
	public String getImei2() {
		return imei2;
	}
	public String getLocation() {
		return location;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public String getUuid() {
		return uuid;
	}
	public void setAdid(String adid) {
		this.adid = adid;
	}
	public void setFuuid(String fuuid) {
		this.fuuid = fuuid;
	}
	public void setImei2(String imei2) {
		this.imei2 = imei2;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
