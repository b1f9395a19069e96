/*
 * Contract for work that can be cancelled and polled for its cancelled or done state.
 */
package com.letv.jarlibs.chat.ex;

public interface Cancellable {
    boolean cancel();
    boolean isCancelled();
    boolean isDone();
}
