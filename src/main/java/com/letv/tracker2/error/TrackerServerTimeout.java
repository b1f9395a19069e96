/*
 * A TrackerException subtype whose constructor with a cause appends the cause's message to the
 * given message after " # " and keeps the cause.
 */
package com.letv.tracker2.error;

public class TrackerServerTimeout extends TrackerException {
    public TrackerServerTimeout(String message) {
        super(message);
    }

    public TrackerServerTimeout(String message, Throwable cause) {
        super(message + " # " + cause.getMessage(), cause);
    }

    public TrackerServerTimeout(Throwable cause) {
        super(cause);
    }
}
