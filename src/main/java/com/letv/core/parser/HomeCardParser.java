/*
 * Declares a String-input parser for PageCardListBean whose source type, FROM_ASSETS or
 * FROM_NETWORK, goes to the base constructor; its canParse returns false and getData and parse
 * return null.
 */
package com.letv.core.parser;

import com.letv.core.bean.PageCardListBean;

public class HomeCardParser extends LetvBaseParser<PageCardListBean, String> {

    public static final int FROM_ASSETS = 1;
    public static final int FROM_NETWORK = 2;

    public HomeCardParser(int fromType) {
        super(fromType);
    }

    @Override
    protected boolean canParse(String data) {
        return false;
    }

    @Override
    protected String getData(String data) throws Exception {
        return null;
    }

    @Override
    protected PageCardListBean parse(String data) throws Exception {
        return null;
    }

}
