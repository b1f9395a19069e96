/*
 * Turns a comment-list reply into a CommentListBean holding one flat list of CommentBean entries.
 * canParse accepts the text only when its header status is 1 and stores that status in a field
 * that getData and parse then check, so the calls must run on one instance in that order. parse
 * appends topData comments, then godData, then authData, then the regular data array, tagging each
 * with a level through addObjectToList. It also copies the announcementData block, and replies
 * under a comment go to ReplyParser.
 */
package com.letv.android.client.album.half.parser;

import com.letv.core.bean.CommentBean;
import com.letv.core.bean.CommentListBean;
import com.letv.core.parser.LetvMasterParser;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表Json解析
 */
public class CommentListParser extends LetvMasterParser<CommentListBean>{

	/** 头部status */
	protected final String HEADER = "header";
	
	/** 最先获取的数据结构 */
	protected final String BODY = "body";
	
	/** 返回状态 */
	protected final String STATUS = "status";
	
	/** 状态为1时，返回200为需要解析 */
	protected final String RESULT = "result";
	
	/** 总评论数 */
	protected final String TOTAL = "total";
	
	/** 数据最外层的键 */
	protected final String DATA = "data";

	//-----评论规则----
	private final String RULE = "rule";
	//-----返回字段----
	/** 评论ID */
	private final String _ID = "_id";
	
	/** 评论内容 */
	private final String CONTENT = "content";
	
	/** 评论时视频时间点 */
	private final String VTIME = "vtime";
	
	/** 评论时间 */
	private final String CTIME = "ctime";
	
	/** 评论时所在城市 */
	private final String CITY = "city";
	
	/** 回复数量 */
	private final String REPLYNUM = "replynum";
	
	/** 评论分享数量 */
	private final String SHARE = "share";
	
	/** 评论被喜欢数量 */
	private final String LIKE = "like";
	
	/** 展示的图片地址 */
	private final String IMG = "img";
	
	private final String IMGPACK = "imgPack";
	
	private final String HTIME = "htime";
	
	/** 视频id */
	private final String PID = "pid";
	
	/** 专辑id */
	private final String XID = "xid";
	
	/** 频道id */
	private final String CID = "cid";
	
	/** 评论展示的影片名 */
	private final String TITLE = "title";
	
	private final String FLAG = "flag";
	
	/** 当前用户是否喜好该评论 */
	private final String ISLIKE = "isLike";
	
	/** 评论用户 */
	private final String USER = "user";
	
	/** 用户id */
	private final String UID = "uid";
	
	/** 用户sso id */
	private final String SSOUID = "ssouid";
	
	/** 用户名 */
	private final String USERNAME = "username";
	
	/** 用户头像 */
	private final String PHOTO = "photo";
	
	/** 是否VIP */
	private final String ISVIP = "isvip";
	
	/** 是否达人 */
	private final String ISSTAR = "isStar";
	
	/** 评论来源 */
	private final String SOURCE = "source";
	
	/** 链接地址 */
	private final String LINK = "link";	

	private final String LINK_A = "link_a";

	private final String LINK_T = "link_t";
	
	/** 话题名称 */
	private final String DETAIL = "detail";
	
	/** 话题ID */
	private final String ID = "id";
	
	/** 回复列表 */
	private final String REPLYS = "replys";


	/** 达人数据 */
	protected final String AUTHDATA = "authData";

	/** 公告数据 */
	private final String DECLARATION = "announcementData";

	/** 热评数据 */
    private final String TOPDATA = "topData";

	/** 神评数据 */
	private final String GODDATA = "godData";

	private final String VOTE_FLAG = "voteFlag";

    /**
     * Read into comment_total, which stays apart from total; parse may raise total by the authData
     * count.
     */
    private final String COMMENT_TOTAL = "comment_total";
	
	/** 头部的status */
	private int status;
	
	@Override
	protected boolean canParse(String data) {
		try {
			JSONObject object = new JSONObject(data);

			if (!object.has(HEADER)) {
				return false;
			}
			JSONObject header = object.getJSONObject(HEADER);
			status = getInt(header, STATUS);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		// Only status 1 is accepted; 3 and every other value are rejected alike.
		if (status == 3) {
			return false;
		} else if (status == 1) {
			return true;
		}
		return false;
	}

	@Override
	protected JSONObject getData(String data) throws Exception {
		// The body object reaches parse as dataBlock; status is already 1 whenever canParse
		// passed.
		return status ==1 ? getJSONObject(new JSONObject(data), BODY) : null;
	}

	@Override
	public CommentListBean parse(JSONObject dataBlock) throws JSONException {
		CommentListBean result = new CommentListBean();
		if (status == 1) {
			//--正常情况下{"body":{"status":1,"result":"200","data":[]}}
			if (has(dataBlock, RESULT)) {
				String re = getString(dataBlock, RESULT);
				if ("200".equals(re)) {
					// 正常评论
					String rule = getString(dataBlock, RULE);
					// rule arrives as a string and is converted with Integer.valueOf, so it must
					// hold a decimal integer.
					result.rule = Integer.valueOf(rule);
					result.total = getInt(dataBlock, TOTAL);//--总评论数
					result.comment_total = getInt(dataBlock, COMMENT_TOTAL);//--纯评论计数
					// Created here before any addObjectToList call, since that method appends to
					// this list.
					result.data = new ArrayList<CommentBean>();

					if(has(dataBlock,TOPDATA)){
						JSONArray topData = getJSONArray(dataBlock,TOPDATA);
						if(topData != null && topData.length() > 0){
							for ( int i = 0; i < topData.length(); i++){
								JSONObject object = topData.getJSONObject(i);
								addObjectToList(result, 1, object);
								// topCount is raised once per top and god entry, so 2 top and 1
								// god comments add 3 to it, and those 3 lead the data list.
								result.topCount++;
							}
						}
					}

					if(has(dataBlock,GODDATA)){
						JSONArray godData = getJSONArray(dataBlock,GODDATA);
						if(godData != null && godData.length()>0){
							for(int i = 0; i < godData.length(); i++){
								JSONObject object = godData.getJSONObject(i);
								// God comments get level 2, top comments level 1, and authData and
								// regular comments level 0.
								addObjectToList(result,2,object);
								result.topCount++;
							}
						}
					}

					if (has(dataBlock, AUTHDATA)) {
						JSONArray authData = getJSONArray(dataBlock, AUTHDATA);
						if (authData != null && authData.length() > 0) {
							// The authData count is added to total before the data array is
							// checked, so a reply with total 0 and 2 authData entries reaches 2
							// and the regular array is still read.
							result.total += authData.length();
							for (int i = 0; i < authData.length(); i++) {
								JSONObject object = authData.getJSONObject(i);
								addObjectToList(result, 0, object);
							}
						}
					}

					if(has(dataBlock,DECLARATION)){
						JSONObject decData = getJSONObject(dataBlock,DECLARATION);
						if(decData != null){
							// optString turns missing keys into empty strings instead of throwing.
							result.declaration.content = decData.optString("content");
							result.declaration.link_a = decData.optString("link_a");
							result.declaration.link_t = decData.optString("link_t");
						}
					}

					// Regular comments are read only when total, including the authData count, is
					// above zero.
					if (has(dataBlock, DATA) && result.total > 0) {
						JSONArray dataArray = getJSONArray(dataBlock, DATA);
						if (dataArray != null && dataArray.length() > 0) {
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject object = dataArray.getJSONObject(i);
								addObjectToList(result, 0, object);
							}
						}

					}
					// An empty list becomes null, so callers see null rather than an empty list
					// when nothing was added.
					if(result.data.size() == 0){
						result.data = null;
					}
				} else {// 其他返回状态，返回message
				    // Any result other than "200" is kept as errorMsg and no comments are read; a
				    // missing result leaves the bean empty.
				    result.errorMsg = re;
				}
			}
		}
		return result;
	}

	/**
	 * Maps one comment object into a CommentBean with the given level and appends it to
	 * result.data, which must already exist.
	 */
	private void addObjectToList(CommentListBean result, int level, JSONObject object) throws JSONException {
        CommentBean commentbean = new CommentBean();
        commentbean._id = getString(object, _ID);
        commentbean.cid = getString(object, CID);
        commentbean.city = getString(object, CITY);
        commentbean.content = getString(object, CONTENT);
		LogInfo.log("quinn", "-----content = " + commentbean.content);
        commentbean.ctime = getLong(object, CTIME);
        commentbean.flag = getInt(object, FLAG);
        commentbean.voteFlag = getInt(object, VOTE_FLAG);
        commentbean.htime = getInt(object, HTIME);
        commentbean.img = getString(object, IMG);
        commentbean.isLike = getBoolean(object, ISLIKE);
        commentbean.like = getInt(object, LIKE);
        commentbean.pid = getString(object, PID);
        commentbean.replynum = getInt(object, REPLYNUM);
        commentbean.share = getInt(object, SHARE);
        commentbean.title = getString(object, TITLE);
        commentbean.vtime = getString(object, VTIME);
        commentbean.xid = getString(object, XID);
        commentbean.user = new CommentBean.User();
        // The user and source entries are nested objects, read into new CommentBean.User and
        // CommentBean.Source holders.
        JSONObject user = getJSONObject(object, USER);
        commentbean.user.username = getString(user, USERNAME);
        commentbean.user.ssouid = getString(user, SSOUID);
        commentbean.user.photo = getString(user, PHOTO);
        commentbean.user.isvip = getInt(user, ISVIP);
        // isStar comes as a number, and only 1 counts as true.
        commentbean.user.isStar = getInt(user, ISSTAR) == 1;
        commentbean.source = new CommentBean.Source();
        JSONObject source = getJSONObject(object, SOURCE);
        commentbean.source.detail = getString(source, DETAIL);
        commentbean.source.link = getString(source, LINK);
        commentbean.source.id = getInt(source, ID);
        commentbean.level = level;
        if (has(object, REPLYS)) {
            JSONArray arrays =getJSONArray(object, REPLYS);
            // replys is built only when the array is non-empty; otherwise it keeps the value the
            // bean starts with.
            if (arrays != null && arrays.length() > 0) {
                commentbean.replys = new LinkedList<>();
                for (int j = 0; j < arrays.length(); j++) {
                    JSONObject obj=arrays.getJSONObject(j);
                    // Each reply uses a new ReplyParser, and the list keeps the server's order.
                    commentbean.replys.add(new ReplyParser().parse(obj));
                }
            }

        }
        result.data.add(commentbean);
    }

}
