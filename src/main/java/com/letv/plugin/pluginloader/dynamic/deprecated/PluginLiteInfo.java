package com.letv.plugin.pluginloader.dynamic.deprecated;

import com.letv.core.bean.plugin.PluginInfo;

/**
 * 插件动态更新信息,已废弃
 */
@Deprecated
public class PluginLiteInfo extends PluginInfo {

    public interface UPDATE_POLICY {
        public static final int APP_START = 0x01; // 启动更新
        public static final int TRIGGER = 0x02; // 触发更新
    }

    public interface UPDATE_MANNER {
        public static final int SILENT = 0x01; // 静默下载
        public static final int QUERY = 0x02; // 弹框问询下载
    }

    public interface UPDATE_CONDITION {
        public static final int TRAFFIC_NETWORK = 0x01; // 流量下载
        public static final int WLAN = 0x02; // WiFi网络下载
    }

    public interface LOCALE {
        public static final int MAINLAND = 0x01; // 大陆地区
        public static final int HONGKONG = 0x10; // 香港地区
        public static final int AMERICA = 0x100; // 美国地区
        public static final int INDIA = 0x1000; // 印度地区
    }

    public static final String LIST = "list";

    public String id; // 插件 ID
    public String name; // 插件名字
    public String url;
    public String version;

    public int policy;    // 动态更新策略: 启动更新 [APP_START] 或 触发更新 [TRIGGER]
    public int manner;    // 动态更新方式: 静默更新 [SILENT] 或 弹框问询 [QUERY]
    public int condition; // 动态更新条件: 流量网络 [TRAFFIC_NETWORK] 或 WLAN [WLAN]
    public int locale;    // 动态更新地区: 大陆 [MAINLAND] 香港 [HONGKONG] 美国 [AMERICA] 印度 [INDIA]
    public long size;
    public String md5;

    @Override
    public String toString() {
        String str = "";
        str += "id = " + id + "\n";
        str += "name = " + name + "\n";
        str += "url = " + url + "\n";
        str += "version = " + version + "\n";
        str += "policy = " + policy + "\n";
        str += "manner = " + manner + "\n";
        str += "condition = " + condition + "\n";
        str += "locale = " + locale + "\n";
        str += "size = " + size + "\n";
        str += "md5 = " + md5 + "\n";
        return str;
    }

}
