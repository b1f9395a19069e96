/*
 * A Number with a fixed value, given directly or parsed from text, where bad text throws
 * NumberFormatException; execute returns a fresh Number with the same value.
 */
package com.letv.core.rpn;

abstract class Constant extends Number {
    public Constant(Double value) {
        super(value);
    }
    
    public Constant(String readValue) {
    	super(Double.parseDouble(readValue));
    }

    public Number execute() {
        return new Number(getValue());
    }
}
