/*
 * Unchecked exception, carrying only a message, for a device that cannot be used.
 */
package com.letv.android.remotedevice;

public class DeviceUnavailableException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    public DeviceUnavailableException(String detailMessage) {
        super(detailMessage);

    }

}
