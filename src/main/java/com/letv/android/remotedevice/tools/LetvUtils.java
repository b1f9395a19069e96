package com.letv.android.remotedevice.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.letv.android.remotedevice.receiver.NetStatusBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the remote-device module: JSON check, local addresses, media type of a file
 * name, a running-service check and a debug log file.
 */
public class LetvUtils {

    public static boolean checkIsJson(String s) {
        if (s == null) {
            return false;
        }
        try {
            new JSONObject(s.trim());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * The wifi address in dotted form, or "" when wifi has none.
     */
    public static String getLocalWifiIpAddress(Context context) {
        return NetStatusBroadcastReceiver.getLocalWifiIpAddress(context);
    }

    public static String getIpAddress(Context context) {
        return getLocalWifiIpAddress(context);
    }

    /**
     * The MIME type of a file name or URL by its extension, "*" when it has none known.
     */
    public static String CheckMediaType(String file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        return type == null ? "*" : type;
    }

    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo info : list) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends text to a log file of that name on external storage; write errors are only logged.
     */
    public static void saveFileToSDCar(String fileName, String text) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(text);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            LetvLog.e("LetvUtils", "saveFileToSDCar " + e);
        }
    }
}
