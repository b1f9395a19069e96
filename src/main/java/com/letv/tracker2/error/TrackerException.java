package com.letv.tracker2.error;

/**
 * Unchecked failure of the tracker: building, storing or sending a message.
 */
public class TrackerException extends RuntimeException {
    public TrackerException(String message) {
        super(message);
    }

    public TrackerException(String message, Throwable cause) {
        super(message, cause);
    }

    public TrackerException(Throwable cause) {
        super(cause);
    }
}
