/*
 * Carries a single flag reporting whether the token result passed.
 */
package com.letv.core.bean;

public class TokenResultBean implements LetvBaseBean{
    private static final long serialVersionUID = 1L;
    /**是否成功*/
    public boolean isPass;
}
