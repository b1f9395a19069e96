/*
 * Holds the request parameters for the download-address lookup. combineCommonParams adds two fixed
 * keys and returns the same object, so the caller can pass it straight on.
 */
package com.letv.sdk.upgrade.httpentity;

import androidx.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class G3DownloadParameter extends LetvBaseParameter {

    private static final int NUMBER_OF_DOWNLOAD_URLS_IN_G3_RESPONSE = 5;

    private static final String EXPECT = "expect";

    private static final int G3_RESPONSE_FORMAT_JSON = 1;

    private static final String FORMAT = "format";

    private static final long serialVersionUID = 4705684649353737402L;

    @NonNull
    public LetvBaseParameter combineCommonParams() {
        // Puts expect=5 and format=1. Calling this again writes the same values once more.
        put(EXPECT, NUMBER_OF_DOWNLOAD_URLS_IN_G3_RESPONSE);
        put(FORMAT, G3_RESPONSE_FORMAT_JSON);
        return this;
    }
}
