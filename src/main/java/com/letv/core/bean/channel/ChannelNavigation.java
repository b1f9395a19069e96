/*
 * Describes one navigation entry of a channel page. It holds a target web URL, area, bucket, page
 * and reid identifiers, a Chinese name, a picture and a channel id. It also holds a legacy type
 * code in at and two fields for reuse as a program-list entry.
 */
package com.letv.core.bean.channel;

import com.letv.core.bean.LetvBaseBean;

public class ChannelNavigation implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public String webViewUrl;

    public String area; // block类型

    public String bucket; // 影响webview和pagid combine处理

    public String pageid; // reid可能没有，仅作为跳转的标识

    public int at; //老版本块类型--目前只处理热门榜单, 2爱奇艺进入爱奇艺的频道，3乐视进入乐视频道，6是勿忘我进入直播，11是片库筛选条件--只有区域时此字段没有值

    public String reid;

    public String nameCn;

    public String mobilePic;

    public int cid;

    // 增加节目单结构复用
    /**关联显示的节目单跳转频道id--0不做处理*/
    public int skippage;

    /**显示类型0，只显示标题；1，显示标题加号；2取值为1，显示多行*/
    public int subTitle;
    // end 增加节目单结构复用
}
