/*
 * Constants shared by the upgrade requests: timeouts, upgrade and download domains with fallback
 * IPs, and the relative paths that are joined onto those domains.
 */
package com.letv.sdk.upgrade.httpentity;

class UpgradeHttpConstants {
    /**
     * 10 * 1000 * 1 evaluates to 10000. Both timeouts use this same value.
     */
    static final int CONNECT_TIMEOUT = 10 * 1000 * 1;
    static final int READ_TIMEOUT = 10 * 1000 * 1;

    static final String LETV_COMMON_DOMAIN = "https://upgrade.example/";
    static final String[] LETV_COMMON_DOMAIN_IPS = {"http://203.0.113.4/", "http://203.0.113.5/", "http://203.0.113.6/"};

    static final String CIBN_COMMON_DOMAIN = "https://upgrade-partner-one.example/";
    static final String[] CIBN_COMMON_DOMAIN_IPS = {"http://203.0.113.4/", "http://203.0.113.5/", "http://203.0.113.6/"};

    static final String MG_COMMON_DOMAIN = "https://upgrade-partner-two.example/";

    static final String LOCAL_TEST_COMMON_DOMAIN = "http://local-upgrade.example:8080/";
    static final String COMMON_G3_DOWNLOAD_DOMAIN = "http://download.example/";
    /**
     * One string whose entries are separated by ";". G3DownloadUrlsRequest splits it into an
     * array.
     */
    static final String G3_DOWNLOAD_DOMAIN_IPS = "http://203.0.113.1/;http://203.0.113.2/;http://203.0.113.3/";
    static final boolean IS_NEED_G3DOWNLOAD_IP_LOOPING = false;

    /**
     * Relative paths have no leading "/", because every domain above ends with one.
     */
    static final String LETV_UPDATE_BASE_URL = "mobile/app/upgrade.json";
    static final String GRAY_UPGRADE_COUNT_BASE_URL = "mobile/app/upgradeCount.json";
}
