/*
 * Holds one resolved play address with an error code and an overload-protection state. The
 * instance initializer gives every new object the success code and the NORMAL state.
 */
package com.letv.core.bean;

import com.letv.core.constant.PlayConstant;

/**
 * 实际播放地址列表实体bean
 */
public class RealLink implements LetvBaseBean {

    public String location;
    /**
     * 返回播放源错误的错误码.
     */
    public String ercode;
    /**
     * 过载保护状态
     */
    public PlayConstant.OverloadProtectionState overloadProtectionState;

    {
        // CORRECT_ERCODE is static, so it already holds "0" here even though it is declared below;
        // it is not final, so reassigning it changes the default for later objects.
        ercode = CORRECT_ERCODE;
        overloadProtectionState = PlayConstant.OverloadProtectionState.NORMAL;
    }

    /**
     * ercode正确的返回码.
     */
    public static String CORRECT_ERCODE = "0";

    @Override
    public String toString() {
        // Returns only location, so a null location prints as "null".
        return location;
    }

}
