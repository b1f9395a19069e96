/*
 * Older ranking list whose entries hold only a rank and an id, both as strings.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class StarRankOldList implements LetvBaseBean{
	private static final long serialVersionUID = 1L;
	public static class RankingBean {		
		public String rank;
		public String id;
	}
	public ArrayList<RankingBean> mList;
}
