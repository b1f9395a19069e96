/*
 * Stand-in for the pad client's content API servers, which cannot be reached here: the pad's
 * requests to the content stand-in (ContentServer) are answered here.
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
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the pad client's content API (part of the content servers that cannot be reached
 * here), answered from the same data set as {@link ContentServer}: the start-up status (ads on;
 * the phone client reads it too), the pad
 * home page, channel lists and filters, album details and episodes, rankings, specials, search,
 * hot words, suggestions, pay details, the push message, a video's file addresses and the
 * dispatch's play address, the TV channels, their programmes and the live dispatch's address,
 * the recommended apps (stubs/data/pad/), the login (users of stubs/data/account and those
 * registered here), the user of a sign-in token, a register (by e-mail, or by mobile with a code
 * sent to it), a signed-in user's change of password, the about page, the VIP packages and the VIP channel's albums (stubs/data/pad/), a
 * pay order, a user's orders and recharges (stubs/data/pad/records.json), the (empty) billing balance and the (absent) membership end, in the mobile format {"header":{"status":1},"body":{...}}
 * that the pad's parsers read. {@link #answer} gives null for a request that is not the pad's.
 */
public class PadContent {

    /** The pad's signed-in sessions: each token with its user. */
    private static final Map<String, JSONObject> SESSIONS = new ConcurrentHashMap<String, JSONObject>();
    /** The users registered here, by their e-mail or mobile. */
    private static final Map<String, JSONObject> REGISTERED = new ConcurrentHashMap<String, JSONObject>();
    /** The passwords the users changed here, by their uid. */
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<String, String>();
    /** The last code sent to each mobile number, until a register uses it. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();

    /** The response for a pad request (by ctl and act), or null when it is not one. */
    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        String act = params.get("act");
        albums = opened(albums);
        if ("status".equals(ctl)) {
            JSONObject br = new JSONObject().put("download", "350").put("download_gpad", "350")
                    .put("play", "350").put("play_gpad", "350");
            return ContentServer.ok(new JSONObject().put("tm", (int) (System.currentTimeMillis() / 1000))
                    .put("apiinfo", new JSONObject().put("apistatus", "1")).put("adsinfo", new JSONObject().put("value", "1"))
                    .put("upgrade", new JSONObject().put("upgrade", "0")).put("defaultbr", br));
        } else if ("padhome".equals(ctl)) {
            JSONArray blocks = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                blocks.put(new JSONObject().put("name", channel.getString("name")).put("template", "1")
                        .put("video", ContentServer.filter(albums, "cid", channel.optString("mzcid"))));
            }
            // no boot pictures to push
            return ContentServer.ok(new JSONObject().put("focuspic", ContentServer.page(albums, "1", "3")).put("block", blocks)
                    .put("bootimg", new JSONArray()));
        } else if ("listalbum".equals(ctl) || "listvideo".equals(ctl)) {
            boolean album = "listalbum".equals(ctl);
            JSONArray all = album ? ("1000".equals(params.get("cg")) ? vip(albums) : ContentServer.filter(albums, "cid", params.get("cg")))
                    : episodes(ContentServer.filter(videos, "cid", params.get("cg")));
            return ContentServer.ok(new JSONObject().put(album ? "album_list" : "video_list", ContentServer.page(all, params.get("pn"), params.get("ps")))
                    .put(album ? "album_count" : "video_count", String.valueOf(all.length())));
        } else if ("album".equals(ctl) && "detail".equals(act)) {
            JSONArray found = ContentServer.filter(albums, "pid", params.get("id"));
            return found.length() == 0 ? ContentServer.error("album " + params.get("id") + " not found") : ContentServer.ok(found.getJSONObject(0));
        } else if ("videolist".equals(ctl) && "detail".equals(act)) {
            JSONArray all = episodes(ContentServer.filter(videos, "pid", params.get("id")));
            return ContentServer.ok(new JSONObject().put("videoInfo", ContentServer.page(all, params.get("b"), params.get("s"))).put("totalNum", all.length()));
        } else if ("top".equals(ctl) || "special".equals(ctl)) {
            boolean top = "top".equals(ctl);
            JSONArray nav = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                nav.put(new JSONObject().put(top ? "cname" : "sname", channel.getString("name"))
                        .put(top ? "cid" : "sid", channel.optString("mzcid")));
            }
            String id = top ? params.get("cid") : params.get("sid");
            if (id == null || "0".equals(id)) {
                // "0" is the screen's first open: the list of the first entry, which it highlights
                id = channels.getJSONObject(0).optString("mzcid");
            }
            return ContentServer.ok(new JSONObject().put("nav", nav).put("block", new JSONObject().put("video", ContentServer.filter(albums, "cid", id))));
        } else if ("searchmix".equals(ctl)) {
            JSONArray found = named(albums, params.get("wd"));
            return ContentServer.ok(new JSONObject().put("album_list", ContentServer.page(found, params.get("pn"), params.get("ps")))
                    .put("album_count", String.valueOf(found.length())).put("video_list", new JSONArray())
                    .put("video_count", "0").put("star_list", new JSONArray()).put("star_count", "0"));
        } else if ("suggest".equals(ctl)) {
            JSONArray found = named(albums, params.get("keyword"));
            JSONArray names = new JSONArray();
            for (int i = 0; i < found.length(); i++) {
                names.put(found.getJSONObject(i).getString("nameCn"));
            }
            return ContentServer.ok(new JSONObject().put("suggest", names));
        } else if ("hotwords".equals(ctl)) {
            JSONArray words = new JSONArray();
            JSONArray first = ContentServer.page(albums, "1", params.get("num"));
            for (int i = 0; i < first.length(); i++) {
                words.put(new JSONObject().put("keyword", first.getJSONObject(i).getString("nameCn")));
            }
            return ContentServer.ok(new JSONObject().put("hotwords", words));
        } else if ("albumpay".equals(ctl)) {
            // the data set's albums are free: no charge type, price or validity
            return ContentServer.ok(new JSONObject());
        } else if ("pushmsg".equals(ctl)) {
            JSONObject album = albums.getJSONObject(albums.length() - 1);
            return ContentServer.ok(new JSONObject().put("pushmsg", new JSONObject().put("id", album.optString("pid"))
                    .put("msg", album.getString("nameCn")).put("title", album.getString("nameCn"))
                    .put("resid", album.optString("pid")).put("type", album.optString("type")).put("at", "1")));
        } else if ("videofile".equals(ctl)) {
            JSONArray found = ContentServer.filter(videos, "vid", params.get("mmsid"));
            if (found.length() == 0) {
                return ContentServer.error("video " + params.get("mmsid") + " not found");
            }
            JSONObject infos = new JSONObject();
            for (String stream : new String[] {"mp4_350", "mp4_1000"}) {
                infos.put(stream, new JSONObject().put("storePath", "/video/" + params.get("mmsid") + "_" + stream + ".mp4")
                        .put("mainUrl", "http://g3.letv.cn/vod/v2/?ctl=location&vid=" + params.get("mmsid") + "&stream=" + stream));
            }
            return ContentServer.ok(new JSONObject().put("videofile", new JSONObject().put("infos", infos)));
        } else if ("live".equals(ctl) && "channel".equals(act)) {
            JSONArray live = data("live.json"), list = new JSONArray();
            String tm = String.valueOf(System.currentTimeMillis() / 1000);
            for (int i = 0; i < live.length(); i++) {
                String code = live.getJSONObject(i).getString("channel_ename");
                list.put(new JSONObject(live.getJSONObject(i).toString()).put("live_url_1000", new JSONObject().put("tm", tm)
                        .put("streamId", code + "_1000").put("liveUrl", "http://live.gslb.letv.com/gslb?stream_id=" + code + "_1000&tm=" + tm + "&ctl=location")));
            }
            return ContentServer.ok(new JSONObject().put("data", list));
        } else if ("live".equals(ctl) && "channelInfo".equals(act)) {
            // today's programmes of the channel (ce); the one playing is the last that has begun
            JSONArray found = ContentServer.filter(data("live.json"), "channel_ename", params.get("ce"));
            if (found.length() == 0) {
                return ContentServer.error("channel " + params.get("ce") + " not found");
            }
            JSONArray programs = found.getJSONObject(0).getJSONArray("programs"), list = new JSONArray();
            String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
            int playing = 0;
            for (int i = 0; i < programs.length(); i++) {
                playing = programs.getJSONObject(i).getString("playtime").compareTo(now) <= 0 ? i : playing;
            }
            for (int i = 0; i < programs.length(); i++) {
                list.put(new JSONObject(programs.getJSONObject(i).toString()).put("isplay", i == playing ? "1" : "0").put("isbooked", "0"));
            }
            return ContentServer.ok(new JSONObject().put("programList", list).put("programInfo", new JSONObject()
                    .put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).put("week_day", params.get("d"))));
        } else if ("location".equals(ctl) && params.containsKey("stream_id")) {
            // the live dispatch's answer: the stream's address on this server
            return new JSONObject().put("location", System.getProperty(ContentServer.SERVER_PROPERTY) + "/pad/live/" + params.get("stream_id") + ".m3u8");
        } else if ("location".equals(ctl)) {
            // the dispatch's answer: the file's address on this server, its length in "dur"
            JSONArray found = ContentServer.filter(videos, "vid", params.get("vid"));
            return found.length() == 0 ? null : new JSONObject().put("location", System.getProperty(ContentServer.SERVER_PROPERTY)
                    + "/video/" + params.get("vid") + "_" + params.get("stream") + ".mp4?dur=" + found.getJSONObject(0).optLong("duration"));
        } else if ("timestamp".equals(ctl)) {
            // the server's clock, in seconds
            return new JSONObject().put("time", String.valueOf(System.currentTimeMillis() / 1000));
        } else if ("passport".equals(params.get("mod")) && "newLogin".equals(act)) {
            return login(params.get("loginname"), params.get("password"));
        } else if ("passport".equals(params.get("mod")) && "newPay".equals(act)) {
            // a new order for the user and album; nothing is paid here
            return new JSONObject().put("orderId", "PAD" + System.currentTimeMillis() + params.get("pid"));
        } else if ("passport".equals(params.get("mod")) && "queryrecord".equals(act) && "02".equals(params.get("query"))) {
            // the billing balance: each user's recharges of records.json are spent on his orders there, so every balance is 0
            return new JSONObject().put("status", "00").put("balance", "0");
        } else if ("passport".equals(params.get("mod")) && "queryrecord".equals(act) && "01".equals(params.get("query"))) {
            JSONArray list = records(params.get("username"), "zrecord");
            return new JSONObject().put("status", "00").put("amount", String.valueOf(list.length())).put("zrecord", list);
        } else if ("passport".equals(params.get("mod")) && "sale".equals(act) && !params.containsKey("langtype")) {
            // the pad's orders; the phone's ask (answered by MineContent) carries lang and langtype
            JSONArray list = records(params.get("uname"), "sale");
            return new JSONObject().put("total", String.valueOf(list.length())).put("data", list);
        } else if ("passport".equals(params.get("mod")) && "getUserByTk".equals(act)) {
            // the signed-in user of the token; no membership of records.json lasts till now, so nobody is a member
            JSONObject user = SESSIONS.get(params.get("tk"));
            return user == null ? new JSONObject().put("status", "0").put("errorCode", "1004").put("message", "未登录")
                    : new JSONObject().put("status", "1").put("errorCode", "0").put("bean", new JSONObject(user.toString()).put("isvip", "0"));
        } else if ("passport".equals(params.get("mod")) && "vip".equals(act)) {
            // the end of the user's membership: none lasts till now (empty, as the pad reads "no membership")
            return new JSONObject().put("canceltime", "");
        } else if ("passport".equals(params.get("mod")) && "s_sendMobile".equals(act)) {
            // a code for the number (no SMS goes out here), kept until a register uses it
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            CODES.put(String.valueOf(params.get("mobile")), code);
            return new JSONObject().put("errorCode", "0").put("code", "200");
        } else if ("passport".equals(params.get("mod")) && "modifyPwd".equals(act)) {
            return modifyPassword(SESSIONS.get(params.get("tk")), params.get("uid"), params.get("oldpwd"), params.get("newpwd"));
        } else if ("passport".equals(params.get("mod")) && "addUser".equals(act)) {
            return register(params);
        } else if ("about".equals(ctl) && "ourinfo".equals(act)) {
            // the about page: the client's version and the words of stubs/data/pad/about.json
            return ContentServer.ok(new JSONObject(read("about.json", "{}")).put("version", params.get("version")));
        } else if ("vipproduct".equals(ctl)) {
            return ContentServer.ok(new JSONObject().put("data", data("vip_products.json")));
        } else if ("soft".equals(ctl)) {
            return ContentServer.ok(new JSONObject().put("software", data("software.json")));
        } else if ("filter".equals(ctl)) {
            JSONArray filters = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                filters.put(new JSONObject().put("cid", channels.getJSONObject(i).optString("mzcid")).put("filter", new JSONArray()));
            }
            return ContentServer.ok(new JSONObject().put("filter", filters));
        }
        return null;
    }

    /**
     * The pad's login (the form's loginname and password) against stubs/data/account/users.json:
     * status "1", errorCode "0" and the user with a new SSO token, or errorCode "1002" and a message.
     */
    private static JSONObject login(String name, String password) throws JSONException {
        JSONObject user = user(name);
        if (user != null && password(user).equals(password)) {
            JSONObject bean = new JSONObject(user.toString());
            bean.remove("password");
            bean.remove("connectList");
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            SESSIONS.put(token, new JSONObject(bean.toString()));
            return new JSONObject().put("status", "1").put("errorCode", "0").put("message", "").put("bean", bean.put("sso_tk", token));
        }
        return new JSONObject().put("status", "0").put("errorCode", "1002").put("message", "用户名或密码错误");
    }

    /** A user's password: the one he changed here, else his own. */
    private static String password(JSONObject user) {
        return PASSWORDS.getOrDefault(user.optString("uid"), user.optString("password"));
    }

    /**
     * The signed-in user's (the session of his token) new password, kept when the old one is his:
     * errorCode "0", or "1004" without a session of that uid, "1003" for a wrong old password.
     */
    private static JSONObject modifyPassword(JSONObject session, String uid, String oldPassword, String newPassword) throws JSONException {
        JSONObject user = session == null || !session.optString("uid").equals(uid) ? null : user(session.optString("username"));
        if (user == null) {
            return new JSONObject().put("errorCode", "1004").put("message", "未登录");
        }
        if (!password(user).equals(oldPassword)) {
            return new JSONObject().put("errorCode", "1003").put("message", "原密码错误");
        }
        PASSWORDS.put(uid, newPassword);
        return new JSONObject().put("errorCode", "0").put("message", "");
    }

    /** The user of stubs/data/account/users.json or registered here whose username, email or mobile is the name. */
    private static JSONObject user(String name) throws JSONException {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (REGISTERED.containsKey(name)) {
            return REGISTERED.get(name);
        }
        JSONArray users = AccountContent.data("users.json");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (name.equals(user.optString("username")) || name.equals(user.optString("email")) || name.equals(user.optString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * A new user by e-mail, or by mobile with the code sent to it: errorCode "0" and the uid
     * ("ssouid"), or "1010" for a taken e-mail, "1012" for a taken number, another code for a
     * missing field or a wrong code.
     */
    private static JSONObject register(Map<String, String> params) throws JSONException {
        String email = params.get("email"), mobile = params.get("mobile"), password = params.get("password");
        boolean byMail = email != null && !email.isEmpty();
        String account = byMail ? email : mobile;
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return new JSONObject().put("errorCode", "1001").put("message", "注册信息不能为空");
        }
        if (user(account) != null) {
            return new JSONObject().put("errorCode", byMail ? "1010" : "1012").put("message", "账号已被注册");
        }
        if (!byMail && !String.valueOf(params.get("vcode")).equals(CODES.remove(mobile))) {
            return new JSONObject().put("errorCode", "1011").put("message", "验证码错误");
        }
        String uid = String.valueOf(3000000 + REGISTERED.size() + 1);
        REGISTERED.put(account, new JSONObject().put("uid", uid).put("username", account).put("email", byMail ? email : "")
                .put("mobile", byMail ? "" : mobile).put("nickname", params.get("nickname")).put("password", password));
        return new JSONObject().put("errorCode", "0").put("message", "").put("bean", new JSONObject().put("ssouid", uid));
    }

    /**
     * The VIP channel's albums: those of stubs/data/pad/vip_albums.json (by pid) with its pay
     * fields (allowmonth, singleprice, pay).
     */
    private static JSONArray vip(JSONArray albums) throws JSONException {
        JSONArray listed = data("vip_albums.json"), result = new JSONArray();
        for (int i = 0; i < listed.length(); i++) {
            JSONArray found = ContentServer.filter(albums, "pid", listed.getJSONObject(i).optString("pid"));
            if (found.length() > 0) {
                JSONObject album = new JSONObject(found.getJSONObject(0).toString());
                for (java.util.Iterator<String> keys = listed.getJSONObject(i).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    album.put(key, listed.getJSONObject(i).get(key));
                }
                result.put(album);
            }
        }
        return result;
    }

    /** A user's orders ("sale") or recharges ("zrecord") of stubs/data/pad/records.json; none for another user. */
    private static JSONArray records(String name, String list) throws JSONException {
        JSONObject user = new JSONObject(read("records.json", "{}")).optJSONObject(String.valueOf(name));
        return user == null ? new JSONArray() : user.getJSONArray(list);
    }

    /** A list of stubs/data/pad: the TV channels and their programmes, the recommended apps, the VIP packages and albums. */
    private static JSONArray data(String name) throws JSONException {
        return new JSONArray(read(name, "[]"));
    }

    /** The text of a file of stubs/data/pad, or the fallback when it can't be read. */
    private static String read(String name, String fallback) {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new String(Files.readAllBytes(new File(dir, "pad/" + name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return fallback;
        }
    }

    /**
     * Albums with the action the pad takes on them (at "1" opens the album page), the style of
     * their download panel ("1" episodes to pick for an album of several, "3" one button for one)
     * and their id in "id", where the pad's album parser reads it.
     */
    private static JSONArray opened(JSONArray items) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            if (!item.has("id")) {
                item.put("id", item.optString("pid"));
            }
            if (!item.has("style")) {
                item.put("style", item.optInt("episode", 1) > 1 ? "1" : "3");
            }
            result.put(item.has("at") ? item : item.put("at", "1"));
        }
        return result;
    }

    /** Videos in the fields of the pad's episode parser: id and mid are the video id; no titles to skip (btime, etime 0). */
    static JSONArray episodes(JSONArray items) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            // each episode's download permission from the data set (1 where it gives none)
            result.put(item.put("id", item.optString("vid")).put("mid", item.optString("vid"))
                    .put("btime", item.optString("btime", "0")).put("etime", item.optString("etime", "0"))
                    .put("download", item.optInt("download", 1)));
        }
        return result;
    }

    /** Items whose nameCn contains the word; none for an empty word. */
    private static JSONArray named(JSONArray items, String word) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; word != null && !word.isEmpty() && i < items.length(); i++) {
            if (items.getJSONObject(i).optString("nameCn").contains(word)) {
                result.put(items.get(i));
            }
        }
        return result;
    }
}
