/*
 * Opening parenthesis token, matched by the escaped regex "\\(" and labelled "l_brace".
 */
package com.letv.core.rpn;

public class L_Brace extends Brace {
    public L_Brace(java.lang.String token) {
        super("l_brace", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("L_Brace", "\\(");
    }
}
