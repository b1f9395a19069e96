package com.letv.jarlibs.chat.ex;

/**
 * A connected chat channel, handed to the ConnectCallback once connecting ends.
 */
public interface EventEmitter {
}
