/*
 * A HashMap from string keys to Integer follow statuses, with no added behaviour.
 */
package com.letv.core.bean;

import java.util.HashMap;

public class FollowStatusMapBean extends HashMap<String, Integer> implements LetvBaseBean {
}
