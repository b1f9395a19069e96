/*
 * Builds a static lookup from message keys to class names by reading the bundled asset static.txt
 * line by line. Each accepted line has the form classPath-key1|key2, and each key gains that class
 * path in a shared map that getClassPath later reads. Loading can also force each listed class to
 * initialize. In verification mode, a line with no keys aborts the load.
 */
package com.letv.core.messagebus.manager;

import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * static.txt 静态注册数据辅助类.
 */
public class StaticClassHelper {
    /**
     * 静态注册的key值和所有注册了对应key的类名路径集合 map.
     */
    private static HashMap<String, Set<String>> sIdClassPathMap = new HashMap<String, Set<String>>();

    /**
     * 加载路径为 static.txt 的注册数据.
     */
    public static void loadStaticTxt() {
        // Registers keys without running any class initializer.
        loadStaticTxtAndLoadClass(false);
    }

    /**
     * 加载 TAG 为 Static 的日志标记.
     */
    private static final String SUFFIX = "Static";

    /**
     * 读取assets路径下的static.txt,获取自动注册类和订阅key
     */
    public static void loadStaticTxtAndLoadClass(boolean initializeStaticBlock) {
        BufferedReader reader = null;
        InputStreamReader streamReader = null;
        long beginCount = 0;
        try {
            InputStream is = BaseApplication.getInstance().getResources().getAssets().open("static.txt");
            streamReader = new InputStreamReader(is);
            reader = new BufferedReader(streamReader);
            String line = null;
            beginCount = System.currentTimeMillis();
            while ((line = reader.readLine()) != null) {
                //检查当前行
                if (!line.startsWith("com.letv")) {
                    LogInfo.log(SUFFIX, "load error:" + line);
                    continue;
                }
                // A line with two or more dashes splits into three or more parts and matches
                // neither branch, so it is dropped without a log.
                String[] strs = line.split("-");
                if (strs.length == 2) {
                    String classPath = strs[0];
                    // Class.forName runs the class's static initializer; if it throws, the class
                    // is registered under no key.
                    if (initializeStaticBlock) {
                        try {
                            Class.forName(classPath);
                            //加载成功
                            LogInfo.log(SUFFIX, "load success:" + classPath);
                        } catch (Throwable e) {
                            //加载失败
                            LogInfo.log(SUFFIX, "load error:" + classPath);
                            continue;
                        }
                    }
                    // The bar is escaped because split takes a regex. For "com.letv.x.A-k1||k2"
                    // the parts are k1, an empty string and k2, and the empty one is skipped
                    // below.
                    String[] idsStr = strs[1].split("\\|");
                    for (String id : idsStr) {
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        // Each key gets a set on first use, and sets are never removed. Repeated
                        // loads add to the same sets, where HashSet drops duplicate class paths.
                        Set<String> classPathSet = sIdClassPathMap.get(id);
                        if (classPathSet == null) {
                            classPathSet = new HashSet<String>();
                            sIdClassPathMap.put(id, classPathSet);
                        }
                        classPathSet.add(classPath);
                    }
                } else if (strs.length == 1) {
                    /*
                     * 校验模式下检测未添加keys的注解
                     */
                    if (BaseApplication.getInstance().isVerifyMessageBusProcess()) {
                        throw new VerifyRuntimeException("\n异常!!! " + strs[0] + ".java 注解中未添加keys");
                    }
                }
            }
            LogInfo.log(SUFFIX, "加载耗时: " + (System.currentTimeMillis() - beginCount));
        } catch (Exception e) {
            // VerifyRuntimeException extends NullPointerException and is therefore caught here, so
            // it is rethrown to the caller. Other failures are only printed, and whatever was
            // loaded up to that point stays in the map.
            if (e instanceof VerifyRuntimeException) {
                throw (VerifyRuntimeException) e;
            }
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped reader and the asset
                    // stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * get SourceClass by id String
     */
    public static Set<String> getClassPath(String id) {
        // Returns the map's own set, or null for a key that no loaded line listed.
        return sIdClassPathMap.get(id);
    }

    /**
     * It is unchecked, so it can leave the load method without a throws clause.
     */
    private static class VerifyRuntimeException extends NullPointerException {
        public VerifyRuntimeException(String detailMessage) {
            super(detailMessage);
        }
    }

}
