package com.letv.core.rpn;

/**
 * One token of an expression: its kind (klass) and the text it was read from.
 */
public abstract class Token {
    private java.lang.String klass;
    private java.lang.String token;

    public Token(java.lang.String klass, java.lang.String token) {
        this.klass = klass;
        this.token = token;
    }

    public java.lang.String getKlass() {
        return klass;
    }

    public java.lang.String getToken() {
        return token;
    }

    @Override
    public java.lang.String toString() {
        return token;
    }
}
