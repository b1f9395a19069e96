package stubs.search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the search module's server (paths /leso/*.so), which cannot be reached here. It
 * answers in the form {"status":1,"message":"","data":{...}} that the module's HttpResultParser
 * reads, from the content stand-in's albums and episodes (stubs/data/content/albums.json,
 * videos.json) and its own hot cards, stars, short videos, other sites, category names, the albums' area and
 * release date, and the albums (with their episodes) that only it holds (stubs/data/search/search.json):
 * the home cards, suggestions and results are the albums, stars and short videos whose name (or
 * players) hold the keyword, and the carousel channels of the live stand-in (stubs/data/live/lunbo.json)
 * whose name holds it, as live rows; a word that search.json aggregates also gets its albums as an
 * aggregate card; a star's works (hot_work, with their count, and by leIds) are the albums it plays in; an album is letv's
 * (src 1) unless search.json gives it another site as its own (src 2, sub_src that site); the outer detail
 * (detail.so, website.so) is the album of the aid, on its own site and the sites that search.json
 * adds for it, each with a page per episode (play.so), the detail's page on the album's own site.
 */
public class SearchHandler implements HttpHandler {

    private final JSONArray mAlbums;
    private final JSONArray mEpisodes;
    private final JSONObject mSearch;
    private final JSONArray mChannels;

    /** dataDir is stubs/data: it holds content/albums.json, content/videos.json, search/search.json and live/lunbo.json. */
    public SearchHandler(File dataDir) throws IOException, JSONException {
        mAlbums = new JSONArray(read(new File(dataDir, "content/albums.json")));
        mEpisodes = new JSONArray(read(new File(dataDir, "content/videos.json")));
        mSearch = new JSONObject(read(new File(dataDir, "search/search.json")));
        mChannels = new JSONObject(read(new File(dataDir, "live/lunbo.json"))).getJSONArray("channels");
        // search.json's albums: an album's area and release date, or an album (of another site) that only this server holds, with its episodes
        JSONArray facts = mSearch.getJSONArray("albums");
        for (int i = 0; i < facts.length(); i++) {
            JSONObject f = facts.getJSONObject(i), a = albumByPid(f.getString("pid"));
            for (java.util.Iterator<String> keys = f.keys(); a != null && keys.hasNext(); ) {
                String key = keys.next();
                a.put(key, f.get(key));
            }
            if (a == null) {
                mAlbums.put(f);
            }
        }
        for (int i = 0; i < mSearch.getJSONArray("episodes").length(); i++) {
            mEpisodes.put(mSearch.getJSONArray("episodes").get(i));
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.put("host", exchange.getRequestHeaders().getFirst("Host"));
        int code = 200;
        String answer;
        String type = "application/json; charset=utf-8";
        try {
            JSONObject data;
            if (path.endsWith("/play.so")) {
                answer = page(params.get("site"), params.get("vid"));
                code = answer == null ? 404 : 200;
                type = "text/html; charset=utf-8";
            } else if ((data = answer(path.substring(path.lastIndexOf('/') + 1), params)) == null) {
                code = 404;
                answer = "";
            } else {
                answer = new JSONObject().put("status", 1).put("message", "").put("data", data).toString();
            }
        } catch (JSONException e) {
            code = 500;
            answer = "";
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /** The data for the request's page, or null (404) for a page it does not serve. */
    private JSONObject answer(String page, Map<String, String> params) throws JSONException {
        if ("homepage.so".equals(page)) {
            return homepage();
        } else if ("suggest.so".equals(page)) {
            return suggest(params.get("q"));
        } else if ("search.so".equals(page)) {
            return search(params);
        } else if ("recommend.so".equals(page)) {
            return recommend();
        } else if ("detail.so".equals(page)) {
            return detail(params.get("aid"), params.get("host"));
        } else if ("website.so".equals(page)) {
            return website(params);
        }
        return null;
    }

    private JSONObject homepage() throws JSONException {
        JSONArray cards = new JSONArray();
        JSONArray defs = mSearch.getJSONArray("cards");
        for (int i = 0; i < defs.length(); i++) {
            JSONObject def = defs.getJSONObject(i);
            JSONArray items = new JSONArray();
            JSONArray pids = def.getJSONArray("pids");
            for (int j = 0; j < pids.length(); j++) {
                JSONObject album = albumByPid(pids.getString(j));
                if (album != null) {
                    items.put(album(album).put("query", album.getString("nameCn")));
                }
            }
            cards.put(new JSONObject().put("card_id", def.getString("card_id")).put("card_name", def.getString("card_name"))
                    .put("section_name", def.getString("card_name")).put("child_section", def.getString("child_section"))
                    .put("event_id", "e" + def.getString("card_id")).put("trigger", "0").put("experiment_bucket", "0")
                    .put("data_list", items));
        }
        return new JSONObject().put("card_data_list", cards).put("card_count", cards.length())
                .put("card_total_count", cards.length());
    }

    private JSONObject suggest(String q) throws JSONException {
        JSONArray list = new JSONArray();
        if (q != null && !q.isEmpty()) {
            for (int i = 0; i < mAlbums.length(); i++) {
                JSONObject album = mAlbums.getJSONObject(i);
                if (album.getString("nameCn").contains(q)) {
                    list.put(album(album));
                }
            }
            JSONArray stars = mSearch.getJSONArray("stars");
            for (int i = 0; i < stars.length(); i++) {
                JSONObject star = stars.getJSONObject(i);
                if (star.getString("name").contains(q)) {
                    list.put(new JSONObject().put("name", star.getString("name")).put("le_id", star.getString("le_id"))
                            .put("data_type", "3").put("area_name", star.getString("area")));
                }
            }
        }
        return new JSONObject().put("data_list", list).put("event_id", "suggest").put("trigger", "0");
    }

    /** Albums whose name, actors or director hold the word (wd), or the works of the stars (leIds). */
    private JSONObject search(Map<String, String> params) throws JSONException {
        String wd = params.get("wd");
        String leIds = params.get("leIds");
        JSONArray albums = new JSONArray();
        JSONArray stars = new JSONArray();
        String starName = null;
        JSONArray starDefs = mSearch.getJSONArray("stars");
        for (int i = 0; i < starDefs.length(); i++) {
            JSONObject star = starDefs.getJSONObject(i);
            if ((wd != null && !wd.isEmpty() && star.getString("name").contains(wd)) || star.getString("le_id").equals(leIds)) {
                starName = star.getString("name");
                if (wd != null) {
                    // his works (hot_work): the albums whose actors or director name him
                    JSONArray works = new JSONArray();
                    for (int j = 0; j < mAlbums.length(); j++) {
                        JSONObject album = mAlbums.getJSONObject(j);
                        if (album.optString("starring").contains(starName) || album.optString("directory").contains(starName)) {
                            works.put(album(album));
                        }
                    }
                    stars.put(new JSONObject().put("le_id", star.getString("le_id")).put("name", starName)
                            .put("data_type", 3).put("star_src", star.optString("star_src", "1"))
                            .put("team_name", star.optString("team_name")).put("position", star.optString("position"))
                            .put("player_num", star.optString("player_num")).put("hot_work", works)
                            .put("hotwork_count", String.valueOf(works.length())));
                }
            }
        }
        String word = wd != null && !wd.isEmpty() ? wd : starName;
        if (word != null) {
            for (int i = 0; i < mAlbums.length(); i++) {
                JSONObject album = mAlbums.getJSONObject(i);
                if (album.getString("nameCn").contains(word) || album.optString("starring").contains(word)
                        || album.optString("directory").contains(word)) {
                    albums.put(album(album));
                }
            }
        }
        int size = parse(params.get("ps"), albums.length());
        int from = (Math.max(parse(params.get("pn"), 1), 1) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < albums.length() && i < from + size; i++) {
            page.put(albums.get(i));
        }
        // the short videos (a sports star's plays) whose name or players hold the word, paged alike
        JSONArray videos = new JSONArray();
        JSONArray videoDefs = mSearch.getJSONArray("videos");
        for (int i = 0; word != null && i < videoDefs.length(); i++) {
            JSONObject v = videoDefs.getJSONObject(i);
            if (v.getString("name").contains(word) || v.getString("players").contains(word)) {
                videos.put(new JSONObject().put("id", v.getString("vid")).put("video_id", v.getString("vid"))
                        .put("global_id", v.getString("vid") + "_2").put("name", v.getString("name")).put("src", 1)
                        .put("sub_src", "letv").put("data_type", 2).put("duration", v.getString("duration"))
                        .put("video_type", new JSONObject().put("id", "180003").put("name", "片段")));
            }
        }
        int videoSize = parse(params.get("ps"), videos.length());
        JSONArray videoPage = new JSONArray();
        for (int i = (Math.max(parse(params.get("pn"), 1), 1) - 1) * videoSize; i < videos.length() && videoPage.length() < videoSize; i++) {
            videoPage.put(videos.get(i));
        }
        // the carousel channels whose name holds the word, each a live row of its programmes (the one playing, then the next)
        JSONArray lives = new JSONArray();
        for (int i = 0; wd != null && !wd.isEmpty() && i < mChannels.length(); i++) {
            JSONObject c = mChannels.getJSONObject(i);
            if (c.optInt("type") == 1 && c.getString("channelName").contains(wd)) {
                JSONArray plays = new JSONArray();
                for (String when : new String[] {"cur", "next"}) {
                    JSONObject p = c.optJSONObject(when);
                    if (p != null) {
                        plays.put(new JSONObject().put("id", p.getString("id")).put("name", p.getString("title"))
                                .put("state", new JSONObject().put("id", "cur".equals(when) ? "1" : "0").put("name", "")));
                    }
                }
                lives.put(new JSONObject().put("id", c.getString("channelId")).put("global_id", c.getString("channelId") + "_6")
                        .put("name", c.getString("channelName")).put("name_cn", c.getString("channelName")).put("name_en", c.getString("channelEname"))
                        .put("channel", c.getString("channelName")).put("channel_id", c.getString("channelId")).put("source_id", c.getString("channelId"))
                        .put("sub_src", "letv").put("data_type", 6).put("type", "6")
                        .put("live_type", new JSONArray().put(new JSONObject().put("id", "3").put("name", "轮播"))).put("play_list", plays));
            }
        }
        JSONArray channels = new JSONArray();
        if (albums.length() > 0 || stars.length() > 0 || videos.length() > 0 || lives.length() > 0) {
            channels.put(new JSONObject().put("category", new JSONObject().put("id", "0").put("name", "全部"))
                    .put("count", String.valueOf(albums.length() + videos.length())).put("data_type", params.get("dt")));
        }
        JSONObject result = new JSONObject().put("album_list", page).put("album_count", albums.length()).put("star_list", stars)
                .put("video_list", videoPage).put("video_count", videos.length()).put("live_list", lives)
                .put("statistics", channels).put("event_id", "search").put("experiment_str", "0").put("trigger_str", "0")
                .put("query_info", new JSONObject().put("is_generalized", "false").put("is_illegal", "false"));
        // a word the server aggregates: its albums as the aggregate card (shown in the mixed display),
        // of the aggregate's type; the count is not given, the card's items are all the stand-in has
        JSONArray aggregates = mSearch.optJSONArray("aggregates");
        for (int i = 0; wd != null && aggregates != null && i < aggregates.length(); i++) {
            if (wd.equals(aggregates.getJSONObject(i).getString("word")) && albums.length() > 0) {
                result.put("use_leso_mix_display", true).put("aggregate_list", albums)
                        .put("aggregate_types", new JSONArray().put(aggregates.getJSONObject(i).getInt("aggregate_type")));
            }
        }
        return result;
    }

    /** What the no-result page and the outer detail recommend: the first albums of the data set, each with its album and its first episode. */
    private JSONObject recommend() throws JSONException {
        JSONArray rec = new JSONArray();
        for (int i = 0; i < mAlbums.length() && i < 6; i++) {
            JSONObject a = mAlbums.getJSONObject(i);
            String vid = "";
            for (int e = 0; e < mEpisodes.length() && vid.isEmpty(); e++) {
                JSONObject v = mEpisodes.getJSONObject(e);
                vid = v.optString("pid").equals(a.getString("pid")) ? v.getString("vid") : "";
            }
            rec.put(album(a).put("album_info", new JSONObject().put("id", a.getString("pid")).put("name", a.getString("nameCn")).put("area", ""))
                    .put("video_info", new JSONObject().put("id", vid).put("name", a.getString("nameCn"))
                            .put("video_type", videoType())));
        }
        return new JSONObject().put("rec", rec).put("event_id", "recommend");
    }

    /**
     * The outer detail of the album (aid): its name, category, actors and director, the page of its
     * first episode on its own site (url), and its episodes as one page (tag_list); null (404) for an unknown album.
     */
    private JSONObject detail(String aid, String host) throws JSONException {
        JSONObject a = aid == null ? null : albumByPid(aid);
        if (a == null) {
            return null;
        }
        JSONObject detail = album(a).put("starring", names(a.optString("starring"))).put("director", names(a.optString("directory")))
                .put("area", new JSONObject().put("id", "0").put("name", a.optString("area"))).put("gid", a.getString("pid") + "_1");
        JSONArray list = new JSONArray();
        for (int e = 0; e < mEpisodes.length(); e++) {
            JSONObject v = mEpisodes.getJSONObject(e);
            if (v.optString("pid").equals(aid)) {
                String url = "http://" + host + "/leso/play.so?site=" + sites(aid).getString(0) + "&vid=" + v.getString("vid");
                detail.put("url", detail.optString("url", url));
                list.put(new JSONObject().put("vid", v.getString("vid")).put("name", v.getString("nameCn")).put("episode", v.optString("episode")).put("url", url));
            }
        }
        // tag_list: the count of pages, of episodes, then the pages' labels; one page, as the detail gives them all at once
        if (list.length() > 0) {
            detail.put("tag_list", "1:" + list.length() + ":1-" + list.length());
        }
        return detail.put("video_list", list);
    }

    /**
     * The websites that carry the album (aid): its own site and the sites search.json adds for it, each
     * with the page of its first episode; the episodes (from offset pn, ps of them) come with the asked
     * site only (site), or with the first site when none is asked.
     */
    private JSONObject website(Map<String, String> params) throws JSONException {
        String aid = params.get("aid");
        JSONObject a = aid == null ? null : albumByPid(aid);
        if (a == null) {
            return null;
        }
        JSONArray sites = sites(aid);
        String asked = params.get("site") == null || params.get("site").isEmpty() ? sites.getString(0) : params.get("site");
        JSONArray websites = new JSONArray();
        for (int i = 0; i < sites.length(); i++) {
            String site = sites.getString(i);
            JSONArray episodes = new JSONArray();
            int offset = Math.max(parse(params.get("pn"), 0), 0);
            int size = parse(params.get("ps"), 30);
            String firstUrl = null;
            for (int e = 0; e < mEpisodes.length(); e++) {
                JSONObject v = mEpisodes.getJSONObject(e);
                if (v.optString("pid").equals(aid)) {
                    String url = "http://" + params.get("host") + "/leso/play.so?site=" + site + "&vid=" + v.getString("vid");
                    firstUrl = firstUrl == null ? url : firstUrl;
                    if (site.equals(asked) && offset-- <= 0 && episodes.length() < size) {
                        episodes.put(new JSONObject().put("episode", v.optString("episode")).put("name", v.getString("nameCn"))
                                .put("url", url).put("vid", v.getString("vid")).put("data_type", 2));
                    }
                }
            }
            websites.put(new JSONObject().put("site", site).put("src", "letv".equals(site) ? "1" : "2").put("data_type", 1)
                    .put("album_id", a.getString("pid")).put("episodes", String.valueOf(a.optInt("episode")))
                    .put("now_episode", String.valueOf(a.optInt("nowEpisodes"))).put("video_play_url", firstUrl)
                    .put("category", category(a)).put("video_list", episodes));
        }
        return new JSONObject().put("website", websites);
    }

    /** The sites of the album (aid): its own first ("letv", or the site search.json marks "own" for it), then those search.json adds for it. */
    private JSONArray sites(String aid) throws JSONException {
        JSONArray sites = new JSONArray().put("letv");
        JSONArray defs = mSearch.getJSONArray("sites");
        for (int i = 0; i < defs.length(); i++) {
            if (defs.getJSONObject(i).getString("aid").equals(aid)) {
                if (defs.getJSONObject(i).optBoolean("own")) {
                    sites.put(0, defs.getJSONObject(i).getString("site"));
                } else {
                    sites.put(defs.getJSONObject(i).getString("site"));
                }
            }
        }
        return sites;
    }

    /** A site's page of an episode (play.so): its name; null (404) for an episode the site does not carry. */
    private String page(String site, String vid) throws JSONException {
        for (int e = 0; e < mEpisodes.length(); e++) {
            JSONObject v = mEpisodes.getJSONObject(e);
            if (v.optString("vid").equals(vid) && sites(v.optString("pid")).toString().contains("\"" + site + "\"")) {
                return "<html><head><title>" + v.getString("nameCn") + "</title></head><body>" + site + ": " + v.getString("nameCn")
                        + "</body></html>";
            }
        }
        return null;
    }

    /** Space-separated names as the list of {"name": ...} that the detail gives. */
    private static JSONArray names(String names) throws JSONException {
        JSONArray list = new JSONArray();
        for (String name : names.trim().split("\\s+")) {
            if (!name.isEmpty()) {
                list.put(new JSONObject().put("name", name));
            }
        }
        return list;
    }

    private JSONObject albumByPid(String pid) throws JSONException {
        for (int i = 0; i < mAlbums.length(); i++) {
            if (mAlbums.getJSONObject(i).optString("pid").equals(pid)) {
                return mAlbums.getJSONObject(i);
            }
        }
        return null;
    }

    /** A content album in the search server's form (data type 1): of its own site, src 1 for letv, else 2 (another site's); its length in minutes. */
    private JSONObject album(JSONObject a) throws JSONException {
        String pid = a.getString("pid");
        String site = sites(pid).getString(0);
        return new JSONObject().put("album_id", pid).put("aid", pid).put("global_id", pid + "_1").put("name", a.getString("nameCn"))
                .put("description", a.optString("subTitle")).put("src", "letv".equals(site) ? 1 : 2).put("sub_src", site).put("data_type", 1)
                .put("category", category(a)).put("area_name", a.optString("area"))
                .put("release_date", a.has("release_date") ? String.valueOf(java.time.LocalDate.parse(a.getString("release_date"))
                        .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()) : "")
                .put("episodes", a.optInt("episode")).put("now_episode", a.optInt("nowEpisodes"))
                .put("is_end", a.optInt("isEnd")).put("duration", String.valueOf(a.optInt("duration") / 60)).put("video_type", videoType());
    }

    /** The album's category: its id and, from search.json, its name. */
    private JSONObject category(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.optString("cid")).put("name", mSearch.getJSONObject("categories").optString(a.optString("cid")));
    }

    /** The video type of the data set's albums: the feature itself. */
    private static JSONObject videoType() throws JSONException {
        return new JSONObject().put("id", "180001").put("name", "正片");
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
