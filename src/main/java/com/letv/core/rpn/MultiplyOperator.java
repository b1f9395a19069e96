/*
 * Multiplication with priority 3, the same as division. It reports associativity "both" instead of
 * "left" because the product does not depend on grouping; for example 3 and 4 give 12.
 */
package com.letv.core.rpn;

class MultiplyOperator extends Operator {
    public MultiplyOperator(java.lang.String token) {
        super("multiply_operator", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("MultiplyOperator", "\\*");
    }

    public java.lang.String associativity() {
        return "both";
    }

    public Number execute(Number[] argument) {
        return new Number(argument[0].getValue() * argument[1].getValue());
    }

    public int priority() {
        return 3;
    }
}
