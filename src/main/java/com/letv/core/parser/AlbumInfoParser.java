package com.letv.core.parser;

import com.letv.core.bean.AlbumInfo;

import org.json.JSONObject;

/**
 * 专辑（或视频）条目解析器：列表接口中的一项，键名与 VideoParser 相同（id、nameCn、subTitle、pic 下的各尺寸图片）。
 */
public class AlbumInfoParser extends LetvMobileParser<AlbumInfo> {

    public AlbumInfoParser() {
        this(0);
    }

    public AlbumInfoParser(int from) {
        super(from);
    }

    @Override
    public AlbumInfo parse(JSONObject obj) throws Exception {
        AlbumInfo album = new AlbumInfo();
        album.pid = getLong(obj, "pid");
        album.vid = getLong(obj, "vid");
        if (album.pid == 0 && album.vid == 0) {
            album.pid = getLong(obj, "id");
        }
        album.cid = getInt(obj, "cid");
        album.type = getInt(obj, "type");
        album.nameCn = getString(obj, "nameCn");
        album.title = getString(obj, "title");
        album.subTitle = getString(obj, "subTitle");
        album.episode = getString(obj, "episode");
        album.nowEpisodes = getString(obj, "nowEpisodes");
        album.isEnd = getInt(obj, "isEnd");
        album.starring = getString(obj, "starring");
        album.directory = getString(obj, "directory");
        album.subCategory = getString(obj, "subCategory");
        album.duration = getLong(obj, "duration");
        album.score = getString(obj, "score");
        album.totalNum = getString(obj, "totalNum");
        album.albumType = getString(obj, "albumType");
        album.style = getString(obj, "style");
        album.varietyShow = getInt(obj, "varietyShow");
        album.Plist_play_count = getLong(obj, "plist_play_count");
        album.noCopyright = "1".equals(getString(obj, "noCopyright"));
        album.externalUrl = getString(obj, "externalUrl");
        album.source = getString(obj, "source");
        album.cover = getString(obj, "cover");
        JSONObject pic = getJSONObject(obj, "images");
        if (pic != null) {
            album.pic320_200 = getString(pic, "320*200");
            album.pic400_300 = getString(pic, "400*300");
            album.pic_300_400 = getString(pic, "300*400");
            album.pic300_300 = getString(pic, "300*300");
        }
        album.pic = getString(obj, "pic");
        return album;
    }
}
