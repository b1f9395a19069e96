/*
 * Turns a list response into an AlbumNewList. Four from codes select a channel shape, where items
 * are read from album_list or video_list and the total from album_count or video_count. Every
 * other code reads items from data and the total from total. Each element is parsed by its own
 * AlbumInfoParser built with the same from code. The result is null when the expected array is
 * absent.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.channel.AlbumNewList;
import com.letv.core.parser.AlbumInfoParser;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑列表解析器
 */
public class AlbumNewListParser extends LetvMobileParser<AlbumNewList> {

  public AlbumNewListParser(int from) {
    super(from);
  }

  /**
   * Keys used by the generic response shape.
   */
  private final String DATA = "data";
  private final String TOTAL = "total";

  /**
   * Keys used by the channel shape. When both album and video keys are present, the album key
   * wins.
   */
  private final String CHANNEL_ALBUM_DATA = "album_list";
  private final String CHANNEL_ALBUM_TOTAL = "album_count";
  private final String CHANNEL_VIDEO_DATA = "video_list";
  private final String CHANNEL_VIDEO_TOTAL = "video_count";

  @Override
  public AlbumNewList parse(JSONObject obj) throws JSONException {
	  LogInfo.log("liuyue", "AlbumNewListParser---"+obj.toString());
    AlbumNewList mList = null;
    // These four from codes choose the channel shape. Every other code falls through to the
    // data/total shape.
    if (getFrom() == 258
        || getFrom() == 259
        || getFrom() == 272
        || getFrom() == 273) {
      JSONArray array = null;
      if (has(obj, CHANNEL_ALBUM_DATA)) {
        array = getJSONArray(obj, CHANNEL_ALBUM_DATA);
      } else if (has(obj, CHANNEL_VIDEO_DATA)) {
        array = getJSONArray(obj, CHANNEL_VIDEO_DATA);
      } else {
        // mList is still null here, so a response without either list key yields null.
        return mList;
      }
      if (array == null) {
        return mList;
      }
      mList = new AlbumNewList();
      int length = array.length();
      // Each element has its own try block, so one bad element is only logged and skipped while
      // the rest stay in the list.
      for (int index = 0; index < length; index++) {
        try {
          mList.add(new AlbumInfoParser(getFrom()).parse(getJSONObject(array, index)));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // If neither count key is present, max keeps whatever default AlbumNewList gives it.
      if (has(obj, CHANNEL_ALBUM_TOTAL)) {
        mList.max = getInt(obj, CHANNEL_ALBUM_TOTAL);
      } else if (has(obj, CHANNEL_VIDEO_TOTAL)) {
        mList.max = getInt(obj, CHANNEL_VIDEO_TOTAL);
      }
    } else {
      JSONArray array = getJSONArray(obj, DATA);
      if (array == null) {
        return mList;
      }
      mList = new AlbumNewList();
      int length = array.length();
      for (int index = 0; index < length; index++) {
        try {
          mList.add(new AlbumInfoParser(getFrom()).parse(getJSONObject(array, index)));
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
      if (has(obj, TOTAL)) {
        mList.max = getInt(obj, TOTAL);
      }

    }
    // showPic is read for both response shapes whenever the key is present.
    if (has(obj, "showPic") && mList != null) {
      mList.showPic = getString(obj, "showPic");
      LogInfo.log("liuyue", "AlbumNewListParser---"+mList.showPic);
    }
    return mList;
  }

}
