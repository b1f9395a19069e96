/*
 * Builds request URLs for the thirdblock album and play-URL endpoints. Each method picks a host,
 * then appends pcode, the client version name and the given id as the last query parameter.
 */
package api.urls;

import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;

/**
 * 地址相关的类
 *
 */
public class ThirdBlockUrls {

    public static String getAlbumUrl(String pid) {

        // The test host is used only when the stored test-API preference and the test build flag
        // are both true. A test build with the preference off still goes to the production host.
        return (PreferencesManager.getInstance().isTestApi() && LetvConfig.isForTest() ? "http://t.api.mob.app.videoservice.example/" : "http://api.mob.app.m.mediaservice.example/")
                + "thirdblock/ablum?pcode=" + LetvConfig.getPcode()
                + "&version=" + LetvUtils.getClientVersionName()
                + "&pid=" + pid;
    }

    public static String getPlayUrl(String vid){
        return (PreferencesManager.getInstance().isTestApi() && LetvConfig.isForTest() ? "http://t.api.mob.app.videoservice.example/" : "http://api.mob.app.m.mediaservice.example/")
                + "thirdblock/playUrl?pcode=" + LetvConfig.getPcode()
                + "&version=" + LetvUtils.getClientVersionName()
                + "&vid=" + vid;
    }
}
