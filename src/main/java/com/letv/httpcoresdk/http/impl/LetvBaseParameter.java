package com.letv.httpcoresdk.http.impl;

import java.util.HashMap;

/**
 * The parameters of one call, by name. Subclasses put their own values in combineParams and the
 * ones every call of a kind carries in combineCommonParams.
 */
public class LetvBaseParameter extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public LetvBaseParameter combineParams() {
        return this;
    }

    public LetvBaseParameter combineCommonParams() {
        return this;
    }
}
