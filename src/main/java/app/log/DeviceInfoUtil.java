/*
 * Static helpers report device details: carrier name, locale, OS release, brand and model. The
 * identifier getters do not query the platform; they return a fixed or cached value.
 */
package app.log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Description: 设备信息
 */

public class DeviceInfoUtil {


    private static String deviceId = "";

    /**
     * 获取运营商名称
     */
    public static String getCarrierName(Activity context) {
        String carrierName = "";
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the subscriber ID needs the phone-state permission. A SecurityException, or
            // a missing telephony service, lands in the catch, and the method returns whatever
            // carrierName held at that point.
            String iMsi = telephonyManager.getSubscriberId();
            if (null == iMsi) {
                return "";
            }
            // Only the listed prefixes pick a name. For example, an ID starting 46001 selects the
            // second name, and any other prefix leaves the name unset.
            if (iMsi.startsWith("46000") || iMsi.startsWith("46002")) {
                carrierName = "中国移动";
            } else if (iMsi.startsWith("46001")) {
                carrierName = "中国联通";
            } else if (iMsi.startsWith("46003")) {
                carrierName = "中国电信";
            }
            // The chosen name is percent-encoded as UTF-8 before it is returned.
            carrierName = URLEncoder.encode(carrierName + "", "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carrierName;
    }

    /**
     * 不再读取imei，始终返回空字符串
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        return "";
    }

    /**
     * 获取地区设置
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Context context){
        return deviceId;
    }

    /**
     * 获取os_version
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取厂商品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }



}
