/*
 * Stand-in for the play page's API on the content servers, which cannot be reached here: the play
 * address request (ctl videoPlayUrl) of the album play page and the closure player and the play
 * page's cards (ctl playcards), answered from the content stand-in's data set (ContentServer), and
 * the float balls of the pages (ctl floatball) and the comment smilies and colour fonts (ctl
 * smilies, type 1 and 2), answered from stubs/data/player/floatball.json and smilies.json, the
 * app's tips (mod minfo, ctl message: texts and switches by id) from stubs/data/player/tips.json, and a
 * video's watermark (ctl watermark: its pictures, served under /player/pic/) from stubs/data/player/watermark.json.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Answers the player part's requests in the mobile format that VideoPlayerParser reads: the video's
 * info ("videoInfo") and its files ("videofile": one address per stream under "infos", keyed by the
 * stream names of PlayUtils). A file address points at this server; its "dur" parameter carries
 * the video's length in seconds, which the player stand-in plays by, and "format=1" makes it a
 * dispatch that, asked directly, answers the file's address (DownloadHandler). A pay video's answer carries
 * its pay check ("validate", as VideoPlayerParser reads it). The float balls are the
 * "result" list that FloatBallBeanListParser reads; a smilies set is the body's keys, each with its
 * picture or colour, as EmojiParse reads them. {@link #answer} gives null for a request that
 * is not the player's.
 */
public class PlayerContent {

    /** The streams offered for every video: PlayUtils.NORMAL_STREAM_NAME's first levels. */
    private static final String[] STREAMS = {"mp4_180", "mp4_350", "mp4_1000"};

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        if ("floatball".equals(params.get("ctl"))) {
            String text = read("floatball.json");
            return text == null ? ContentServer.error("no float balls") : ContentServer.ok(new JSONObject().put("result", new JSONArray(text)));
        }
        if ("minfo".equals(params.get("mod")) && "message".equals(params.get("ctl"))) {
            String text = read("tips.json");
            return text == null ? ContentServer.error("no tips") : ContentServer.ok(new JSONObject(text));
        }
        if ("smilies".equals(params.get("ctl"))) {
            String text = read("smilies.json");
            JSONObject set = text == null ? null : new JSONObject(text).optJSONObject(String.valueOf(params.get("type")));
            return set == null ? ContentServer.error("no smilies of type " + params.get("type")) : ContentServer.ok(set);
        }
        if ("watermark".equals(params.get("ctl"))) {
            String text = read("watermark.json");
            JSONObject mark = text == null ? null : new JSONObject(text).optJSONObject(String.valueOf(params.get("vid")));
            if (mark == null) {
                return ContentServer.error("no watermark for video " + params.get("vid"));
            }
            JSONArray images = mark.getJSONArray("data");
            for (int i = 0; i < images.length(); i++) {
                images.getJSONObject(i).put("url", System.getProperty(ContentServer.SERVER_PROPERTY) + images.getJSONObject(i).getString("url"));
            }
            return ContentServer.ok(new JSONObject().put("result", mark));
        }
        if ("playcards".equals(params.get("ctl"))) {
            return playCards(params, albums, videos);
        }
        if (!"videoPlayUrl".equals(params.get("ctl"))) {
            return null;
        }
        JSONArray found = ContentServer.filter(videos, "vid", params.get("vid"));
        if ((params.get("vid") == null || params.get("vid").isEmpty() || "0".equals(params.get("vid"))) && params.get("pid") != null) {
            found = ContentServer.filter(videos, "pid", params.get("pid"));
        }
        if (found.length() == 0) {
            return ContentServer.error("video " + params.get("vid") + " not found");
        }
        JSONObject video = found.getJSONObject(0);
        String base = System.getProperty(ContentServer.SERVER_PROPERTY, "http://127.0.0.1") + "/video/" + video.getLong("vid");
        JSONObject infos = new JSONObject();
        for (String stream : STREAMS) {
            infos.put(stream, new JSONObject().put("mainUrl", base + "_" + stream + ".mp4?dur=" + video.optLong("duration") + "&format=1")
                    .put("storepath", "/video/" + video.getLong("vid") + "_" + stream + ".mp4"));
        }
        JSONObject file = new JSONObject().put("mmsid", String.valueOf(video.getLong("vid"))).put("status", "1")
                .put("currentRate", STREAMS[1]).put("infos", infos);
        JSONObject answer = new JSONObject().put("videoInfo", video).put("videofile", file);
        if (video.optInt("pay") == 1) {
            // the pay check ("validate"): a membership film (chargeType 1) plays whole for a member (a user with a paid
            // package order, PayContent); a film sold singly (chargeType 0, its price in "charge") for a user with a paid
            // order for it or who used a ticket on it (one that takes tickets, isSupportTicket 1); anybody else gets its
            // trial (tryTime seconds), and a signed-in user the count of his tickets left (ticketSize)
            int chargeType = video.optInt("chargeType", 1);
            String uid = params.get("uid");
            JSONObject vod = new JSONObject().put("video", new JSONObject().put("chargeType", chargeType).put("isSupportTicket", video.optInt("isSupportTicket")));
            if (chargeType == 0) {
                int days = video.optInt("validDays");
                vod.put("charge", new JSONObject().put("price", video.optString("price")).put("memberPrice", video.optString("memberPrice"))
                        .put("memberDiscounts", video.has("memberPrice") ? 1 : 0).put("validTimeDays", String.valueOf(days))
                        .put("validTime", java.time.LocalDate.now().plusDays(days).toString()).put("chargeName", video.optString("nameCn")));
            }
            answer.put("validate", new JSONObject().put("code", 0).put("data", new JSONObject()
                    .put("status", (chargeType == 0 ? PayContent.hasFilm(uid, video) : PayContent.isMember(uid)) ? 1 : 0)
                    .put("tryTime", video.optInt("tryTime")).put("ticketSize", PayContent.tickets(uid))
                    .put("vipInfo", new JSONArray().put(1)).put("vodInfo", vod)));
        }
        return ContentServer.ok(answer);
    }

    /**
     * The play page's cards (ctl playcards) in the form AlbumCardParser reads: the album and its
     * intro, its episodes, the video that plays (vid, else the album's first), the other albums
     * of its channel as related ones, every other album as "you may like" and the album's stars
     * (its starring names) with the albums they play in.
     */
    private static JSONObject playCards(Map<String, String> params, JSONArray albums, JSONArray videos) throws JSONException {
        String pid = params.get("pid");
        JSONArray video = ContentServer.filter(videos, "vid", params.get("vid"));
        if ((pid == null || pid.isEmpty() || "0".equals(pid)) && video.length() > 0 && params.get("vid") != null && !params.get("vid").isEmpty()) {
            pid = video.getJSONObject(0).optString("pid");
        }
        JSONArray album = ContentServer.filter(albums, "pid", pid);
        if (pid == null || pid.isEmpty() || album.length() == 0) {
            return ContentServer.error("album " + pid + " not found");
        }
        JSONObject albumInfo = album.getJSONObject(0);
        // The episode list carries each video's id under "id", as the cards' video parser reads it.
        JSONArray episodes = new JSONArray();
        JSONArray found = ContentServer.filter(videos, "pid", pid);
        for (int i = 0; i < found.length(); i++) {
            JSONObject episode = new JSONObject(found.getJSONObject(i).toString());
            episodes.put(episode.put("id", episode.optLong("vid")));
        }
        JSONObject current = video.length() > 0 && params.get("vid") != null && !params.get("vid").isEmpty()
                ? video.getJSONObject(0) : episodes.length() > 0 ? episodes.getJSONObject(0) : null;
        JSONArray related = new JSONArray();
        JSONArray others = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            JSONObject other = albums.getJSONObject(i);
            if (!pid.equals(other.optString("pid"))) {
                others.put(other);
                if (other.optString("cid").equals(albumInfo.optString("cid"))) {
                    related.put(other);
                }
            }
        }
        JSONObject body = new JSONObject().put("albumInfo", albumInfo)
                .put("intro", new JSONObject().put("title", "简介").put("rows", 1).put("desc", albumInfo))
                .put("videoList", new JSONObject().put("style", 1).put("title", "选集").put("rows", 1)
                        .put("videoList", new JSONObject().put("pagenum", 1).put("totalNum", episodes.length())
                                .put("episodeNum", episodes.length()).put("videoInfo", episodes)))
                .put("relate", new JSONObject().put("title", "相关推荐").put("rows", 1).put("relateAlbums", related)
                        .put("recData", related))
                .put("yourLike", new JSONObject().put("title", "猜你喜欢").put("rows", 1).put("list", others))
                .put("starRecommend", new JSONObject().put("title", "明星").put("rows", 1).put("nStyle", "145")
                        .put("starRecommend", stars(albumInfo, albums)));
        if (current != null) {
            body.put("videoInfo", current);
        }
        return ContentServer.ok(body);
    }

    /** The album's stars (its starring, split at blanks and commas), each with the albums whose starring names it. */
    private static JSONArray stars(JSONObject albumInfo, JSONArray albums) throws JSONException {
        JSONArray stars = new JSONArray();
        for (String name : albumInfo.optString("starring").split("[\\s,，]+")) {
            if (name.isEmpty()) {
                continue;
            }
            JSONArray works = new JSONArray();
            for (int i = 0; i < albums.length(); i++) {
                JSONObject album = albums.getJSONObject(i);
                if (album.optString("starring").contains(name)) {
                    works.put(new JSONObject().put("aid", album.optLong("pid")).put("name", album.optString("nameCn"))
                            .put("category", album.optInt("cid")).put("type", 1));
                }
            }
            stars.put(new JSONObject().put("star", new JSONObject().put("leId", StarContent.idOf(name)).put("leName", name).put("professional", "演员"))
                    .put("videoList", works));
        }
        return stars;
    }

    /** A file of stubs/data/player, or null when it cannot be read. */
    private static String read(String name) {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new String(Files.readAllBytes(new File(dir, "player/" + name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
