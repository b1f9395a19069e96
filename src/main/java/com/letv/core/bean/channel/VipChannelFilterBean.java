package com.letv.core.bean.channel;

import com.letv.core.bean.LetvBaseBean;

/**
 * Holds no serialVersionUID, so one is computed from the class structure and changes whenever
 * fields change.
 */
public class VipChannelFilterBean implements LetvBaseBean {
    public String name; // 标签显示名称

    public String cmsid; // 标签id

    public String mobilePic; // 筛选背景图片url
}
