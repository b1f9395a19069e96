package webapp.download;

import com.letv.core.BaseApplication;

import java.io.File;

/**
 * Folders of the offline web apps: where their zips are downloaded, where they are unpacked, and
 * where offline files are kept. Each is made on first use.
 */
public class WebAppPaths {

    private static final File BASE = new File(BaseApplication.getInstance().getFilesDir(), "webapp");

    public static final String webAppDir = dir("app");

    public static final String downloadDir = dir("download");

    public static String getOfflineDir() {
        return dir("offline");
    }

    private static String dir(String name) {
        File dir = new File(BASE, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
