/*
 * Flattens a continent-grouped country list into one ItemCollection list. Each continent item,
 * holding only its name in the icon field, is followed directly by that continent's countries. The
 * whole response body is parsed as one JSON object, and each continent's country array is read
 * under the key spelled "contries".
 */
package app.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ItemCollection;

public class CountryListParser extends JsonObjectParser<ItemCollection> {
    @Override
    protected ItemCollection parseObject(JSONObject json) throws Exception {
        ItemCollection result = new ItemCollection();
        ArrayList<ItemCollection.Item> items = new ArrayList<ItemCollection.Item>();

        JSONArray array = getJsonArray(json, "bean");

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ItemCollection.Item dao = new ItemCollection.Item();
            dao.setIcon(object.getString("continent"));
            items.add(dao);

            JSONArray array1 = object.getJSONArray("contries");
            for (int j = 0; j < array1.length(); j++) {
                JSONObject object2 = array1.getJSONObject(j);
                ItemCollection.Item one = new ItemCollection.Item();
                // Country fields go into shifted slots: countryId into id, code into name, name
                // into url, and flag_url into description.
                one.setId(object2.getString("countryId"));
                one.setName(object2.getString("code"));
                one.setUrl(object2.getString("name"));
                one.setDescription(object2.getString("flag_url"));
                items.add(one);
            }
        }
        result.setItems(items);

        return result;
    }

    @Override
    protected JSONObject extractBody(String body) throws Exception {
        return new JSONObject(body);
    }
}
