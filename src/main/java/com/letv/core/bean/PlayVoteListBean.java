/*
 * Holds vote activities, each with a vid, a name and a list of vote targets; a result bean carries
 * a code and a map from string keys to ints. Every list and string starts non-null, and vote
 * targets sort by vote count.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayVoteListBean implements LetvBaseBean {
	private static final long serialVersionUID = 1L;
	
	public List<PlayVoteItemBean> voteList = new ArrayList<PlayVoteItemBean>();
	
	public static class PlayVoteItemBean implements LetvBaseBean {
		private static final long serialVersionUID = 1L;
		
		public String vid = "";						//所属tvid
		public String voteName = "";					//投票活动名称
		public List<PlayVoteContentBean> contentList = new ArrayList<PlayVoteContentBean>();
	}

	public static class PlayVoteContentBean implements LetvBaseBean, Comparable<PlayVoteContentBean> {
		private static final long serialVersionUID = 1L;
		
		public String voteId = "";					//被投票对象id
		public String voteTitle = "";				//被投票对象title
		public String voteHead = "";				//被投票对象头像
		public int voteNum;							//初始投票数
		public boolean hasPraised = false;			//是否是已被点赞的对象
		
		/**
		 * Sorts in descending order of voteNum: with this at 5 and another at 3, it returns 3 - 5
		 * = -2, so the 5 comes first.
		 */
		@Override
		public int compareTo(PlayVoteContentBean another) {
			return another.voteNum - this.voteNum;
		}
	}

	public static class PlayVoteResultBean implements LetvBaseBean {
		private static final long serialVersionUID = 1L;
		
		public int code;
		/**
		 * Keyed by string with an int value per key.
		 */
		public Map<String, Integer> map = new HashMap<String, Integer>();// 映射contentList
																			// 进行进一步更新
	}

}
