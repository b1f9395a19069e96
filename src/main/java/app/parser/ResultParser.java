/*
 * Wraps the "result" string of a JSON object in a TokenHolder; the token is empty when the key is
 * missing.
 */
package app.parser;

import org.json.JSONObject;

import app.model.TokenHolder;

public class ResultParser extends JsonObjectParser<TokenHolder> {
    private final String resultKey = "result";

    @Override
    public TokenHolder parseObject(JSONObject json) throws Exception {
        TokenHolder result = new TokenHolder();
        result.setToken(getString(json, resultKey));
        return result;
    }

}
