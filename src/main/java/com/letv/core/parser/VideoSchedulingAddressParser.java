package com.letv.core.parser;

import com.letv.core.bean.VideoFileBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One stream of the play API's videofile.infos: its main and back-up dispatch urls, size, storage
 * path, play and DRM tokens, ad head and audio tracks. Whether the video is charged and whether the
 * stream is a DRM one are kept with the parser.
 */
public class VideoSchedulingAddressParser extends LetvMobileParser<VideoFileBean.VideoSchedulingAddress> {

    private final boolean mIsCharge;
    private final boolean mIsDrm;

    public VideoSchedulingAddressParser(boolean isCharge) {
        this(isCharge, false);
    }

    public VideoSchedulingAddressParser(boolean isCharge, boolean isDrm) {
        mIsCharge = isCharge;
        mIsDrm = isDrm;
    }

    @Override
    public VideoFileBean.VideoSchedulingAddress parse(JSONObject obj) throws Exception {
        if (isNull(obj)) {
            return null;
        }
        VideoFileBean.VideoSchedulingAddress address = new VideoFileBean.VideoSchedulingAddress();
        address.mainUrl = getString(obj, "mainUrl");
        address.backUrl0 = getString(obj, "backUrl0");
        address.backUrl1 = getString(obj, "backUrl1");
        address.backUrl2 = getString(obj, "backUrl2");
        address.filesize = getLong(obj, "filesize");
        address.storepath = getString(obj, "storepath");
        address.vtype = getString(obj, "vtype");
        address.adMainUrl = getString(obj, "adMainUrl");
        address.adDuration = getString(obj, "adDuration");
        address.token = getString(obj, "token");
        address.drmToken = getString(obj, "drmToken");
        JSONObject tracks = getJSONObject(obj, "audioTracks");
        if (!isNull(tracks)) {
            address.audioTracksMap = new HashMap<>();
            Iterator<String> keys = tracks.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                address.audioTracksMap.put(key, tracks.optString(key));
            }
        }
        return address;
    }
}
