/*
 * Single-method callback that hands a Context and a ParseResultEntity to its implementer.
 */
package com.letv.zxing.ex;

import android.content.Context;

import com.letv.core.bean.ParseResultEntity;

public interface ZxingDecodeCallback {
    public void callback(Context context, ParseResultEntity openDataSuit);
}
