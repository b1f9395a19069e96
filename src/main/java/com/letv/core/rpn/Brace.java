/*
 * Shared base of the L_Brace and R_Brace parenthesis tokens; it adds nothing to Token.
 */
package com.letv.core.rpn;

public abstract class Brace extends Token {
    public Brace(java.lang.String klass, java.lang.String token) {
        super(klass, token);
    }
}
