/*
 * Builds a Statuse from the JSON of one post. Scalar fields come from the BaseParser helpers,
 * while the nested author and reposted post are serialised back to text and handed to UserParser
 * and RetweeredStatusParser. StatusesListParser calls it once for each element of a timeline
 * array.
 */
package com.weibo.parse;

import com.weibo.bean.Statuse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博解析器
 */
public class StatuseParser extends BaseParser<Statuse> {
	@Override
	public Statuse parse(String json) {
		Statuse entity = new Statuse();

		try {
			JSONObject obj = new JSONObject(json);

			entity.setCreated_at(getString(obj, "created_at"));                       //微博创建时间
			// Unlike RetweeredStatusParser and UserParser, this parser reads the id as a string,
			// so a numeric id arrives as its decimal text.
			entity.setId(getString(obj, "id"));                                //微博ID
			entity.setMid(getString(obj, "mid"));                                 //微博MID
			entity.setIdstr(getString(obj, "idstr"));                               //字符串型的微博ID
			entity.setText(getString(obj, "text"));                               //微博信息内容
			entity.setSource(getString(obj, "source"));                            //微博来源
			entity.setFavorited(getBoolean(obj, "favorited"));                        //是否已收藏，true：是，false：否
			entity.setTruncated(getBoolean(obj, "truncated"));                        //是否被截断，true：是，false：否
			entity.setIn_reply_to_status_id(getString(obj, "in_reply_to_status_id"));          //（暂未支持）回复ID
			entity.setIn_reply_to_user_id(getString(obj, "in_reply_to_user_id"));             //（暂未支持）回复人UID
			entity.setIn_reply_to_screen_name(getString(obj, "in_reply_to_screen_name"));         //（暂未支持）回复人昵称
			entity.setThumbnail_pic(getString(obj, "thumbnail_pic"));            //缩略图片地址，没有时不返回此字段
			entity.setBmiddle_pic(getString(obj, "bmiddle_pic"));               //中等尺寸图片地址，没有时不返回此字段
			entity.setOriginal_pic(getString(obj, "original_pic"));              //原始图片地址，没有时不返回此字段
			entity.setGeo(getString(obj, "geo"));                              //地理信息字段

			// The counts and mlevel are read as int and default to 0 when missing.
			entity.setReposts_count(getInt(obj, "reposts_count"));                      //转发数
			entity.setComments_count(getInt(obj, "comments_count"));                     //评论数
			entity.setMlevel(getInt(obj, "mlevel"));                               //微博的可见性及指定可见分组信息。该object中type取值，0：普通微博，1：私密微博，2：指定分组微博，3：密友微博；list_id为分组的组号

			// getObject returns an empty object for a missing user, so the nested parser receives
			// "{}" and the author is a default-filled User rather than null.
			entity.setUser(new UserParser().parse(getObject(obj, "user").toString()));                                      //微博作者的用户信息字段
			// For a post with no retweeted_status the same applies. The field holds an empty
			// RetweetedStatus, not null, so check its fields rather than testing for null to tell
			// whether a post is a repost.
			entity.setRetweeted_status(new RetweeredStatusParser().parse(getObject(obj, "retweeted_status").toString()));//被转发的原微博信息字段，当该微博为转发微博时返回 

		} catch (JSONException e) {
			entity = null;
			e.printStackTrace();
		}

		return entity;
	}
}
