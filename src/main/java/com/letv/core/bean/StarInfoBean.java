/*
 * Groups a star page's action blocks and album blocks, both starting as empty lists, plus an
 * integer vote flag.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class StarInfoBean implements LetvBaseBean {
	public ArrayList<StarBlockBean> actBlocks = new ArrayList<StarBlockBean>();//大咖action集合
	public int is_vote;//是否投票的了
	public ArrayList<StarBlockBean> albumBlocks = new ArrayList<StarBlockBean>();//专辑集合
}
