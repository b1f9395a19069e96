/*
 * Classifies the device's active connection using ConnectivityManager and TelephonyManager.
 * checkNetworkType looks for WAP access points, returning 4 for cmwap, 3gwap or uniwap, 5 when the
 * preferred APN's user starts with ctwap, and 6 otherwise, including wifi, no network and errors.
 * getNetworkType returns 1 for wifi, 2 for GPRS, EDGE or CDMA, 3 for other mobile types and -9999
 * with no available network. isWapNet, is3G4G and isWifi are boolean views over these two methods.
 */
package com.letv.yys.flow.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkUtil
{
  public static final String CMWAP = "cmwap";
  public static final String CTWAP = "ctwap";
  /**
   * Content URI of the preferred APN row, queried for its user and proxy columns.
   */
  public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
  public static final int NETWORK_TYPE_NONE = -9999;
  public static final int NETWORK_TYPE_WIFI = 1;
  public static final int NETWORK_TYPE_2G = 2;
  public static final int NETWORK_TYPE_3G = 3;
  public static final String UNIWAP = "uniwap";
  public static final String WAP_3G = "3gwap";
  public static final int TYPE_NET_WORK_DISABLED = 0;
  public static final int TYPE_CM_CU_WAP = 4;
  public static final int TYPE_CT_WAP = 5;
  public static final int TYPE_OTHER_NET = 6;

  public static int checkNetworkType(Context context) {
    // The string connectivity is the key of Context.CONNECTIVITY_SERVICE; getType values 1 and 0
    // are the wifi and mobile connection types.
    try { NetworkInfo info = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
      if ((info != null) && (info.isAvailable())) { int netType = info.getType();
          LogUtil.info("netType=====================>" + netType);
          if (netType == 1) {
            LogUtil.info("=====================>wifi网络");
            return 6; }
          if (netType == 0) {
            String netMode = info.getExtraInfo();
            LogUtil.info("netMode ================== " + netMode);
            if (netMode != null)
            {
              netMode = netMode.toLowerCase();
              if ((netMode.equals("cmwap")) || (netMode.equals("3gwap")) || (netMode.equals("uniwap")))
              {
                LogUtil.info("=====================>移动联通wap网络");
                return 4; }
            }
            // For a mobile connection whose extra info is not a known WAP name, the preferred
            // APN's user field decides the telecom WAP case.
            Cursor c = null;
            try {
              c = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
              if (c != null) {
                // An empty cursor makes getString throw; that, a missing column or a failing query
                // lands in the catch below, and the method returns 6.
                c.moveToFirst();
                String user = c.getString(c.getColumnIndex("user"));
                if (!TextUtils.isEmpty(user)) {
                  LogUtil.info("=====================>代理：" + c.getString(c.getColumnIndex("proxy")));
                  if (user.startsWith("ctwap")) {
                    LogUtil.info("=====================>电信wap网络");
                    return 5;
                  }
                }
              }
            }
            catch (Exception ignored)
            {
              // an unreadable APN falls back to the default type
            }
            finally
            {
              if (c != null) {
                c.close();
              }
            }
          }
      }
      else {
        LogUtil.info("=====================>无网络");
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      LogUtil.error(e.getMessage(), e);
    }
    // Reached for wifi, no available network, any other connection or APN and any error, so
    // isWapNet treats all of these as not WAP.
    return 6;
  }

  public static boolean isNetworkConnected(Context context) {
    if (context != null) {
      ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
      if (mNetworkInfo != null) {
        return mNetworkInfo.isAvailable();
      }
    }
    return false;
  }

  public static int getNetworkType(Context context) {
    int netType = -9999;
    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService("connectivity");

    NetworkInfo info = connectivity.getActiveNetworkInfo();
    if ((info != null) && (info.isAvailable())) {
      if (1 == info.getType())
      {
        return 1;
      }
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");

      int networkType = telephonyManager.getNetworkType();
      // Values are TelephonyManager network types, fetched with the phone service key: 1 GPRS, 2
      // EDGE and 4 CDMA count as 2G; every other value, including unknown, counts as 3.
      switch (networkType) {
      case 4:  
      case 1:  
      case 2:
        netType = 2;
        break;
      default:
        netType = 3;
      }
    }
    else
    {
      netType = -9999;
    }
    return netType;
  }

  public static boolean isWapNet(Context context) {
    int netWorkType = checkNetworkType(context);
    LogUtil.info("netWorkType:" + netWorkType);
    return (4 == netWorkType) || (5 == netWorkType);
  }

  public static boolean is3G4G(Context context) {
    return 3 == getNetworkType(context);
  }

  public static boolean isWifi(Context context) {
    return 1 == getNetworkType(context);
  }
}
