package com.letv.plugin.pluginloader.util;

import android.content.Context;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where plug-in packages live: a downloaded package waits in the download folder until it is
 * installed, that is moved into the app's plug-in folder, from which the loader reads it.
 */
public class JarUtil {
    private static final String DOWNLOAD_DIR = "plugin_download";
    private static final String INSTALL_DIR = "plugin";

    /** Ends with a separator: the file downloader joins the file name to it as it is. */
    public static String getPluginDownloadParentPath() {
        return BaseApplication.getInstance().getDir(DOWNLOAD_DIR, Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
    }

    public static String getPluginDownloadPath(String pluginName) {
        return new File(getPluginDownloadParentPath(), pluginName).getAbsolutePath();
    }

    public static String getPluginInstallPath(String pluginName) {
        return new File(BaseApplication.getInstance().getDir(INSTALL_DIR, Context.MODE_PRIVATE), pluginName).getAbsolutePath();
    }

    /** Copies the downloaded package into the plug-in folder and deletes the download; false when it fails. */
    public static boolean installThenDelete(String pluginName) {
        File source = new File(getPluginDownloadPath(pluginName));
        File target = new File(getPluginInstallPath(pluginName));
        if (!source.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogInfo.log("plugin", "install " + pluginName + " failed: " + e);
            target.delete();
            return false;
        }
        return source.delete();
    }
}
