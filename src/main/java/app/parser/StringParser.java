/*
 * Passes the raw response string through unchanged: checkResponse succeeds for any non-empty text
 * and extractBody returns the text itself. parseBean delegates to parseBody, which yields null
 * unless overridden.
 */
package app.parser;

import android.text.TextUtils;

import app.model.Bean;

public class StringParser<T extends Bean> extends AbstractResponseParser<T, String> {


    public StringParser() {
        this(0);
    }

    public StringParser(int type) {
        super(type);
    }

    /** The bean is made by parseBody, which subclasses implement. */
    @Override
    protected T parseBean(String json) throws Exception {
        return parseBody(json);
    }

    protected T parseBody(String body) throws Exception {
        return null;
    }

    @Override
    protected boolean checkResponse(String json) {
        // parse already rejects empty input, so this check always passes when reached.
        return !TextUtils.isEmpty(json);
    }

    @Override
    protected String extractBody(String json) throws Exception {
        return json;
    }
}
