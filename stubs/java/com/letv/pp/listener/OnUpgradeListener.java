package com.letv.pp.listener;

/**
 * Stand-in for the CDE engine SDK's upgrade listener: told the download progress of an engine
 * upgrade and whether it completed.
 */
public interface OnUpgradeListener {

    void progress(int percent);

    void completed(boolean result, String soVersion);
}
