/*
 * Serializable holder for the ext_data object of video metadata, carrying only playType.
 */
package com.letv.letvframework.servingBase;

import java.io.Serializable;

/**
 * 视频元数据中ext_data对应的类
 */

public class ExtraData implements Serializable
{
    public String playType;
}
