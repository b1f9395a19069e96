/*
 * Stand-in for the home page's servers (home page, its card layouts, the home-screen widget's cards
 * and the start poster), which cannot be reached here: those requests to the content stand-in
 * (ContentServer) are answered here from its shared data (channels, albums, videos).
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Answers the start-home part's ctls in the mobile format. {@link #answer} gives null for a request
 * that is not the home part's.
 * - home65: the home page; its focus is each channel's first album, and each channel gives a block
 *   of its albums (HomePageBeanParser); last comes the live block (content type 14, without items).
 * - channelindex55: a channel's page (cid); its focus is its first album, and one block holds its albums
 *   (ChannelHomeBeanParser).
 * - pagecard (type home): the card layouts of the blocks served, as the XML that PageCardXmlParser reads.
 * - widgetcard: the widget's cards, one per album, as many as the type asks (LetvWidgetCardParser).
 * - poster: no poster is being promoted (an empty list; PosterBeanParser gives no poster).
 * The home tabs' channel list ({@link #channelList}) puts the home page's own channel (mzcid 3000,
 * which ChannelDetailPagerAdapter opens as FirstPageFragment) before the data's channels, and a web
 * page channel (its "url" one of this stand-in's pages) and the VIP channel (ChannelContent) after them. The page cards also hold the channel filter list's album grids
 * (styles 3 and 70: rows of four and five).
 */
public class HomeContent {

    /** The content style of the blocks served: a titled grid of items. */
    static final String BLOCK_STYLE = "39";

    /** The home page's channel id (ChannelDetailPagerAdapter, HomeFragment). */
    static final int HOME_CHANNEL_ID = 3000;

    /** The web page channel's id. */
    static final int WEB_CHANNEL_ID = 900;

    /** The channel list of the home tabs (ctl channelinfopageidblock): the home page, the data's channels, a web page channel, the VIP channel. */
    static JSONArray channelList(JSONArray channels) throws JSONException {
        JSONArray list = new JSONArray().put(new JSONObject().put("mzcid", HOME_CHANNEL_ID).put("name", "\u7cbe\u9009")
                .put("type", 1).put("pageid", "1" + HOME_CHANNEL_ID).put("pic", ""));
        for (int i = 0; i < channels.length(); i++) {
            list.put(channels.get(i));
        }
        // a channel that is a web page (ChannelWebViewFragment), served by this stand-in
        list.put(new JSONObject().put("mzcid", WEB_CHANNEL_ID).put("name", "\u4e13\u9898").put("type", 1)
                .put("url", System.getProperty(ContentServer.SERVER_PROPERTY) + "/mine/article.html").put("pic", ""));
        list.put(ChannelContent.vipChannel());
        return list;
    }

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("home65".equals(ctl)) {
            JSONArray focus = new JSONArray();
            JSONArray blocks = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                JSONArray list = new JSONArray();
                JSONArray channelAlbums = ContentServer.filter(albums, "cid", channel.optString("mzcid"));
                for (int j = 0; j < channelAlbums.length(); j++) {
                    list.put(meta(channelAlbums.getJSONObject(j), videos));
                }
                if (list.length() == 0) {
                    continue;
                }
                focus.put(list.get(0));
                blocks.put(new JSONObject().put("blockname", channel.optString("name")).put("cid", channel.optString("mzcid"))
                        .put("pageid", channel.optString("pageid")).put("fragId", "home" + channel.optString("mzcid"))
                        .put("contentStyle", BLOCK_STYLE).put("num", list.length()).put("list", list));
            }
            // the live block: no items of its own, the live list fills it (LiveContent, ctl homeLiveBlock)
            blocks.put(new JSONObject().put("blockname", "\u76f4\u64ad").put("fragId", "homelive").put("contentType", 14));
            return ContentServer.ok(new JSONObject().put("focus", focus).put("block", blocks));
        } else if ("channelindex55".equals(ctl)) {
            JSONArray list = new JSONArray();
            // the home page's channel (the VIP tab's 精选 page) holds every album
            String cid = String.valueOf(HOME_CHANNEL_ID).equals(params.get("cid")) ? "" : params.get("cid");
            JSONArray channelAlbums = ContentServer.filter(albums, "cid", cid);
            for (int j = 0; j < channelAlbums.length(); j++) {
                list.put(meta(channelAlbums.getJSONObject(j), videos));
            }
            if (list.length() == 0) {
                return ContentServer.error("channel " + params.get("cid") + " has no albums");
            }
            JSONArray blocks = new JSONArray().put(new JSONObject().put("blockname", "").put("cid", params.get("cid"))
                    .put("pageid", params.get("pageid")).put("fragId", "channel_" + params.get("cid"))
                    .put("contentStyle", BLOCK_STYLE).put("num", list.length()).put("list", list));
            return ContentServer.ok(new JSONObject().put("focus", new JSONArray().put(list.get(0))).put("block", blocks));
        } else if ("pagecard".equals(ctl) && "home".equals(params.get("type"))) {
            String xml = "<root version=\"1\">"
                    + "<card type=\"title\" name=\"title_more\" count=\"1\" adapterType=\"1\"/>"
                    + "<card type=\"row\" name=\"row_2\" count=\"2\" adapterType=\"2\"/>"
                    + "<card type=\"block\" contentStyle=\"" + BLOCK_STYLE + "\" group=\"title_more\" child=\"row_2\"/>"
                    + "<card type=\"row\" name=\"row_4\" count=\"4\" adapterType=\"0\"/>"
                    + "<card type=\"row\" name=\"row_5\" count=\"5\" adapterType=\"1\"/>"
                    + "<card type=\"block\" contentStyle=\"3\" child=\"row_4\"/>"
                    + "<card type=\"block\" contentStyle=\"70\" child=\"row_5\"/>"
                    + "</root>";
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("xmlData", xml)));
        } else if ("widgetcard".equals(ctl)) {
            int count = Math.min(ContentServer.parse(params.get("type"), albums.length()), albums.length());
            JSONArray list = new JSONArray();
            for (int i = 0; i < count; i++) {
                JSONObject meta = meta(albums.getJSONObject(i), videos);
                list.put(new JSONObject().put("title", meta.optString("nameCn")).put("pic34", meta.optString("pic34"))
                        .put("at", meta.optString("at")).put("pid", meta.optLong("pid")).put("vid", meta.optLong("vid")));
            }
            return ContentServer.ok(new JSONObject().put("wegitCardList", new JSONObject().put("rows", "1").put("list", list)));
        } else if ("poster".equals(ctl)) {
            return ContentServer.ok(new JSONObject().put("data", new JSONArray()));
        }
        return null;
    }

    /** An album as a home item (at 1: played from its first video). */
    private static JSONObject meta(JSONObject album, JSONArray videos) throws JSONException {
        JSONArray albumVideos = ContentServer.filter(videos, "pid", album.optString("pid"));
        JSONObject meta = new JSONObject().put("at", 1).put("pid", album.optLong("pid")).put("cid", album.optInt("cid"))
                .put("nameCn", album.optString("nameCn")).put("subTitle", album.optString("subTitle"))
                .put("score", album.optString("score")).put("nowEpisodes", album.optString("nowEpisodes"))
                .put("isEnd", album.optInt("isEnd")).put("pic169", album.optString("pic169")).put("pic34", album.optString("pic34"));
        if (albumVideos.length() > 0) {
            meta.put("vid", albumVideos.getJSONObject(0).optLong("vid"));
        }
        return meta;
    }
}
