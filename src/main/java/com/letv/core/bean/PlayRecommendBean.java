/*
 * Holds recommended videos in a list created empty.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class PlayRecommendBean implements LetvBaseBean {

    public List<VideoBean> list = new ArrayList<VideoBean>();
}
