/*
 * Stand-in for the account servers (sign-in service and the user-centre endpoints), which are not
 * rebuilt: the account part's requests to the content stand-in (ContentServer) are answered here,
 * and the sign-in service's requests under /account/ by {@link Handler}.
 */
package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the account part's ctls in the mobile format {"header":{"status":1},"body":{...}}:
 * the VIP privileges shown before logging out (vipprivilege), read from stubs/data/account; and the
 * user centre's user of a signed-in token (ctl=user&act=info, in the sign-in service's form, a VIP only
 * with an order that a test paid); the points an action adds to a signed-in user (ctl=point&act=add: a record
 * of the points added, kept to the user's total); and, as a picture, the logout captcha ({@link #captcha}).
 * {@link #answer} gives null for a request that is not the account part's.
 */
public class AccountContent {

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("user".equals(ctl) && "info".equals(params.get("act"))) {
            return ContentServer.sAccount.userOfToken(params.get("sso_tk"));
        }
        if ("point".equals(ctl) && "add".equals(params.get("act"))) {
            return ContentServer.sAccount.addPoints(params.get("sso_tk"), params.get("action"));
        }
        if ("vipprivilege".equals(ctl)) {
            if (params.get("uid") == null || params.get("uid").isEmpty()) {
                return ContentServer.error("no uid");
            }
            return ContentServer.ok(new JSONObject().put("data", data("vip_privileges.json")));
        }
        return null;
    }

    /** The captcha last issued to each uid for logging out (ctl=logout&act=captcha). */
    private static final Map<String, String> sCaptchas = new HashMap<String, String>();
    private static final java.util.Random sCaptchaRandom = new java.util.Random();

    /**
     * Answers the logout captcha (ctl=logout&act=captcha&uid=..) as VerificationCodeDialog reads it:
     * a new four-character code for the uid in the "Code" header and a PNG picture of it as the body;
     * without a uid, 400. Returns false for any other request (ContentServer answers it).
     */
    static boolean captcha(Map<String, String> params, HttpExchange exchange) throws IOException {
        if (!"logout".equals(params.get("ctl")) || !"captcha".equals(params.get("act"))) {
            return false;
        }
        String uid = params.get("uid");
        if (uid == null || uid.isEmpty()) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return true;
        }
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(sCaptchaRandom.nextInt(letters.length())));
        }
        synchronized (sCaptchas) {
            sCaptchas.put(uid, code.toString());
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 20));
        g.drawString(code.toString(), 16, 22);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Code", code.toString());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        OutputStream out = exchange.getResponseBody();
        out.write(png.toByteArray());
        out.close();
        return true;
    }

    /** The logout captcha last issued to the uid (what the user reads in the picture). */
    public static String captchaOf(String uid) {
        synchronized (sCaptchas) {
            return sCaptchas.get(uid);
        }
    }

    /** A JSON array of stubs/data/account (beside the content data folder). */
    static JSONArray data(String name) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONArray(new String(Files.readAllBytes(new File(new File(dir, "account"), name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException("no data " + name + ": " + e);
        }
    }

    /**
     * The sign-in service (/account/...), answering as the login SDK's parsers read it
     * (status 1 and errorCode 0 on success, else status 0 with an errorCode and message):
     * login checks the device id and the account and password the form sends against
     * stubs/data/account/users.json and hands out an SSO token; logout ends that token's session;
     * thirdunbind removes a bound third-party app (connectList) from the signed-in user;
     * checkmobile tells whether a mobile number has an account ("1") or not ("0"); sendcode issues a
     * six-digit code for a phone number (no SMS is sent: {@link #codeSentTo} reads it) and smslogin
     * signs in with it, once: the number's user, or with a password a new user it registers
     * (isReg 1); userinfo gives a
     * user's profile, and updategender, updatebirthday, updatearea and updatenickname change it
     * (kept in memory); modifypwd changes a user's password when the old one is right (login takes
     * the new one from then on), else answers 原密码错误; domain gives the user's region and this server as its sign-in host, agreement
     * the address of the service agreement page this server serves (stubs/data/mine/agreement.html), time
     * the server's clock (stime, seconds) and config the client's settings.
     * A path it does not serve gets 404.
     */
    public static class Handler implements HttpHandler {

        /** SSO token of each session signed in, with its uid. */
        private final Map<String, String> mSessions = new HashMap<String, String>();
        /** Third-party apps each user has bound (appid to app name), read from users.json when first asked. */
        private final Map<String, Map<String, String>> mBindings = new HashMap<String, Map<String, String>>();
        /** The last code issued to each phone number, until it is used. */
        private final Map<String, String> mCodes = new HashMap<String, String>();
        /** The users registered by SMS code here. */
        private final Map<String, JSONObject> mRegistered = new HashMap<String, JSONObject>();
        private final java.util.Random mRandom = new java.util.Random();
        /** Each user's profile once asked for or changed. */
        private final Map<String, JSONObject> mProfiles = new HashMap<String, JSONObject>();
        /** Each user's password as changed here (modifypwd), by uid. */
        private final Map<String, String> mPasswords = new HashMap<String, String>();

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
            params.putAll(ContentServer.params(null, readBody(exchange.getRequestBody())));
            JSONObject body;
            try {
                if ("login".equals(name)) {
                    body = login(params);
                } else if ("logout".equals(name)) {
                    body = logout(params);
                } else if ("thirdunbind".equals(name)) {
                    body = thirdUnbind(params);
                } else if ("checkmobile".equals(name)) {
                    body = checkMobile(params);
                } else if ("sendcode".equals(name)) {
                    body = sendCode(params);
                } else if ("smslogin".equals(name)) {
                    body = smsLogin(params);
                } else if ("userinfo".equals(name)) {
                    body = userInfo(params);
                } else if (name.startsWith("update")) {
                    body = updateProfile(name.substring("update".length()), params);
                } else if ("modifypwd".equals(name)) {
                    body = modifyPassword(params);
                } else if ("domain".equals(name)) {
                    body = domain(exchange);
                } else if ("agreement".equals(name)) {
                    body = new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject()
                            .put("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/mine/agreement.html"));
                } else if ("time".equals(name)) {
                    body = new JSONObject().put("stime", System.currentTimeMillis() / 1000L);
                } else if ("config".equals(name)) {
                    body = new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject().put("UseCoolpad", false));
                } else {
                    body = null;
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }

        private JSONObject login(Map<String, String> params) throws JSONException {
            if (isEmpty(params.get("devId"))) {
                return failure(1001, "no device id");
            }
            String account = params.get("username");
            String password = params.get("password");
            if (isEmpty(account) || isEmpty(password)) {
                return failure(1001, "account and password are required");
            }
            JSONObject user = findUser(account);
            if (user == null) {
                return failure(1002, "no such account");
            }
            if (!password.equals(passwordOf(user))) {
                return failure(1002, "wrong password");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (mSessions) {
                mSessions.put(token, user.getString("uid"));
            }
            // the user as his profile stands now (a nickname changed here, not the one of users.json)
            JSONObject kept = profile(user.getString("uid"));
            JSONObject info = new JSONObject((kept != null ? kept : user).toString());
            info.remove("password");
            info.remove("connectList");
            info.put("isReg", 0);
            return new JSONObject().put("status", 1).put("errorCode", 0).put("sso_tk", token)
                    .put("bean", new JSONObject().put("userinfo", info));
        }

        /** The user's password now: as changed here, else as users.json (or the SMS register) gives it. */
        private String passwordOf(JSONObject user) throws JSONException {
            synchronized (mPasswords) {
                String changed = mPasswords.get(user.getString("uid"));
                return changed != null ? changed : user.getString("password");
            }
        }

        /** uid, oldpwd, newpwd: the new password is kept for the user whose password is oldpwd. */
        private JSONObject modifyPassword(Map<String, String> params) throws JSONException {
            String uid = params.get("uid");
            String newPwd = params.get("newpwd");
            if (isEmpty(uid) || isEmpty(newPwd)) {
                return failure(1001, "uid and new password are required");
            }
            JSONObject user = null;
            synchronized (mRegistered) {
                for (JSONObject registered : mRegistered.values()) {
                    if (uid.equals(registered.getString("uid"))) {
                        user = registered;
                    }
                }
            }
            JSONArray users = data("users.json");
            for (int i = 0; user == null && i < users.length(); i++) {
                if (uid.equals(users.getJSONObject(i).getString("uid"))) {
                    user = users.getJSONObject(i);
                }
            }
            if (user == null) {
                return failure(1002, "no such user");
            }
            synchronized (mPasswords) {
                if (!passwordOf(user).equals(params.get("oldpwd"))) {
                    return failure(1005, "原密码错误");
                }
                mPasswords.put(uid, newPwd);
            }
            return new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject().put("result", 1));
        }

        /** The user's region and the sign-in host that serves it: this stand-in, as the request reached it. */
        private JSONObject domain(HttpExchange exchange) throws JSONException {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            return new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject()
                    .put("country_id", "CN").put("country_name", "China").put("country_code", "86").put("sso_url", host).put("country_flag", ""));
        }

        private JSONObject logout(Map<String, String> params) throws JSONException {
            String uid;
            synchronized (mSessions) {
                uid = mSessions.get(params.get("sso_tk"));
                if (uid == null) {
                    return failure(1004, "not signed in");
                }
                mSessions.remove(params.get("sso_tk"));
            }
            return new JSONObject().put("status", 1).put("errorCode", 0);
        }

        private JSONObject thirdUnbind(Map<String, String> params) throws JSONException {
            String uid;
            synchronized (mSessions) {
                uid = mSessions.get(params.get("sso_tk"));
            }
            if (uid == null) {
                return failure(1004, "not signed in");
            }
            Map<String, String> bound = bindings(uid);
            synchronized (bound) {
                if (bound.remove(params.get("appid")) == null) {
                    return failure(1010, "that app is not bound");
                }
            }
            return new JSONObject().put("status", 1).put("errorCode", 0);
        }

        private JSONObject checkMobile(Map<String, String> params) throws JSONException {
            String mobile = params.get("mobile");
            if (isEmpty(mobile)) {
                return failure(1001, "mobile is required");
            }
            JSONObject user = findUser(mobile);
            boolean registered = user != null && mobile.equals(user.getString("mobile"));
            return new JSONObject().put("status", 1).put("errorCode", 0)
                    .put("bean", new JSONObject().put("result", registered ? "1" : "0"));
        }

        private JSONObject sendCode(Map<String, String> params) throws JSONException {
            String phone = params.get("username");
            if (isEmpty(phone) || !phone.matches("\\d{6,20}")) {
                return failure(1001, "a phone number is required");
            }
            String code = String.format("%06d", mRandom.nextInt(1000000));
            synchronized (mCodes) {
                mCodes.put(phone, code);
            }
            return new JSONObject().put("status", 1).put("errorCode", 0).put("message", "sent");
        }

        /** The code last sent to the phone number and not used yet (what the user reads in the SMS). */
        public String codeSentTo(String phone) {
            synchronized (mCodes) {
                return mCodes.get(phone);
            }
        }

        private JSONObject smsLogin(Map<String, String> params) throws JSONException {
            if (isEmpty(params.get("devId"))) {
                return failure(1001, "no device id");
            }
            String mobile = params.get("mobile");
            String code = params.get("code");
            if (isEmpty(mobile) || isEmpty(code)) {
                return failure(1001, "mobile and code are required");
            }
            synchronized (mCodes) {
                if (!code.equals(mCodes.get(mobile))) {
                    return failure(1003, "wrong code");
                }
                mCodes.remove(mobile);
            }
            JSONObject user = findUser(mobile);
            int isReg = 0;
            if (user == null) {
                if (isEmpty(params.get("password"))) {
                    return failure(1002, "no such account");
                }
                user = new JSONObject().put("uid", "9" + mobile).put("username", mobile).put("email", "")
                        .put("mobile", mobile).put("nickname", mobile).put("password", params.get("password"));
                synchronized (mRegistered) {
                    mRegistered.put(mobile, user);
                }
                isReg = 1;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (mSessions) {
                mSessions.put(token, user.getString("uid"));
            }
            JSONObject kept = profile(user.getString("uid"));
            JSONObject info = new JSONObject((kept != null ? kept : user).toString());
            info.remove("password");
            info.remove("connectList");
            info.put("isReg", isReg);
            return new JSONObject().put("status", 1).put("errorCode", 0).put("sso_tk", token)
                    .put("bean", new JSONObject().put("userinfo", info));
        }

        private JSONObject userInfo(Map<String, String> params) throws JSONException {
            JSONObject user = profile(params.get("uid"));
            if (user == null) {
                return failure(1002, "no such user");
            }
            return new JSONObject().put("status", 1).put("errorCode", 0).put("bean", user);
        }

        /** gender, birthday, area (addressId is the province, addressKey the city) or nickname. */
        private JSONObject updateProfile(String field, Map<String, String> params) throws JSONException {
            JSONObject user = profile(params.get("uid"));
            if (user == null) {
                return failure(1002, "no such user");
            }
            if ("gender".equals(field)) {
                user.put("gender", Integer.parseInt(params.get("gender")));
            } else if ("birthday".equals(field)) {
                user.put("birthday", params.get("birthday"));
            } else if ("area".equals(field)) {
                user.put("province", params.get("addressId")).put("city", params.get("addressKey"));
            } else if ("nickname".equals(field)) {
                user.put("nickname", params.get("nickname"));
            } else {
                return null;
            }
            return new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject().put("result", 1));
        }

        /** The user centre's answer for a token: the signed-in user's profile, a VIP once he paid an order, bound to a phone if he has a mobile. */
        JSONObject userOfToken(String ssoToken) throws JSONException {
            String uid;
            synchronized (mSessions) {
                uid = ssoToken == null ? null : mSessions.get(ssoToken);
            }
            JSONObject user = uid == null ? null : profile(uid);
            if (user == null && uid != null) {
                synchronized (mRegistered) {
                    for (JSONObject registered : mRegistered.values()) {
                        if (uid.equals(registered.getString("uid"))) {
                            user = new JSONObject(registered.toString());
                            user.remove("password");
                        }
                    }
                }
            }
            if (user == null) {
                return failure(1004, "not signed in");
            }
            // a member (a paid order, PayContent) till a month from now, else none (zero times); isIdentify "1": a mobile is bound
            boolean member = PayContent.isMember(uid);
            JSONObject info = new JSONObject(user.toString()).put("isvip", member ? "1" : "0")
                    .put("isIdentify", user.optString("mobile").isEmpty() ? "0" : "1").put("vipinfo", new JSONArray().put(new JSONObject()
                    .put("id", "").put("username", user.optString("username"))
                    .put("canceltime", member ? System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000 : 0).put("seniorcanceltime", 0)
                    .put("orderFrom", 0).put("productid", 0)));
            return new JSONObject().put("status", 1).put("errorCode", 0).put("sso_tk", ssoToken).put("bean", info);
        }

        /** Each user's points, added by the actions that earn them. */
        private final Map<String, Integer> mPoints = new HashMap<String, Integer>();

        /** Sharing a video earns 5 points; the answer is the record of the points added, in the points list's form. */
        JSONObject addPoints(String ssoToken, String action) throws JSONException {
            String uid;
            synchronized (mSessions) {
                uid = ssoToken == null ? null : mSessions.get(ssoToken);
            }
            if (uid == null) {
                return ContentServer.error("not signed in");
            }
            if (!"sharevideo".equals(action)) {
                return ContentServer.ok(new JSONObject().put("code", 400).put("data", new JSONArray()));
            }
            int total;
            synchronized (mPoints) {
                total = (mPoints.containsKey(uid) ? mPoints.get(uid) : 0) + 5;
                mPoints.put(uid, total);
            }
            JSONObject record = new JSONObject().put("rid", "share").put("rname", "分享视频").put("cyclenum", "1")
                    .put("action", action).put("credits", "5").put("dateline", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("description", "分享视频获得5积分，共" + total + "积分");
            return ContentServer.ok(new JSONObject().put("code", 200).put("data", new JSONArray().put(record)));
        }

        /** The user's profile as the stand-in keeps it now (for the tests' checks). */
        public JSONObject profileOf(String uid) throws JSONException {
            return profile(uid);
        }

        /** The user's profile as it stands now (users.json, then the changes made here), without the password. */
        private JSONObject profile(String uid) throws JSONException {
            synchronized (mProfiles) {
                JSONObject user = mProfiles.get(uid);
                if (user == null) {
                    JSONArray users = data("users.json");
                    for (int i = 0; i < users.length(); i++) {
                        if (users.getJSONObject(i).getString("uid").equals(uid)) {
                            user = users.getJSONObject(i);
                            user.remove("password");
                            user.remove("connectList");
                            user.put("status", 1);
                            mProfiles.put(uid, user);
                        }
                    }
                }
                return user;
            }
        }

        /** The apps the user has bound now. */
        public Map<String, String> bindings(String uid) throws JSONException {
            synchronized (mBindings) {
                Map<String, String> bound = mBindings.get(uid);
                if (bound == null) {
                    bound = new HashMap<String, String>();
                    JSONArray users = data("users.json");
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i);
                        JSONArray apps = user.optJSONArray("connectList");
                        if (uid.equals(user.getString("uid")) && apps != null) {
                            for (int j = 0; j < apps.length(); j++) {
                                bound.put(apps.getJSONObject(j).getString("appid"), apps.getJSONObject(j).getString("app_name"));
                            }
                        }
                    }
                    mBindings.put(uid, bound);
                }
                return bound;
            }
        }

        /** The uid of the token's session, or null when the token is not signed in. */
        String uidOf(String ssoToken) {
            synchronized (mSessions) {
                return ssoToken == null ? null : mSessions.get(ssoToken);
            }
        }

        /** Whether the token names a session that is signed in (for the tests' checks). */
        public boolean isSignedIn(String ssoToken) {
            synchronized (mSessions) {
                return mSessions.containsKey(ssoToken);
            }
        }

        private JSONObject findUser(String account) throws JSONException {
            synchronized (mRegistered) {
                if (mRegistered.containsKey(account)) {
                    return mRegistered.get(account);
                }
            }
            JSONArray users = data("users.json");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (account.equals(user.getString("username")) || account.equals(user.getString("email"))
                        || account.equals(user.getString("mobile"))) {
                    return user;
                }
            }
            return null;
        }

        private static JSONObject failure(int code, String message) throws JSONException {
            return new JSONObject().put("status", 0).put("errorCode", code).put("message", message);
        }

        private static boolean isEmpty(String value) {
            return value == null || value.isEmpty();
        }

        private static String readBody(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.size() == 0 ? null : new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
