/*
 * Token for a comma, matched by the escaped regex "\\," and labelled "coma".
 */
package com.letv.core.rpn;

class Coma extends Token {
    public Coma(String token) {
        super("coma", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("Coma", "\\,");
    }
}
