/*
 * Answers fixed environment questions for the rest of the app: isChinaMainlandEnvironment always
 * returns true, and the US, India, Hong Kong, overseas and Coolpad checks always return false.
 * Because of this, callers such as TagHelper always take the mainland path.
 */
package com.letv.lesophoneclient.common.config;

public class ConfigFile {

    private static final String US = "us";
    private static final String COOLPAD = "coolpad";
    private static final String INDIA = "india";
    private static final String HONGKONG = "HongKong";
    private static final String ZH = "zh";

    public static boolean isChinaMainlandEnvironment() {
        return true;
    }

    public static boolean isUSEnvironment(){
        return false;
    }

    public static boolean isIndiaEnvironment(){
        return false;
    }

    public static boolean isHkEnvironment(){
        return false;
    }

    public static boolean isOverSeaEnvironment(){
        return false;
    }

    public static boolean isCoolpadSystem() {
        return false;
    }
}
