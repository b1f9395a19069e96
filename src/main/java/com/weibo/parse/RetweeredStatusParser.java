/*
 * Builds a RetweetedStatus from the JSON of one reposted post, copying its text, source, flags,
 * reply fields, picture addresses and geo field. StatuseParser passes it the nested
 * retweeted_status object, or "{}" when that key is absent.
 */
package com.weibo.parse;

import com.weibo.bean.RetweetedStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被转发微博解析器
 */
public class RetweeredStatusParser extends BaseParser<RetweetedStatus> {
	@Override
	public RetweetedStatus parse(String json) {
		// The entity is created before parsing, so input such as "{}" yields a non-null
		// RetweetedStatus whose strings are null, whose id is 0 and whose flags are false.
		RetweetedStatus entity = new RetweetedStatus();

		try {
			JSONObject obj = new JSONObject(json);
			entity.setCreated_at(getString(obj, "created_at"));                             //微博创建时间
			// The id is read as a long, so post ids beyond the int range are not narrowed.
			entity.setId(getLong(obj, "id"));                                                //微博ID
			entity.setMid(getString(obj, "mid"));                                                //微博MID
			entity.setIdstr(getString(obj, "idstr"));                                               //字符串型的微博ID
			entity.setText(getString(obj, "text"));                                              //微博信息内容
			entity.setSource(getString(obj, "source"));                                           //微博来源
			// favorited and truncated default to false when missing, so an absent flag cannot be
			// told apart from an explicit false.
			entity.setFavorited(getBoolean(obj, "favorited"));                                       //是否已收藏，true：是，false：否
			entity.setTruncated(getBoolean(obj, "truncated"));                                       //是否被截断，true：是，false：否
			entity.setIn_reply_to_status_id(getString(obj, "in_reply_to_status_id"));                         //（暂未支持）回复ID
			entity.setIn_reply_to_user_id(getString(obj, "in_reply_to_user_id"));                            //（暂未支持）回复人UID
			entity.setIn_reply_to_screen_name(getString(obj, "in_reply_to_screen_name"));                        //（暂未支持）回复人昵称
			entity.setThumbnail_pic(getString(obj, "thumbnail_pic"));                           //缩略图片地址，没有时不返回此字段
			entity.setBmiddle_pic(getString(obj, "bmiddle_pic"));                              //中等尺寸图片地址，没有时不返回此字段
			entity.setOriginal_pic(getString(obj, "original_pic"));                             //原始图片地址，没有时不返回此字段
			entity.setGeo(getString(obj, "geo"));                                             //地理信息字段
		} catch (JSONException e) {
			// Only malformed JSON reaches this point. The whole entity is dropped and null is
			// returned, never a partly filled object.
			entity = null;
			e.printStackTrace();
		}

		return entity;
	}
}
