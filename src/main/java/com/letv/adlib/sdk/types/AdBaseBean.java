package com.letv.adlib.sdk.types;

import android.os.Parcelable;

/**
 * 基础的广告元素，其他广告元素都需要实现这个接口
 */
public interface  AdBaseBean extends Parcelable {

}
