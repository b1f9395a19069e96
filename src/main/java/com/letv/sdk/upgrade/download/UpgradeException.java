/*
 * Checked exception that carries the DownloadStatus a download stopped with, read back through
 * getState.
 */
package com.letv.sdk.upgrade.download;

class UpgradeException extends Exception {

    private static final long serialVersionUID = -932043064639205136L;

    private final DownloadStatus state;

    UpgradeException(DownloadStatus state) {
        this.state = state;
    }

    DownloadStatus getState() {
        return state;
    }
}
