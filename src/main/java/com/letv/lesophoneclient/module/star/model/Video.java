package com.letv.lesophoneclient.module.star.model;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * A video of a star's works.
 */
public class Video extends VideoMetaData {
}
