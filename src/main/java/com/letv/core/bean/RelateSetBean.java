/*
 * One entry of a mixed list that can hold a CMS item, related item, recommendation, section title
 * or play-page VideoBean, with type marking order; Title holds a heading and count.
 */
package com.letv.core.bean;

import java.io.Serializable;

public class RelateSetBean implements LetvBaseBean {

	private static final long serialVersionUID = 359490752202651356L;
	public CmsBean cms;
    public RelateBean relate;
    public RecommendBean rect;
    public Title title;
    public int type = 0;// 用来标记顺序
    public VideoBean tabVideoInfoBean;// 播放页信息

    public static class Title implements Serializable {

		private static final long serialVersionUID = -6889100698863580111L;
		public String titleName;
        public int count;
    }

}
