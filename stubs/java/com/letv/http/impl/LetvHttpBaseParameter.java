/*
 * Stand-in for the HTTP SDK's request description (com.letv.http, a library jar that is not
 * in the sources and that no registry serves). Only what LetvHttpTool needs.
 */
package com.letv.http.impl;


/**
 * One GET request: its url, and how the response text becomes the entity T. D is the type of the
 * request's data, P that of its parser.
 */
public abstract class LetvHttpBaseParameter<T, D, P> {
    private final int updataId;

    public LetvHttpBaseParameter(int updataId) {
        this.updataId = updataId;
    }

    public int getUpdataId() {
        return updataId;
    }

    public abstract String getUrl();

    public abstract T parse(String response) throws Exception;
}
