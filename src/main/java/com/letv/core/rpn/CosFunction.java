/*
 * One-argument cosine token matched by "cos" in any letter case; execute takes argument[0] in
 * radians, so cos(0) gives 1.
 */
package com.letv.core.rpn;

class CosFunction extends Function {
    public CosFunction(String token) {
        super("cos_function", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("CosFunction", "cos");
    }

    public Number execute(Number[] argument) {
        return new Number(Math.cos(argument[0].getValue()));
    }

    public int numOfArgs() {
        return 1;
    }
}
