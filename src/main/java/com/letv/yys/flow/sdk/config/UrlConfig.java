/*
 * Holds the read and write service domains and one request timeout per SDK call, and builds full
 * request URLs from those domains. It also lets a JSON object override the timeouts. All of these
 * are public static non-final fields, so a change made by setHttpTimeOut or any other code is seen
 * by every later URL build or timeout read in the process. setHttpTimeOut accepts only positive
 * integer values and removes each key it applies from the caller's object. Rejected or unknown
 * keys stay in place for the caller to see.
 */
package com.letv.yys.flow.sdk.config;

import com.letv.core.network.volley.Volley;

import org.json.JSONObject;

public class UrlConfig {
    // 域名
    public static String DOMAIN_READ = "http://query.flow.example";
    /**
     * The domain is read at each createReadUrl or createWriteUrl call. Reassigning it redirects
     * every URL built afterwards, but not URLs already built.
     */
    public static String DOMAIN_WRITE = "http://order.flow.example";

    // 超时时间
    public static int requestRegisterTimeout = 30000;
    /**
     * Each timeout has a key with exactly the same name in setHttpTimeOut. These initial values
     * stay in force until a positive override arrives.
     */
    public static int requestOrderFlowTimeout = 30000;
    public static int requestCancelOrderFlowTimeout = 30000;
    public static int requestSearchOrderRelationTimeout = 30000;
    public static int requestSearchSurplusFlowTimeout = 30000;
    public static int requestIdentifyWoVideoSDKTimeout = 30000;
    public static int requestSearchNetworkEnvironmentTimeout = 30000;
    public static int requestGetNetNumberTimeout = 30000;
    public static int requestUpdateMobileUuidTelTimeout = 20000;
    public static int requestBindPhoneNumberTimeout = 10000;
    public static int requestPlayingSurplusFlowTimeout = 20000;
    public static int requestWebViewPageTimeout = 10000;

    /**
     * 读接口
     *
     * @param url
     * @return
     */
    public static String createReadUrl(String url) {
        // Appends url directly after the result of Volley.toServerUrl. No separator is added or
        // removed, so any separator between domain and path must already be part of url.
        return new StringBuffer().append(Volley.toServerUrl(DOMAIN_READ)).append(url).toString();
    }

    /**
     * 写接口
     *
     * @param url
     * @return
     */
    public static String createWriteUrl(String url) {
        // Same joining rule as createReadUrl, but based on DOMAIN_WRITE.
        return new StringBuffer().append(Volley.toServerUrl(DOMAIN_WRITE)).append(url).toString();
    }

    /**
     * 从JSON读取大于0的超时时间，读取后移除对应的键
     *
     * @param requestHttpTimeout
     */
    public static void setHttpTimeOut(JSONObject requestHttpTimeout) {
        // A null argument leaves every timeout unchanged, and otherwise the object itself is
        // modified. For example,
        // {"requestRegisterTimeout":5000,"requestOrderFlowTimeout":-1,"x":1} sets
        // requestRegisterTimeout to 5000 and removes that key. requestOrderFlowTimeout keeps its
        // old value, and both the -1 entry and "x" remain in the object.
        if (requestHttpTimeout != null) {
            try {
                // optInt returns 0 for a value it cannot convert, so "abc", 0 and negative numbers
                // all fail the > 0 test. Numeric strings like "8000" are accepted, and 1500.9
                // becomes 1500.
                if (requestHttpTimeout.has("requestRegisterTimeout")
                        && requestHttpTimeout.optInt("requestRegisterTimeout") > 0) {
                    requestRegisterTimeout = requestHttpTimeout.optInt("requestRegisterTimeout");
                    // The key is removed only after the field is set. A key still present
                    // afterwards therefore marks a value that was not applied.
                    requestHttpTimeout.remove("requestRegisterTimeout");
                }
            } catch (Exception e) {
            }
            // Each key has its own try block, so an exception while handling one key does not stop
            // the keys after it. The order of the blocks does not matter, since no block reads
            // another block's field.
            try {
                if (requestHttpTimeout.has("requestOrderFlowTimeout")
                        && requestHttpTimeout.optInt("requestOrderFlowTimeout") > 0) {
                    requestOrderFlowTimeout = requestHttpTimeout.optInt("requestOrderFlowTimeout");
                    requestHttpTimeout.remove("requestOrderFlowTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestCancelOrderFlowTimeout")
                        && requestHttpTimeout.optInt("requestCancelOrderFlowTimeout") > 0) {
                    requestCancelOrderFlowTimeout = requestHttpTimeout.optInt("requestCancelOrderFlowTimeout");
                    requestHttpTimeout.remove("requestCancelOrderFlowTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestSearchOrderRelationTimeout")
                        && requestHttpTimeout.optInt("requestSearchOrderRelationTimeout") > 0) {
                    requestSearchOrderRelationTimeout = requestHttpTimeout.optInt("requestSearchOrderRelationTimeout");
                    requestHttpTimeout.remove("requestSearchOrderRelationTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestSearchSurplusFlowTimeout")
                        && requestHttpTimeout.optInt("requestSearchSurplusFlowTimeout") > 0) {
                    requestSearchSurplusFlowTimeout = requestHttpTimeout.optInt("requestSearchSurplusFlowTimeout");
                    requestHttpTimeout.remove("requestSearchSurplusFlowTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestIdentifyWoVideoSDKTimeout")
                        && requestHttpTimeout.optInt("requestIdentifyWoVideoSDKTimeout") > 0) {
                    requestIdentifyWoVideoSDKTimeout = requestHttpTimeout.optInt("requestIdentifyWoVideoSDKTimeout");
                    requestHttpTimeout.remove("requestIdentifyWoVideoSDKTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestSearchNetworkEnvironmentTimeout")
                        && requestHttpTimeout.optInt("requestSearchNetworkEnvironmentTimeout") > 0) {
                    requestSearchNetworkEnvironmentTimeout = requestHttpTimeout.optInt("requestSearchNetworkEnvironmentTimeout");
                    requestHttpTimeout.remove("requestSearchNetworkEnvironmentTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestGetNetNumberTimeout")
                        && requestHttpTimeout.optInt("requestGetNetNumberTimeout") > 0) {
                    requestGetNetNumberTimeout = requestHttpTimeout.optInt("requestGetNetNumberTimeout");
                    requestHttpTimeout.remove("requestGetNetNumberTimeout");
                }
            } catch (Exception e) {
            }
            try {
                if (requestHttpTimeout.has("requestUpdateMobileUuidTelTimeout")
                        && requestHttpTimeout.optInt("requestUpdateMobileUuidTelTimeout") > 0) {
                    requestUpdateMobileUuidTelTimeout = requestHttpTimeout.optInt("requestUpdateMobileUuidTelTimeout");
                    requestHttpTimeout.remove("requestUpdateMobileUuidTelTimeout");
                }
            } catch (Exception e) {
            }

            try {
                if (requestHttpTimeout.has("requestBindPhoneNumberTimeout")
                        && requestHttpTimeout.optInt("requestBindPhoneNumberTimeout") > 0) {
                    requestBindPhoneNumberTimeout = requestHttpTimeout.optInt("requestBindPhoneNumberTimeout");
                    requestHttpTimeout.remove("requestBindPhoneNumberTimeout");
                }
            } catch (Exception e) {
            }

            try {
                if (requestHttpTimeout.has("requestPlayingSurplusFlowTimeout")
                        && requestHttpTimeout.optInt("requestPlayingSurplusFlowTimeout") > 0) {
                    requestPlayingSurplusFlowTimeout = requestHttpTimeout.optInt("requestPlayingSurplusFlowTimeout");
                    requestHttpTimeout.remove("requestPlayingSurplusFlowTimeout");
                }
            } catch (Exception e) {
            }

            // This is the last block. A new timeout needs a field above and a matching block here,
            // or its key is never read.
            try {
                if (requestHttpTimeout.has("requestWebViewPageTimeout")
                        && requestHttpTimeout.optInt("requestWebViewPageTimeout") > 0) {
                    requestWebViewPageTimeout = requestHttpTimeout.optInt("requestWebViewPageTimeout");
                    requestHttpTimeout.remove("requestWebViewPageTimeout");
                }
            } catch (Exception e) {
            }
        }
    }

}
