/*
 * One-argument cotangent matched by "ctg", computed as tan(π/2 − x), so ctg(π/4) equals tan(π/4),
 * about 1, without dividing by tan x.
 */
package com.letv.core.rpn;

class CtgFunction extends Function {
    public CtgFunction(String token) {
        super("ctg_function", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("CtgFunction", "ctg");
    }

    public Number execute(Number[] argument) {
    	return new Number(Math.tan(Math.PI/2-argument[0].getValue()));
    }

    public int numOfArgs() {
        return 1;
    }
}
