/*
 * A list of play records that also carries total, page and pagesize fields.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class PlayRecordList extends ArrayList<PlayRecord> implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public int total;
    public int page;
    public int pagesize;
}
