/*
 * Copies the "result" string into a TextValue, giving an empty text when the key is absent.
 */
package app.parser;

import org.json.JSONObject;

import app.model.TextValue;

public class ResultTextParser extends JsonObjectParser<TextValue> {
    @Override
    protected TextValue parseObject(JSONObject json) throws Exception {
        TextValue result = new TextValue();
        result.setText(getString(json, "result"));
        return result;
    }
}
