/*
 * Payment outcome states. The fragment flow manager reports OK, CANCEL and FAILT from this set.
 */
package com.letv.lepaysdk;

public enum ELePayState {
    NONE,
    OK,
    FAILT,
    WAITTING,
    CANCEL,
    NONETWORK,
    UNDEFINED,
    PAYED,
    ORDERSTATE,
    REINIT,
    SHOWMODE,
    LOOP
}
