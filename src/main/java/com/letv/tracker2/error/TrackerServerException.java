package com.letv.tracker2.error;

/**
 * The stats server answered, but not with success.
 */
public class TrackerServerException extends TrackerException {
    public TrackerServerException(String message) {
        super(message);
    }
}
