/*
 * One-argument tangent token matched by "tg"; execute applies Math.tan to argument[0] in radians,
 * so tg(0) gives 0.
 */
package com.letv.core.rpn;

public class TgFunction extends Function {
    public TgFunction(java.lang.String token) {
        super("tg_function", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("TgFunction", "tg");
    }

    public Number execute(Number[] argument) {
        return new Number(Math.tan(argument[0].getValue()));
    }

    public int numOfArgs() {
        return 1;
    }
}
