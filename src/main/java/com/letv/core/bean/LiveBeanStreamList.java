/*
 * Holds the available streams, each with a rate type, numeric id, name and URL, in a list that
 * starts out empty.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveBeanStreamList implements LetvBaseBean {

    private static final long serialVersionUID = 6865122073702675274L;
    public List<LiveBeanStream> list = new ArrayList<LiveBeanStream>();
    
    public static class LiveBeanStream implements LetvBaseBean {

        private static final long serialVersionUID = 1L;
        public String rateType;
        public long streamId;
        public String streamName;
        public String streamUrl;
    }

    /**
     * Appends only while list is non-null; otherwise the stream is ignored.
     */
    public void add(LiveBeanStream live){
        if(null != list){
            list.add(live);
        }
    }
}
