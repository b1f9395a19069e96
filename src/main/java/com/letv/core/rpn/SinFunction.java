/*
 * One-argument sine token matched by "sin" in any letter case; execute treats argument[0] as
 * radians, so sin(π/2) gives 1.
 */
package com.letv.core.rpn;

public class SinFunction extends Function {
    public SinFunction(java.lang.String token) {
        super("sin_function", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("SinFunction", "sin");
    }

    public Number execute(Number[] argument) {
        return new Number(Math.sin(argument[0].getValue()));
    }

    public int numOfArgs() {
        return 1;
    }
}
