/*
 * Wraps the topic entries returned for a channel; block stays null until assigned.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 频道专题请求对象的返回
 */
public class TopicChannelInfoList implements LetvBaseBean {
    public ArrayList<TopicBean> block;
}
