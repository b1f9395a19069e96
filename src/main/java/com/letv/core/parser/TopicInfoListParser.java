package com.letv.core.parser;

import com.letv.core.bean.TopicDetailInfoListBean;

/**
 * 专题详情：body 按 TopicDetailInfoListBean 的字段映射。
 */
public class TopicInfoListParser extends LetvMobileParser<TopicDetailInfoListBean> {
}
