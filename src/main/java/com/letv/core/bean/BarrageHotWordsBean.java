/*
 * Holds hot-word strings in a list that starts empty instead of null.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 实体类，获取弹幕热词
 */

public class BarrageHotWordsBean implements LetvBaseBean {

    public ArrayList<String> hotWords = new ArrayList<String>();

    public static class DaoLiuPos implements LetvBaseBean {
    }
}
