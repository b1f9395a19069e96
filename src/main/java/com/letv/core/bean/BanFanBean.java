/*
 * Adds a creation time, read from JSON in the constructor, and a sub category to the introduction
 * bean. Both are formatted for display with Chinese labels.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.utils.LetvTools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BanFanBean extends BaseIntroductionBean{
    public String createTime;//基础资料
    public String subCategory;//基础资料,子类型

    public BanFanBean(JSONObject object) throws JSONException {
        super(object);
        if(object != null){
            // createTime stays null when the key is missing, and the getter then returns "".
            if(object.has("createTime")){
                createTime = object.getString("createTime");
            }
        }
    }
    public String getCreateTime(){
        if(TextUtils.isEmpty(createTime)){
            return "";
        }else{
            // getTime runs twice here. The date gets the "发布" suffix, and an empty formatted date
            // falls through to "".
            if(!TextUtils.isEmpty(getTime(createTime))){
                return getTime(createTime) + "发布";
            }
        }
        return "";
    }

    public String getSubCategory(){
        if(TextUtils.isEmpty(subCategory)){
            return "";
        }else{
            // Puts the category label from the string resource in front of the raw value.
            return getString(R.string.category_type) + subCategory;
        }
    }

    public String getTime(String str){
        // LetvTools turns the text into milliseconds, which are then formatted as year月month月day日.
        // Only NumberFormatException is caught, and the result then stays "".
        long time  = LetvTools.formTimeToMillion(str);
        String result = "";
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            result = sdf.format(new Date(time));
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }
}
