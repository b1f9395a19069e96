/*
 * Closing parenthesis token, matched by the escaped regex "\\)" and labelled "r_brace".
 */
package com.letv.core.rpn;

public class R_Brace extends Brace {
    public R_Brace(java.lang.String token) {
        super("r_brace", token);
    }

    static TokenMatcher getMatcher() {
        return new TokenMatcher("R_Brace", "\\)");
    }
}
