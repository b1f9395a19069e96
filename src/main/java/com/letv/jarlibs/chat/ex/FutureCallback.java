/*
 * Generic completion callback that gets an exception and a result of type T.
 */
package com.letv.jarlibs.chat.ex;

public interface FutureCallback<T> {
    public void onCompleted(Exception e, T result);
}
