/*
 * Program list result for one channel: its id, a count, error text and programs.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class LiveLunboProgramListBean implements LetvBaseBean {
    public String channelId;
    public int count;
    public String errorMessage;
    public ArrayList<ProgramEntity> programs;
}
