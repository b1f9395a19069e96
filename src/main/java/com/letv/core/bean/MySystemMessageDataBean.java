/*
 * Holds one system message as public string fields plus an isSelected flag, with a nested sub-data
 * bean reached through getData.
 */
package com.letv.core.bean;

public class MySystemMessageDataBean implements LetvBaseBean{
    public String platform;
    public String id;
    public String sk;
    public String end_time;
    public String uid;
    public String from;
    public String type;
    public String is_full;
    public String start_time;
    public String is_read;
    public String ctime;
    private MySystemMessageSubDataBean data;
    public boolean isSelected;
    public MySystemMessageSubDataBean getData() {
        // getData builds an empty sub-bean on first read, so it never returns null, even after
        // setData(null).
        if (data == null){
            data = new MySystemMessageSubDataBean();
        }
        return data;
    }

    public void setData(MySystemMessageSubDataBean data) {
        this.data = data;
    }
}
