/*
 * A map from string keys to PlayerMessageBean entries that also carries an integer max alongside
 * them.
 */
package com.letv.core.bean;

import java.util.HashMap;

public class MessageBeanListMap extends HashMap<String, PlayerMessageBean> implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public int max;

}
