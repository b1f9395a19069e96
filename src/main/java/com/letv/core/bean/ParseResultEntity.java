/*
 * Holds a parse result's raw text and display string, plus an int type for which URI and TEXT are
 * the defined codes.
 */
package com.letv.core.bean;

public class ParseResultEntity {

    public static final int URI = 1;

    public static final int TEXT = 2;

    public int type;

    public String text;

    public String displayResult;

    public String getText() {
        return text;
    }

    public String getDisplayResult() {
        return displayResult;
    }

}
