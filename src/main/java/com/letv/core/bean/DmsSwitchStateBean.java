/*
 * Holds one integer switch state read from a reply.
 */
package com.letv.core.bean;

public class DmsSwitchStateBean implements LetvBaseBean {
    /** 0-关闭，1-打开 */
    public int state;
}
