/*
 * Wraps a list of LiveBeanLeChannel entries that starts out empty.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveBeanLeChannelList implements LetvBaseBean{

    private static final long serialVersionUID = 3343000601961196555L;
    public List<LiveBeanLeChannel> mLiveBeanLeChannelList = new ArrayList<LiveBeanLeChannel>();
    
    /**
     * Appends in call order and keeps duplicates and nulls. If the list field was set to null, the
     * bean is dropped without notice.
     */
    public void add(LiveBeanLeChannel bean){
        if(null != mLiveBeanLeChannelList){
            mLiveBeanLeChannelList.add(bean);
        }
    }
}
