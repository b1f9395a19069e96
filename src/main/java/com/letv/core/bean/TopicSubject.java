package com.letv.core.bean;

/**
 * The topic shown above a topic page's lists.
 */
public class TopicSubject implements LetvBaseBean {
}
