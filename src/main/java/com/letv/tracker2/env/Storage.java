/*
 * Groups a device's memory, its built-in storage and a list of external storage media; the
 * constructor creates all three so the getters never return null.
 */
package com.letv.tracker2.env;

import java.util.ArrayList;
import java.util.List;

public class Storage {
	private List<ExternalStorage> exterStorage;
	private Memory memory;
	private InnerStorage innerStorage;
	
	/**
	 * Package-private, so only code in this package, such as the Hardware constructor, can create
	 * a Storage.
	 */
	Storage() {
		exterStorage = new ArrayList<ExternalStorage>();
		memory = new Memory();
		innerStorage = new InnerStorage();
	} 
	
	public void addExternalStorage(ExternalStorage externalStorage) {
		this.exterStorage.add(externalStorage);
	}
	
	/**
	 * Returns the live list; callers can add to it directly as well as through addExternalStorage.
	 */
	public List<ExternalStorage> getExternalStorage() {
		return exterStorage;
	}
	
	public InnerStorage getInnerStorage() {
		return innerStorage;
	}
	
	public Memory getMemory() {
		return memory;
	}
}
