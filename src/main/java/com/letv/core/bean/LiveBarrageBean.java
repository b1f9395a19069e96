/*
 * Carries one live bullet-comment message with its sender, room, colour, placement and font, plus
 * status codes for a send result. Position and font are stored as codes that match the constants
 * declared first.
 */
package com.letv.core.bean;

public class LiveBarrageBean implements LetvBaseBean {

    private static final long serialVersionUID = 4154880643466889607L;

    /**
     * Values for the position field: 1 top, 2 middle, 3 bottom, 4 random.
     */
    public static final int BOTTOM_POSTION = 3;
    public static final int TOP_POSITION = 1;
    public static final int MIDDLE_POSITION = 2;
    public static final int RANDOM_POSTION = 4;

    /**
     * Values for the font field, which are compared as strings.
     */
    public static final String FONT_LARGE_TYPE = "l";
    public static final String FONT_SMALL_TYPE = "s";

    /**
     * Inner non-static class, so each instance needs an enclosing LiveBarrageBean.
     */
    public class Extend {
        public String nickname;
        public int role;
        public String picture;
    }

    public static class BarrageCode {
        public static final int SUCCESS = 200;
        public static final int FAILED = 500;
        public static final int PARAM_NULL = 400;
        public static final int PARAM_SENSITIVE = 401;
        public static final int PUBLISH_MUCH = 402;
        public static final int NOT_LOGIN = 403;
        public static final int USER_FORBID = 404;
        public static final int USER_REAL = 405;
    }

    public String forhost;

    public String from; // 来源于哪个平台"和@乐视用户才能回复(若来源于第三方，回复url链接)(android/ios/web)	

    public String VTKEY; // 时间key	

    public String type; // @用户才有值 @的用户名 	

    public int code; // 返回状态码 	

    public String clientIp; // 客户端ip

    public String roomId; // 房间号

    public String uid; // 用户id		

    public String color; // #afe489  // 弹幕颜色

    /**
     * Coordinates are kept as text, such as "400" here and "200" for y, and must be parsed before
     * any numeric use.
     */
    public String x; // 400

    public int vip; // 会员

    public String realname; // 用户昵称		

    public String y; // 200// 弹幕垂直位置

    public int position; // 位置，1（顶部）2（中部）3（底部）4（随机）

    public String message; // 信息

    public String font; // 字体大小 // 字体  l ,s
}
