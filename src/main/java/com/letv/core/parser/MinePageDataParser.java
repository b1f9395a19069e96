/*
 * Builds the "mine" page model from a two-level data array. Each outer element is a block with a
 * name, a layout style and its own data array of items. Every item is stored twice: in the flat
 * list kept by MyProfileListBean and in its block's profileBeanList. Each block is appended once
 * its items have been read.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.MyProfileListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MinePageDataParser extends LetvMobileParser<MyProfileListBean> {

    /**
     * Uses optJSONObject so that an element which is not an object yields null, which the loops
     * below skip instead of throwing.
     */
    @Override
    protected JSONObject getJSONObject(JSONArray array, int index) {
        return array.optJSONObject(index);
    }

    @Override
    public MyProfileListBean parse(JSONObject jSONArray) throws Exception {
        if (jSONArray == null) {
            return null;
        }
        JSONArray modArray = jSONArray.optJSONArray("data");
        if (modArray == null) {
            return null;
        }

        MyProfileListBean myProfileListBean = new MyProfileListBean();

        int modCount = modArray.length();
        for (int i = 0; i < modCount; i++) {
            MyProfileListBean.MyProfileBlockBean blockBean = new MyProfileListBean.MyProfileBlockBean();
            JSONObject subModObject = getJSONObject(modArray, i);
            // A null block, or one without an inner data array, is skipped entirely and never
            // added to myProfileBlockBeans.
            if (subModObject == null)
                continue;
            JSONArray dataArr = subModObject.optJSONArray("data");
            if (dataArr == null)
                continue;
            blockBean.blockname = subModObject.optString("blockname");
            //当前模块的排版信息
            blockBean.contentStyle = subModObject.optString("contentStyle");
            int _modCount = dataArr.length();
            for (int j = 0; j < _modCount; j++) {
                JSONObject dataObj = getJSONObject(dataArr, j);
                if (dataObj == null)
                    continue;
                MyProfileListBean.MyProfileBean backbean = new MyProfileListBean.MyProfileBean();
                // name, subname, pic and display use getString, so one item missing any of them
                // throws and aborts the whole parse.
                backbean.name = dataObj.getString("name");
                backbean.subname = dataObj.getString("subname");
                backbean.type = dataObj.optInt("type", -1);
                backbean.pic = dataObj.getString("pic");
                backbean.picRight = dataObj.optString("mobilePic");
                backbean.display = dataObj.getString("display");
                //所属模块的序号
                backbean.block = i;
                backbean.mtime = dataObj.optString("tm", "");
                backbean.skipPlatForm = dataObj.optString("skipPlatform");
                backbean.skipTypeId = dataObj.optString("skipTypeId");
                backbean.itemInfo = new HomeMetaData();
                backbean.itemInfo.webViewUrl = dataObj.optString("skipPage", "");
                backbean.itemInfo.at = dataObj.optInt("at", -1);
                myProfileListBean.addMyProfileBean(backbean);
                blockBean.profileBeanList.add(backbean);
            }
            myProfileListBean.myProfileBlockBeans.add(blockBean);
        }
        return myProfileListBean;
    }
}
