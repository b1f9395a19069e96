/*
 * Three argument holders for opening mall pages; each starts with an int pageFlag and adds some of
 * uuid, value and ssoToken.
 */
package com.letv.android.client.commonlib.messagemodel;

public class LemallSdkConfig {

    public static class OpenPageWithValue {

        public int pageFlag;
        public String value;

        public OpenPageWithValue(int pageFlag, String value) {
            this.pageFlag = pageFlag;
            this.value = value;
        }
    }

    public static class OpenPageWatchAndBuy {

        public int pageFlag;
        public String uuid;
        public String ssoToken;

        public OpenPageWatchAndBuy(int pageFlag, String uuid, String ssoToken) {
            this.pageFlag = pageFlag;
            this.uuid = uuid;
            this.ssoToken = ssoToken;
        }
    }

    public static class OpenPageWatchAndBuyWithValue {

        public int pageFlag;
        public String uuid;
        public String value;
        public String ssoToken;

        /**
         * uuid, value and ssoToken are all String, so swapped arguments compile silently; the
         * constructor keeps them in field order.
         */
        public OpenPageWatchAndBuyWithValue(int pageFlag, String uuid, String value, String ssoToken) {
            this.pageFlag = pageFlag;
            this.uuid = uuid;
            this.value = value;
            this.ssoToken = ssoToken;
        }
    }
}
