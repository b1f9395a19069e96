/*
 * Wraps android.util.Log under a settable tag. Output happens only while sDebug is true, and when
 * sSaveLog is true each message is also appended to a per-day file on external storage. log2File
 * picks today's yyyyMMdd file, saveFile appends a timestamped line, and creating a new day's file
 * triggers handleLog, which deletes stale files in the same directory.
 */
package com.letv.android.lcm.utils;

import android.os.Environment;
import android.util.Log;

import com.letv.android.lcm.LetvPushManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushLogUtils {

    private static boolean sDebug = true;
    private static String sTag = "PushSDK";
    private static boolean sSaveLog = false;
    private static String sLogLock = "";

    /**
     * Deletes any entry whose name is not 8 characters. Names that parse as yyyyMMdd are deleted
     * when 7 or more days old, that is at least 604,800,000 ms after local midnight of that day.
     * Names that fail to parse are kept.
     */
    private static void handleLog() {
            String logPath = getLogDir();
            if (logPath == null) {
                return;
            }
            File logFile = new File(logPath);
            if (logFile.exists() && logFile.isDirectory()) {
                File[] files = logFile.listFiles();
                if (files != null) {
                    for (File f : files) {
                        String fName = f.getName();
                        if (fName == null || 8 != fName.length()) {
                            f.delete();
                        } else {
                            Date logDate = parseTime(fName, "yyyyMMdd");
                            if (logDate != null) {
                                long time = logDate.getTime();
                                if (0 == time || (System.currentTimeMillis() - time) >= (7 * 24 * 60 * 60 * 1000)) {
                                    f.delete();
                                }
                            }
                        }
                    }
                }
            }
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(sTag, msg);
            if (sSaveLog) {
                log2File(msg);
            }
        }
    }

    public static void i(String msg) {
        if (sDebug) {
            Log.i(sTag, msg);
            if (sSaveLog) {
                log2File(msg);
            }
        }
    }

    /**
     * 按指定格式格式化时间.
     * 
     * @return 格式化后的字符串
     */
    private static String formatTime(long time, String format) {
        SimpleDateFormat formatterStr = new SimpleDateFormat(format, Locale.CHINA);
        java.util.Date now = new java.util.Date(time);
        return formatterStr.format(now);

    }

    /**
     * Returns null when external storage is not mounted, and callers then skip file logging. The
     * path ends with LetvPushManager.packageName, so each host app gets its own folder.
     */
    private static String getLogDir() {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return Environment.getExternalStorageDirectory() + "/.LogOfEUI/" + Constants.PUSH_PKG + "/"
                    + "sdklog/"+LetvPushManager.packageName+"/";
        }
        return null;
    }

    /**
     * Synchronized so concurrent callers cannot interleave writes or race on creating the
     * directory and file.
     */
    private static void log2File(String msg) {
        synchronized (sLogLock) {
            String logPath = getLogDir();
            if (logPath == null) {
                return;
            }
            File logFile = new File(logPath);
            if (!logFile.exists() || !logFile.isDirectory()) {
                logFile.mkdirs();
            }
            long now = new Date(System.currentTimeMillis()).getTime();
            // One file per day named like the date, which is the 8-character form that handleLog
            // expects when pruning.
            String logName = formatTime(now, "yyyyMMdd");// 日志文件命名规则
            File f = new File(logPath + logName);
            saveFile(msg, f);
        }
    }

    /**
     * 将字符串转为时间类型
     * 
     * @param time
     * @param format
     * @return date类型
     */
    private static Date parseTime(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(time.toString());
        } catch (ParseException e) {
            Log.e(sTag, "", e);
        }
        return date;
    }

    private static void saveFile(String str, File f) {
        FileWriter fw = null;
        try {
            // Pruning runs only when a new daily file is created, so it happens at most once per
            // day per directory.
            if (!f.exists()) {
                f.createNewFile();
                handleLog();
            }
            // Opened in append mode, so each call adds a line and the day's earlier lines are
            // kept.
            fw = new FileWriter(f, true);
            StringBuilder sb = new StringBuilder();
            // Each line is "yyyyMMdd HH:mm:ss", two spaces, the message, and a newline.
            sb.append(formatTime(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss"));
            sb.append("  ").append(str).append("\n");
            fw.write(sb.toString());
        } catch (IOException e) {
            Log.e(sTag, "", e);
        } finally {
            if (fw != null) {
                try {
                    fw.flush();
                    fw.close();
                } catch (IOException e) {
                    Log.e(sTag, "", e);
                }
            }
        }

    }

    public static void v(String msg) {
        if (sDebug) {
            Log.v(sTag, msg);
            if (sSaveLog) {
                log2File(msg);
            }
        }
    }

    public static void w(String msg) {
        if (sDebug) {
            Log.w(sTag, msg);
            if (sSaveLog) {
                log2File(msg);
            }
        }
    }

    /**
     * Logcat gets the full stack trace, but the file gets only getMessage.
     */
    public static void e(Throwable e) {
        if (sDebug) {
            Log.e(sTag, "", e);
            if (e != null && sSaveLog) {
                log2File(e.getMessage());
            }
        }
    }

    public static void w(Throwable w) {
        if (sDebug) {
            Log.w(sTag, "", w);
            if (w != null && sSaveLog) {
                log2File(w.getMessage());
            }
        }
    }

    public static void e(String msg) {
        if (sDebug) {
            Log.e(sTag, msg);
            if (sSaveLog) {
                log2File(msg);
            }
        }
    }

    public static void e(String msg, Throwable e) {
        if (sDebug) {
            Log.e(sTag, msg, e);
            if (sSaveLog) {
                if (e != null) {
                    log2File(msg + "\n" + e.getMessage());
                } else {
                    log2File(msg);
                }
            }
        }
    }

    public static void w(String msg, Throwable e) {
        // Unlike e(String, Throwable), a null message suppresses the call entirely, including
        // logcat output.
        if (sDebug && msg != null) {
            Log.w(sTag, msg, e);
            if (sSaveLog) {
                if (e != null) {
                    log2File(msg + "\n" + e.getMessage());
                } else {
                    log2File(msg);
                }
            }
        }
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setSaveLog(boolean isSaveLog) {
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

}
