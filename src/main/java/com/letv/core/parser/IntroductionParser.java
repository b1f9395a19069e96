/*
 * Builds an introduction bean from a JSON object, choosing the bean class from the object's fields
 * and from ids set on the parser before parse is called. A non-zero zid gives a topic bean;
 * otherwise four fields go through toIntroductionType and BeanBuilder.
 */
package com.letv.core.parser;

import com.letv.core.bean.BaseIntroductionBean;
import com.letv.core.bean.TopicIntroBean;
import com.letv.core.utils.BeanBuilder;
import com.letv.core.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionParser extends LetvMobileParser<BaseIntroductionBean> {

    private int mCid = 0;

    private int mZid = 0;

    public void setCid(int value) {
        this.mCid = value;
    }

    public void setZid(int value) {
        this.mZid = value;
    }

    @Override
    public BaseIntroductionBean parse(JSONObject obj) throws JSONException {
        if (obj == null) return null;
        BaseIntroductionBean bean;
        // Any non-zero zid wins, even when the JSON carries its own cid.
        if (mZid != 0) {// 专题
            bean = new TopicIntroBean(obj);
            return bean;
        } else {
            int cid;
            if (obj.has("cid")) {// cid
                cid = obj.getInt("cid");
            } else {
                cid = mCid;
                // The cid is written back into obj so the bean built from it also sees it; e.g.
                // after setCid(5), an object with no "cid" key gets "cid":5.
                obj.put("cid", cid);
            }

            int varietyShow; // 是否是综艺
            if (obj.has("varietyShow"))
                varietyShow = obj.getInt("varietyShow");
            else
                varietyShow = 0;

            int videoType = 0; // 视频类型，解析失败时为 0
            if (obj.has("videoType")) {
                try {
                	// A non-integer videoType is logged and left at 0 instead of failing the
                	// parse, unlike isHomemade below, whose getInt throws.
                	videoType = obj.getInt("videoType");
                } catch (Exception e) {
                	LogInfo.log("wlx", "videoType parse error");
    			}
            }
            int homemade = 0; // 是否是自制剧
			if (obj.has("isHomemade")) {
				homemade = obj.getInt("isHomemade");
			}
            int introductionType = BaseIntroductionBean.toIntroductionType(cid, varietyShow, videoType, homemade);
            LogInfo.log("wlx", "简介 " + obj.toString());
            bean = BeanBuilder.getBean(introductionType, obj);
            return bean;
        }
    }

}
