/*
 * Declares SPLIT, a pipe-character String constant for code to share.
 */
package com.letv.core.messagebus;

public interface StaticInterface {
    public static final String SPLIT = "|";
}
