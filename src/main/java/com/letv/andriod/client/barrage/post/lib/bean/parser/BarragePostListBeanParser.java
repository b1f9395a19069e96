package com.letv.andriod.client.barrage.post.lib.bean.parser;

import com.letv.core.parser.LetvMobileParser;

import content.model.BarrageResponse;

/**
 * The barrage post list: the response body mapped onto BarrageResponse (its items and their
 * fields) by the mobile parser's bean mapping.
 */
public class BarragePostListBeanParser extends LetvMobileParser<BarrageResponse> {

    public BarragePostListBeanParser() {
        setClz(BarrageResponse.class);
    }
}
