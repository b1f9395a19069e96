/*
 * Contract for opening a package stream from a byte offset, then reading its length and stream.
 */
package com.letv.sdk.upgrade.download;

import java.io.IOException;
import java.io.InputStream;

public interface IUpgradePackageProvider {

    void fetchPackageFile(String urlStr, long from, String hostHeader)
            throws IOException, UpgradeException;

    int getContentLength();

    InputStream getInputStream();
}
