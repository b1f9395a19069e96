/*
 * Builds a User from the JSON of one account. Profile text, location and image addresses are kept
 * as strings, counts and status codes as ints, and permission and relation flags as booleans.
 * StatuseParser calls it with the nested user object, or with "{}" when that is absent.
 */
package com.weibo.parse;

import com.weibo.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 用户信息解析器
 */
public class UserParser extends BaseParser<User> {
	@Override
	public User parse(String json) {
		// The User is created up front, so "{}" yields a User with null strings, 0 counts and
		// false flags rather than null.
		User user = new User();

		try {
			JSONObject obj = new JSONObject(json);
			// The uid is read as a long, while idstr keeps the text form. A missing id gives 0.
			user.setId(getLong(obj, "id"));                                          //用户UID
			user.setIdstr(getString(obj, "idstr"));                                        //字符串型的用户UID
			user.setScreen_name(getString(obj, "screen_name"));                                 //用户昵称
			user.setName(getString(obj, "name"));
			// province and city are stored as strings even when the JSON holds numbers, because
			// optString converts numbers to text.
			user.setProvince(getString(obj, "province"));                               //用户所在地（省级ID）
			user.setCity(getString(obj, "city"));                                   //用户所在地（城市ID）
			user.setLocation(getString(obj, "location"));                                //用户所在地
			user.setDescription(getString(obj, "description"));                             //用户个人描述
			user.setUrl(getString(obj, "url"));                                     //用户博客地址
			user.setProfile_image_url(getString(obj, "profile_image_url"));                        //用户头像地址，50×50像素
			user.setProfile_url(getString(obj, "profile_url"));                               //用户的微博统一URL地址
			user.setDomain(getString(obj, "domain"));                                    //用户的个性化域名
			user.setWeihao(getString(obj, "weihao"));                                    //用户的微博号

			// gender is kept as the raw string value.
			user.setGender(getString(obj, "gender"));
			user.setFollowers_count(getInt(obj, "followers_count"));                             //粉丝数
			user.setFriends_count(getInt(obj, "friends_count"));                               //关注数
			user.setStatuses_count(getInt(obj, "statuses_count"));                              //微博数
			user.setFavourites_count(getInt(obj, "favourites_count"));                            //收藏数
			user.setCreated_at(getString(obj, "created_at"));                                 //用户创建（注册）时间
			user.setFollowing(getBoolean(obj, "following"));                                  //暂未支持
			user.setAllow_all_act_msg(getBoolean(obj, "allow_all_act_msg"));                            //是否允许所有人给我发私信，true：是，false：否
			user.setGeo_enabled(getBoolean(obj, "geo_enabled"));                                //是否允许标识用户的地理位置，true：是，false：否
			// verified and the other flags become false when absent or JSON null, which cannot be
			// told apart from an explicit false.
			user.setVerified(getBoolean(obj, "verified"));                                   //是否是微博认证用户，即加V用户，true：是，false：否
			user.setVerified_type(getInt(obj, "verified_type"));                               //暂未支持
			user.setRemark(getString(obj, "remark"));                                     //用户备注信息，只有在查询用户关系时才返回此字段
			user.setAllow_all_comment(getBoolean(obj, "allow_all_comment"));                        //该用户是否允许所有人对我的微博进行评论，true：是，false：否
			user.setAvatar_large(getString(obj, "avatar_large"));                              //用户头像地址，大图，180×180像素
			user.setVerified_reason(getString(obj, "verified_reason"));                           //认证原因
			user.setFollow_me(getBoolean(obj, "follow_me"));                                   //该用户是否关注当前登录用户，true：是，false：否

			// A missing online_status gives 0, the same value the field's own comment gives for
			// offline.
			user.setOnline_status(getInt(obj, "online_status"));                                //用户的在线状态，0：不在线，1：在线
			user.setBi_followers_count(getInt(obj, "bi_followers_count"));                          //用户的互粉数
			user.setLang(getString(obj, "lang"));                                       //用户当前的语言版本，zh-cn：简体中文，zh-tw：繁體中文，en：英语

		} catch (JSONException e) {
			// Only a JSONException from malformed input lands here. All fields are discarded and
			// null is returned.
			user = null;
			e.printStackTrace();
		}
		return user;
	}
}
