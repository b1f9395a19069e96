package com.letv.core.bean;

/**
 * One player message of a MessageBeanListMap.
 */
public class PlayerMessageBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
}
