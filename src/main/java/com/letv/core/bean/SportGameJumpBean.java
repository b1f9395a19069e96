/*
 * Plain data for jumping to a sports game: short link, title, event and game ids, a string type,
 * an action code and a from-main flag.
 */
package com.letv.core.bean;

public class SportGameJumpBean implements LetvBaseBean {
    /**
     * type is a String, so compare it with these constants using equals.
     */
    public static final String TYPE_0 = "0";
    public static final String TYPE_5 = "5";
    public static final String TYPE_100 = "100";
    public String shortLink;
    public String title;
    public String eventId;
    public String gameId;
    public String type;
    public int gameAction;
    public boolean IsFromMain;
}
