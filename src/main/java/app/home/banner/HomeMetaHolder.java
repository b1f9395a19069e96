/*
 * Mutable holder that pairs a list of carousel metadata entries with an integer position.
 */
package app.home.banner;

import com.letv.core.bean.HomeMetaData;

import java.util.ArrayList;

/**
 * 首页Metas数据持有
 *
 */
public class HomeMetaHolder {
    // holder中轮播图数据
    public ArrayList<HomeMetaData> metaList = new ArrayList<HomeMetaData>();
    public int position;
}
