/*
 * A named block that holds a list of HomeMetaData content entries.
 */
package com.letv.core.bean;

import java.util.List;

public class VipFailEventPlanningBlockBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public String blockname;

    public List<HomeMetaData> contentList;
}
