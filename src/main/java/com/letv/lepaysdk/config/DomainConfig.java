/*
 * Builds full server URLs for the payment API by joining a base domain chosen at call time with
 * one of the path constants below. getDomain picks the domain from SdkConfig state. Debug mode
 * always wins and gives the test domain. Otherwise, once SdkConfig.init has succeeded,
 * TestGetLocalAddress.getLocalAddress supplies the domain, with the release domain passed as its
 * second argument. Before a successful init, the release domain is used directly. getServerUrl
 * joins that domain with a path and logs the result.
 */
package com.letv.lepaysdk.config;

import com.letv.lepaysdk.TestGetLocalAddress;

import timber.log.Timber;

public class DomainConfig {

  private static final String DOMAIN_DEBUG = "https://test-ipay.paysvc.example";
  private static final String DOMAIN_RELEASE = "https://ipay.paysvc.example";
  private static final String TAG = "DomainConfig";
  public static final String API_SHOW_CASHIER = "/app/showcashier";
  public static final String API_SHOW_CASHIER_HW = "/app/hw/showcashier";
  public static final String API_PAY_APP = "/pay/app/channelId";
  public static final String API_QUERY_STATE = "/pay/app/querystat";
  public static final String API_VERIFY_UNION_ORDER = "/pay/app/queryUnionpaystat";
  /**
   * 香港节点配置
   */
  public static final String API_GET_TOKEN_HK = "/hk/gettoken";
  public static final String API_CHECK_CARD_HK = "/hk/checkCard";
  public static final String API_PAY_HK = "/hk/channelId";
  /**
   * 快捷的配置
   */
  public static final String API_CHECK_BANK = "/quick/checkbank";
  public static final String API_SEND_MSG = "/quick/sendpaymsg";
  public static final String API_QUICK_PAY = "/quick/pay";
  public static final String API_CARD_INFO = "/api/getcardinfo";
  public static final String API_BANK_LIST = "/api/getsupportbanklist";
  public static final String API_FREE_CHANNEL = "/mobilepay/mobilefeechannel";
  public static final String API_CONTRACT = "/pay/getcontract/channelId";
  public static final String API_VERIFY_CODE = "/api/pay/verifycode";
  public static final String API_MOBILE_VERIFY_CODE = "/mobilepay/verifycode";
  public static final String API_GET_VERIFY_CODE = "/api/pay/getverifycode";
  public static final String API_SHOW_CONTENT = "/mobilepay/showcontent";

  private DomainConfig() {
  }

  public static String getDomain() {
    final String DEFAULT_DOMAIN;
    // The context is read only after a successful init, and init sets the success flag only for a
    // non-null context, so getLocalAddress is not handed a null context.
    if (SdkConfig.isInitialized()) {
      DEFAULT_DOMAIN = TestGetLocalAddress.getLocalAddress(SdkConfig.getContext(), DOMAIN_RELEASE);
    } else {
      DEFAULT_DOMAIN = DOMAIN_RELEASE;
    }

    final String domain;
    // Debug is checked after the default is worked out, so in debug mode the lookup above still
    // runs but its result is dropped.
    if (SdkConfig.isDebug()) {
      domain = DOMAIN_DEBUG;
    } else {
      domain = DEFAULT_DOMAIN;
    }
    Timber.tag(TAG).i("Domain: %s", domain);
    return domain;
  }

  public static String getServerUrl(String url) {
    String serverUrl = new StringBuffer().append(getDomain()).append(url).toString();
    Timber.tag(TAG).i("Server url: %s", serverUrl);
    return serverUrl;
  }
}
