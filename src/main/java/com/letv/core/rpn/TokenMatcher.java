/*
 * Pairs a token class name with a regex fragment. getRegexp compiles "^(" + fragment + ")" with
 * CASE_INSENSITIVE on every call, so a match must start at the beginning of the input; for example
 * "cos" becomes ^(cos) and also matches "COS".
 */
package com.letv.core.rpn;

import java.util.regex.Pattern;

public class TokenMatcher {
    private java.lang.String klass;
    private java.lang.String regexp;

    public TokenMatcher(java.lang.String initialKlass, java.lang.String initialRegexp) {
        klass = initialKlass;
        regexp = initialRegexp;
    }

    public java.lang.String getKlass() {
        return klass;
    }

    public Pattern getRegexp() {
        return Pattern.compile("^(" + regexp + ")", Pattern.CASE_INSENSITIVE);
    }
}
