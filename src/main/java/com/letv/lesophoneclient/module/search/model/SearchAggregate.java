package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.VideoMetaData;

/**
 * One album of an aggregated search result.
 */
public class SearchAggregate extends VideoMetaData {
}
