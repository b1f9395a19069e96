package com.letv.lesophoneclient.module.star.model;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * A hot video of a sports star.
 */
public class SportVideo extends VideoMetaData {
}
