/*
 * Exponentiation with the highest priority, 4, and right associativity, the only operator shown
 * that reports "right". execute returns Math.pow(argument[0], argument[1]), so 2 and 3 give 8.
 */
package com.letv.core.rpn;

public class PowerOperator extends Operator {
    public PowerOperator(java.lang.String token) {
        super("power_operator", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("PowerOperator", "\\^");
    }

    public java.lang.String associativity() {
        return "right";
    }

    public Number execute(Number[] argument) {
        return new Number(Math.pow(argument[0].getValue(), argument[1].getValue()));
    }

    public int priority() {
        return 4;
    }
}
