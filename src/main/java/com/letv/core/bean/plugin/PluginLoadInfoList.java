/*
 * Wraps a list of plugin descriptions that starts empty rather than null.
 */
package com.letv.core.bean.plugin;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

public class PluginLoadInfoList implements LetvBaseBean {
    public ArrayList<PluginInfo> loadInfoList = new ArrayList<>();
}
