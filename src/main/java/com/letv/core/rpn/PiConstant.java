/*
 * Constant with the value Math.PI, matched by "PI" in any letter case; the token text passed to
 * the constructor is ignored.
 */
package com.letv.core.rpn;

public class PiConstant extends Constant {
    public PiConstant(java.lang.String token) {
        super(Math.PI);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("PiConstant", "PI");
    }
}
