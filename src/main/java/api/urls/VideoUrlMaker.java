/*
 * Builds query URLs for a movie curl service and a video-list URL, through one lazily created
 * shared instance. getQueryUrl collects its parameters in insertion order and passes them, with
 * getBaseUrl's test or production host, to ParameterBuilder.
 */
package api.urls;

import android.text.TextUtils;

import com.letv.core.api.LetvUrlMaker;
import com.letv.core.network.volley.toolbox.ParameterBuilder;

import java.util.LinkedHashMap;

public class VideoUrlMaker {

    /**
     * volatile makes an instance written inside the lock visible to threads that return at the
     * first null check without locking.
     */
    private static volatile VideoUrlMaker instance;

    public static VideoUrlMaker getInstance() {
        if (instance == null) {
            synchronized (VideoUrlMaker.class) {
                if (instance == null) {
                    instance = new VideoUrlMaker();
                }
            }
        }
        return instance;
    }

    protected VideoUrlMaker() {
    }


    public String getQueryUrl(String category, String id, String hash) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();

        // When hash is "4", category is sent as vid and id is ignored. Otherwise category goes as
        // pid and id as vid. Empty or "0" values are left out, so ("12", "0", "1") gives pid=12
        // then s=1.
        if (TextUtils.equals("4", hash)) {
            if (!TextUtils.isEmpty(category) && !TextUtils.equals("0", category)) {
                paramsMap.put("vid", category);
            }

        } else {

            if (!TextUtils.isEmpty(category) && !TextUtils.equals("0", category)) {
                paramsMap.put("pid", category);
            }

            if (!TextUtils.isEmpty(id) && !TextUtils.equals("0", id)) {
                paramsMap.put("vid", id);
            }
        }

        // s is always added, and always last, because the map keeps insertion order.
        paramsMap.put("s", hash);

        return ParameterBuilder.getQueryUrlNoGenlang(paramsMap, getBaseUrl());
    }

    public String getVideoListUrl(String category, int limit) {
        // limit is sent as the source parameter, not as a count in the path.
        return "http://api-ikki.videoservice.example/album/videolist/" + category + "?source="+limit;
    }

    public String getBaseUrl() {
        return LetvUrlMaker.isTest() ? "http://api.testservice.example/movie/curl?" : "http://play-ikki.mediaservice.example/movie/curl?";
    }

}
