/*
 * Base for named function tokens: each declares how many arguments it takes and computes a Number
 * from an array of that many values.
 */
package com.letv.core.rpn;

abstract class Function extends Token {
    public Function(java.lang.String klass, java.lang.String token) {
        super(klass, token);
    }

    abstract int numOfArgs();

    public abstract Number execute(Number[] argument);
}
