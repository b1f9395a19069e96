/*
 * Collects per-channel program list entries, each carrying a count, error text, a channel id and
 * programs.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveBeanLeChannelProgramList implements LetvBaseBean{

    private static final long serialVersionUID = -236064782430756682L;
    public List<LiveLunboProgramListBean> mLiveLunboProgramListBean = new ArrayList<LiveLunboProgramListBean>();
    /**
     * This nested type shadows the top-level class of the same name in the package, so inside this
     * file the name refers to this one.
     */
    public static class LiveLunboProgramListBean implements LetvBaseBean {

        private static final long serialVersionUID = 1L;
        public int count;
        public String errorMessage;
        public String channelId;
        public ArrayList<ProgramEntity> programs;
    }
    
    public void add(LiveLunboProgramListBean bean){
        if(null != mLiveLunboProgramListBean){
            mLiveLunboProgramListBean.add(bean);
        }
    }
}
