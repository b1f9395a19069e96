/*
 * Addition with priority 2, the same as subtraction, and associativity "both" because operand
 * order does not change the sum; for example 2 and 3 give 5.
 */
package com.letv.core.rpn;

public class PlusOperator extends Operator {
    public PlusOperator(java.lang.String token) {
        super("plus_operator", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("PlusOperator", "\\+");
    }

    public java.lang.String associativity() {
        return "both";
    }

    public Number execute(Number[] argument) {
        return new Number(argument[0].getValue() + argument[1].getValue());
    }

    public int priority() {
        return 2;
    }
}
