/*
 * An ArrayList that is itself a BaseType, so a list of items can be passed wherever a single
 * BaseType is accepted; mType attaches an optional category label to the list.
 */
package com.letv.android.client.pad.domain;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 一组数据的基类，继承自ArrayList
 */
public class Group<T extends BaseType> extends ArrayList<T> implements BaseType {
    
    /**
	 * Generated serial version UID for Serializable interface
	 */
	private static final long serialVersionUID = 7462615389540581263L;

	/**
     * 数据种类
     */
    private String mType;

    public Group() {
        super();
    }

    public Group(Collection<? extends T> collection) {
        super(collection);
    }    
    
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
