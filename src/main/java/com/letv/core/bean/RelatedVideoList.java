/*
 * List of AlbumInfo entries; the size field is separate from the list's own size().
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class RelatedVideoList extends ArrayList<AlbumInfo> implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	public int size;

}
