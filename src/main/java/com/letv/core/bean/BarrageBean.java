/*
 * Describes a single danmaku (barrage) message: the server result codes for sending, screen
 * position and font constants, display styling, link text, and sender details in Extend.
 */
package com.letv.core.bean;

/**
 * 弹幕实体bean
 *
 */
public class BarrageBean implements LetvBaseBean {

    /**
     * 400 to 405 are specific rejections (missing params, sensitive words, rate limit, not logged
     * in, blocked, no real-name check). 500 is a generic send failure.
     */
    public static class BarrageCode {
        public static final int SUCCESS = 200;      // 成功
        public static final int PARAM_NULL = 400;   // 参数不全
        public static final int PARAM_SENSITIVE = 401;  // 包含敏感词汇
        public static final int PUBLISH_MUCH = 402; // 发送次数超限
        public static final int NOT_LOGIN = 403;    // 账号未登录
        public static final int USER_FORBID = 404;  // 账号被屏蔽
        public static final int USER_REAL = 405;    // 未实名认证

        public static final int FAILED = 500;   //发送失败
    }

    /**
     * Positions 1 to 4 are general placements. 5 and 6 are used only for the commentary (精彩解说) top
     * and bottom.
     */
    public static final int TOP_POSITION = 1;//top
    public static final int MIDDLE_POSITION = 2;//middle
    public static final int BOTTOM_POSTION = 3;//buttom
    public static final int RANDOM_POSTION = 4;//random
    public static final int INTERPRET_TOP_POSTION=5;//精彩解说  top
    public static final int INTERPRET_BOTTOM_POSTION=6;//精彩解说  bottom
    public static final String FONT_SMALL_TYPE = "s";//small 字体
    public static final String FONT_LARGE_TYPE = "l";//large 字体

    public int code;  //返回code
    public long pid;
    public String type;
    public String message;
    public String realname;
    public String txt;
    public String color;
    public int position;
    public long addtime;
    public String uid;
    public int vip;
    /**
     * Created eagerly, so the sender's nickname, role and picture can be read without a null
     * check.
     */
    public Extend extend= new Extend();
    public boolean isHalf = false;  // 是否在半屏模式

    /**
     * A non-static inner class, so every instance is bound to an enclosing BarrageBean.
     */
    public class Extend {
        public String nickname;
        public int role;
        public String picture;
    }

    public String x;
    public String y;
    public int showtime;    //显示时长
    public String start;
    public int bgopacity;   //头部背景透明度
    public String bgcolor;  //头部背景色
    public String forhost;  //头部昵称后文案
    public String danmakuType;  //弹幕类型
    public String font; //字体
    public String VTKEY;
    public String clientIp;
    public String link_txt; //文字链名称
    public String link_url; //文字链url
    public String zanNum;   //点赞数目
    public String roomId;

}
