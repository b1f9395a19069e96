package com.letv.android.client.pad.domain;

/**
 * 实体类基类
 */
public interface BaseType {

}
