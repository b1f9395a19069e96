/*
 * Base for binary operator tokens: numOfArgs is fixed at 2. Each subclass supplies a priority (2
 * for + and −, 3 for * and /, 4 for ^), an associativity string and an execute that combines two
 * values.
 */
package com.letv.core.rpn;

public abstract class Operator extends Token {
    public Operator(java.lang.String klass, java.lang.String token) {
        super(klass, token);
    }

    public abstract int priority();
    public abstract java.lang.String associativity();
    public abstract Number execute(Number[] argument);

    public int numOfArgs() {
        return 2;
    }
}
