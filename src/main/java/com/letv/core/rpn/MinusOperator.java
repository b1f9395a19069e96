/*
 * Left-associative subtraction with priority 2, below multiplication and division. Argument order
 * matters: 7 and 3 give argument[0] − argument[1] = 4, not −4.
 */
package com.letv.core.rpn;

class MinusOperator extends Operator {
    public MinusOperator(java.lang.String token) {
        super("minus_operator", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("MinusOperator", "\\-");
    }

    public java.lang.String associativity() {
        return "left";
    }

    public Number execute(Number[] argument) {
        return new Number(argument[0].getValue() - argument[1].getValue());
    }

    public int priority() {
        return 2;
    }
}
