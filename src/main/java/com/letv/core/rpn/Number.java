package com.letv.core.rpn;

/**
 * A numeric value on the calculation stack.
 */
public class Number extends Token {
    private double value;

    public Number(double value) {
        super("number", java.lang.String.valueOf(value));
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
