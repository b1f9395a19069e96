/*
 * A list of FavouriteBean items that also carries total, max and isHasHot values.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class FavouriteBeanList extends ArrayList<FavouriteBean> implements LetvBaseBean{
   
	private static final long serialVersionUID = 1L;
	public int total;
    public int max ;
    public boolean isHasHot = false;
    
}
