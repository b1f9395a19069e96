package com.letv.lesophoneclient.utils;

import app.log.StringUtil2;

import android.text.TextUtils;

import com.letv.letvframework.servingBase.IdAndNameBean;

import java.util.List;
import java.util.Random;

/**
 * 乐搜字符串方法
 */
public class LeSoStringUtil {

    /**
     * String 转Int 先转为Integer 
     */
    public static int StringToInt(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
    /**
     * 去除关键字高亮
     */
    public static String deleteSignRed(String keyword) {
        String keyWordTemp = keyword.replace((char) 1, '$').replace((char) 2, '$');
        String keyWordTemp2 = keyWordTemp.replace("$", "");
        String keyWordTemp3 = keyWordTemp2.replace("\\u0001", "");
        String keyWordTemp4 = keyWordTemp3.replace("\\u0002", "");
        return keyWordTemp4.trim();
    }


    /**
     * 删除前缀
     */
    public static String deleteSpecical(String content, String spliteStr) {
        if ((!StringUtil2.isEmpty(content))) {
            if (content.contains(spliteStr)) {
                String[] str = content.split(spliteStr);
                int length = str.length;
                if (length > 0) {
                    return str[length - 1];
                }
            } else {
                return content;
            }
        }
        return "";
    }

    /**
     * 随机生成组合字符串
     *
     * @param strLength 字符串长度
     */
    public static String getRandomString(int strLength) {
        Random rdm = new Random();
        String strVal = "abcdefghijklmnopqrstuvwxyz0123456789";
        String ch = "";
        int length = strVal.length();
        int k = 0;
        StringBuffer temp = new StringBuffer();
        while (k < strLength) {
            k++;
            ch = String.valueOf(strVal.charAt(rdm.nextInt(length)));
            temp.append(ch);
        }
        return temp.toString();
    }

    public static String listToString(List<IdAndNameBean> actorsList) {
        StringBuilder builder = new StringBuilder();
        if (actorsList != null && actorsList.size() > 0) {
            for (int i = 0; i < actorsList.size(); i++) {
                if (!TextUtils.isEmpty(actorsList.get(i).getId())) {
                    if (TextUtils.isEmpty(builder.toString())) {
                        builder.append(actorsList.get(i).getId());
                    } else {
                        builder.append("," + actorsList.get(i).getId());
                    }
                }
            }
        }
        return builder.toString();
    }

}
