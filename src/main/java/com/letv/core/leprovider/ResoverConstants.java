package com.letv.core.leprovider;

public class ResoverConstants {

    /**
     * Content URIs for the provider authority; each path is built on the base "/tags" path.
     */
    public class ECOResolverPathConstants {
        private static final String ECO_AUTHORITIES = "com.letv.android.eco";
        private static final String ECO_BASE_AUTH_PATH = "content://" + ECO_AUTHORITIES + "/tags";
        //search collect from cloud
        public static final String ECO_QUERY_AUTH_PATH = ECO_BASE_AUTH_PATH;

        //search collect from cloud server
        public static final String ECO_QUERY_SERVER_AUTH_PATH = ECO_BASE_AUTH_PATH + "/list/v1";

        // add collect
        public static final String ECO_ADD_AUTH_PATH = ECO_BASE_AUTH_PATH + "/subscribe/v1";

        // cancel collect
        public static final String ECO_CANCEL_AUTH_PATH = ECO_BASE_AUTH_PATH + "/unsubscribe/v1";

    }

    /**
     * Type codes are strings, passed as text rather than numbers.
     */
    public class ECOConstants {
        //video type collect
        public static final String ECO_VIDEO_TYPE = "3";

        // star type collect
        public static final String ECO_STAR_TYPE = "2";
    }
}
