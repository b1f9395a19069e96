/*
 * A list of album entries that is itself an ArrayList, with extra fields for a hot marker image, a
 * flag for showing it (false by default) and an int max.
 */
package com.letv.core.bean.channel;

import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * 分类页专辑列表
 */
public class AlbumNewList extends ArrayList<AlbumInfo> implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    // ================最热的bean ============================================
    /**最热的标志*/
    public String showPic;

    /**是否显示最热*/
    public boolean isHasHot=false;
    
    /**
     * MAXINT.
     * */
    public int max;

}
