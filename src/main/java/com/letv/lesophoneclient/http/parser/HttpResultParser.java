package com.letv.lesophoneclient.http.parser;

import rx.functions.Func1;

/**
 * Takes the data out of the search server's answer {"status":1,"message":"","data":{...}}; any
 * other status fails the request with that status.
 */
public class HttpResultParser<T> implements Func1<HttpResultParser.Result<T>, T> {

    public static final int STATUS_OK = 1;

    @Override
    public T call(Result<T> result) {
        if (result == null) {
            throw new ResultException(-1, "empty response");
        }
        if (result.status != STATUS_OK) {
            throw new ResultException(result.status, result.message);
        }
        return result.data;
    }

    public static class Result<T> {
        public int status;
        public String message;
        public T data;
    }

    public static class ResultException extends RuntimeException {
        public final int code;

        public ResultException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
