/*
 * Builds an ArticleCollection from a JSON array of saved users. It stores token as author,
 * userName as title, headUrl as summary and uid as id, and marks every article unread.
 */
package app.parser;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ArticleCollection;

public class UserListParser extends JsonObjectParser<ArticleCollection> {

    public ArticleCollection parseUserList(String json) {
        ArticleCollection collection = new ArticleCollection();
        ArrayList<ArticleCollection.Article> articles = new ArrayList<ArticleCollection.Article>();
        // Null or empty input returns the collection without setting its items.
        if (TextUtils.isEmpty(json)) {
            return collection;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                ArticleCollection.Article article = new ArticleCollection.Article();
                JSONObject jsonData = getJsonObjectAt(jsonArray, i);
                article.setAuthor(getString(jsonData, "token"));
                article.setTitle(getString(jsonData, "userName"));
                article.setSummary(getString(jsonData, "headUrl"));
                article.setId(getString(jsonData, "uid"));
                article.setRead(false);
                articles.add(article);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        collection.setItems(articles);
        return collection;
    }
}
