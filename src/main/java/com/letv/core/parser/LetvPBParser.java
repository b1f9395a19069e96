package com.letv.core.parser;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.core.bean.pb.LTHeaderModelPBOuterClass;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;

/**
 * protobuf 接口的解析器：网络层把返回的字节以 base64 文本交来，这里解码后交给 parse，
 * 再按解析出的 header 的 status 判断成功（1）、无更新（4）或错误。
 */
public abstract class LetvPBParser<T> extends LetvBaseParser<T, byte[]> {

    public LetvPBParser() {
        this(0);
    }

    public LetvPBParser(int type) {
        super(type);
    }

    /** 取出解析结果中的 header */
    protected abstract LTHeaderModelPBOuterClass.LTHeaderModelPB getHeader(T bean);

    @Override
    public T doParse(String data) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        T bean = super.doParse(data);
        LTHeaderModelPBOuterClass.LTHeaderModelPB header = getHeader(bean);
        if (header != null) {
            setErrCode(header.status);
            setMarkId(header.markid);
            if (header.status == 4) {
                throw new DataNoUpdateException();
            } else if (header.status != 1) {
                throw new JsonCanNotParseException();
            }
        }
        return bean;
    }

    @Override
    protected boolean canParse(String data) {
        return !TextUtils.isEmpty(data);
    }

    @Override
    protected byte[] getData(String data) throws Exception {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
