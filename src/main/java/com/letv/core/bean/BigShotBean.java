/*
 * Groups a ranking string, a vote count and a list of star follow rank entries.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class BigShotBean implements LetvBaseBean {
	public String ranking;
	public int vote_num;
	public ArrayList<StarFollowRankBean> rank;
}
