/*
 * Left-associative division with priority 3, the same as multiplication. argument[0] is the
 * dividend, so 8 and 2 give 4; a zero divisor gives Infinity or NaN under double arithmetic rather
 * than an exception.
 */
package com.letv.core.rpn;

class DivideOperator extends Operator {
    public DivideOperator(java.lang.String token) {
        super("divide_operator", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("DivideOperator", "\\/");
    }

    public java.lang.String associativity() {
        return "left";
    }

    public Number execute(Number[] argument) {
        return new Number(argument[0].getValue() / argument[1].getValue());
    }

    public int priority() {
        return 3;
    }
}
