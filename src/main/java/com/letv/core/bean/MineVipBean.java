/*
 * Pairs a block name with its list of HomeMetaData items.
 */
package com.letv.core.bean;

import java.util.List;

public class MineVipBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public String blockName;

    public List<HomeMetaData> mVipList;

}
