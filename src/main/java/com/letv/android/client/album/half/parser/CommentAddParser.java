/*
 * Turns the server's reply to posting a comment into a CommentAddBean. canParse stores the header
 * status in a field. getData returns the body only when that status is 1, and parse fills the bean
 * by the same status. The calls share that field, so they must run on one instance in that order.
 */
package com.letv.android.client.album.half.parser;

import android.text.TextUtils;

import com.letv.core.bean.CommentAddBean;
import com.letv.core.parser.LetvMasterParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加评论
 */
public class CommentAddParser extends LetvMasterParser<CommentAddBean> {
	
	/** 头部status */
	protected final String HEADER = "header";
	
	/** 返回状态 */
	private final String STATUS = "status";
	
	/** 返回状态值 */
	private final String RESULT = "result";
	
	/** 最先获取的数据结构 */
	protected final String BODY = "body";
	
	/** 发表的数量 */
	private final String TOTAL = "total";
	
	/** 评论规则 */
	private final String RULE = "rule";
	
	/** 展示的图片地址 */
	private final String IMG = "img";
	
	/** 数据最外层的键 */
	private final String DATA = "data";
	
	/** 头部的status */
	private int status;
	
	@Override
	protected boolean canParse(String data) {		
		try {
			LogInfo.log("rowan", "canParse 截图时间图片- canParse--- data:" + data);
			JSONObject object = new JSONObject(data);

			if (!object.has(HEADER)) {
				return false;
			}
			JSONObject header = object.getJSONObject(HEADER);
			// Any JSON with a header is accepted whatever its status; getData and parse act on the
			// stored value.
			status = getInt(header, STATUS);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected JSONObject getData(String data) throws Exception {
		JSONObject object = null;
		LogInfo.log("rowan", "getData 截图时间图片- getData--- data:" + data);
		// For any status other than 1 this returns null instead of the body.
		if (status ==1) {
			object = getJSONObject(new JSONObject(data), BODY);
		}
		LogInfo.log("rowan", "getData 截图时间图片- getData--- object:" + object);
		return object;
	}

	@Override
	public CommentAddBean parse(JSONObject dataBlock) throws JSONException {
		CommentAddBean bean=new CommentAddBean();
		// Status 3 gives result "error" and nothing else; statuses other than 1 and 3 leave result
		// unset.
		if (status == 3) {
			bean.result = "error";
		} else if (status == 1) {
			LogInfo.log("rowan", "addcommen 截图时间图片- parse--- dataBlock:确");
			if (has(dataBlock, RESULT)) {
				LogInfo.log("rowan", "addcommen 截图时间图片- parse--- 有result");
				bean.result = getString(dataBlock, RESULT);
				// rule and total are read only for a "200" result; the image below is taken
				// whatever the result.
				if ("200".equals(bean.result)) {
					// 正常评论
					bean.rule = getInt(dataBlock, RULE);
					bean.total = getInt(dataBlock, TOTAL);
				} 
			}
			JSONArray dataArray = getJSONArray(dataBlock, DATA);
			if (dataArray != null && dataArray.length() > 0) {
				// Only the first element of data is examined, and img is copied only when present
				// and non-empty.
				JSONObject object = dataArray.getJSONObject(0);
				if (object != null) {
					if (has(object, IMG) && !TextUtils.isEmpty(getString(object, IMG))) {
						bean.img = getString(object, IMG);
					}
				}
			}
		}
		// The header status is stored as text on every path, e.g. 3 becomes "3".
		bean.status = String.valueOf(status);
		return bean;
	}
}
