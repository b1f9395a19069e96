/*
 * Stand-in for the payment SDK's pay server, which is not rebuilt. Billing stays unpaid: every
 * order it opens is unpaid (orderstatus 0), and only a test's own call (setPaid) marks one paid
 * (orderstatus 1, and its state answers paid).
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers /app/showcashier: it opens the cashier's trade for the posted order (merchant_no,
 * out_trade_no, price, product_name, ...), {"code":0,"msg":"","data":{...}} with the pay modes
 * the cashier offers; an order without merchant_no or price gets code 1. Answers
 * /app/queryorderstate for a lepay_order_no (or a pay's lepay_payment_no): code 0 when paid, else code 1 (not paid). Answers
 * /pay/app/ and /directpay/app/ (a pay of an order with a pay mode's channel_id) with the pay's number and the content
 * to hand to the pay app (and for the WeChat contract, channel 56, its contract page and app id);
 * an order without lepay_order_no or channel_id gets code 1. Answers /app/paytype (the pay modes the
 * app may pay its VIP packages with directly) when the package list carries the sign that the pay
 * centre gave it. {@link #answer} serves the app's pay centre (mod=pay in ContentServer): the VIP
 * packages (productList, stubs/data/pay/vip_products.json), the sign of a package list (paytypesign),
 * a new order for a package at its price, or for a single film of the content, by a signed-in user
 * (order), the pay kinds (paytype: Alipay, WeChat, phone bill), a signed-in user's continuous-membership discount (continuediscount: none, for
 * only a member has one and nobody is a member until a test pays an order), and the pay-fail page's films
 * (eventplanning, from the content albums); the activity after a pay (operationactivity: the first album,
 * with its picture stubs/data/pay/guide.png under /pay/pic/). It also answers the ticket-use request
 * (mod=passport, act=updTicketServlet): a signed-in user's ticket (users.json gives each his count) goes to
 * a film that takes tickets, which he may then play whole, as a film whose order was paid.
 */
public class PayContent {

    private static final Set<String> sPaid = Collections.synchronizedSet(new HashSet<String>());
    /** The orders the pay centre made, oldest first. */
    private static final List<JSONObject> sOrders = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The films (album pids) each user used a ticket on. */
    private static final Map<String, Set<String>> sTicketFilms = new HashMap<String, Set<String>>();

    /** For tests only: the order (lepay_order_no) counts as paid from now on. */
    public static void setPaid(String lepayOrderNo) {
        sPaid.add(lepayOrderNo);
    }

    /** The orders the pay centre made so far (each as its answer's data), oldest first. */
    public static List<JSONObject> orders() {
        return new ArrayList<JSONObject>(sOrders);
    }

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        if ("operationactivity".equals(params.get("ctl")) && albums.length() > 0) {
            JSONObject album = albums.getJSONObject(0);
            return ContentServer.ok(new JSONObject().put("blockContent", new JSONArray().put(new JSONObject()
                    .put("pid", album.get("pid")).put("nameCn", album.get("nameCn")).put("at", 1)
                    .put("icon", System.getProperty(ContentServer.SERVER_PROPERTY) + "/pay/pic/guide.png"))));
        }
        if ("passport".equals(params.get("mod")) && "updTicketServlet".equals(params.get("act"))) {
            return useTicket(params.get("userid"), params.get("vid"), videos);
        }
        if (!"pay".equals(params.get("mod"))) {
            return null;
        }
        String ctl = params.get("ctl");
        if ("productList".equals(ctl)) {
            return ContentServer.ok(products());
        } else if ("paytypesign".equals(ctl)) {
            String products = params.get("productinfos");
            if (products == null || products.isEmpty()) {
                return ContentServer.error("no productinfos");
            }
            String user = params.containsKey("userid") ? params.get("userid") : "";
            return ContentServer.ok(new JSONObject().put("data", new JSONObject()
                    .put("merchant_business_id", MERCHANT_BUSINESS_ID).put("user_id", user)
                    .put("sdk_version", params.get("sdkversion")).put("product_infos", products)
                    .put("sign", sign(products, user)).put("os_name", "android")));
        } else if ("order".equals(ctl)) {
            return order(params, albums, videos);
        } else if ("paytype".equals(ctl)) {
            return ContentServer.ok(new JSONObject().put("payType", new JSONArray()
                    .put(new JSONObject().put("id", "1").put("payType", "1").put("title", "支付宝").put("subTitle", "支付宝支付"))
                    .put(new JSONObject().put("id", "2").put("payType", "2").put("title", "微信支付").put("subTitle", "微信安全支付"))
                    .put(new JSONObject().put("id", "3").put("payType", "3").put("title", "话费支付").put("subTitle", "手机话费"))));
        } else if ("continuediscount".equals(ctl)) {
            return continueDiscount(params.get("uid"));
        } else if ("eventplanning".equals(ctl)) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < albums.length() && i < 3; i++) {
                list.put(albums.getJSONObject(i));
            }
            return ContentServer.ok(new JSONObject().put("blockname", "会员影片").put("list", list));
        }
        return null;
    }

    /**
     * A new order for a package of the product list at its price, or (packagetype 1) for a single
     * film of the content, an album or a video, at the price the film's pay dialog shows; a user
     * must be signed in.
     */
    private static JSONObject order(Map<String, String> params, JSONArray albums, JSONArray videos) throws JSONException {
        String user = params.get("uid");
        if (user == null || user.isEmpty()) {
            return ContentServer.error("not signed in");
        }
        double price;
        try {
            price = Double.parseDouble(params.get("price"));
        } catch (RuntimeException e) {
            return ContentServer.error("no price");
        }
        JSONObject product = null;
        if ("1".equals(params.get("packagetype"))) {
            String film = params.get("packageid");
            if (film == null || film.isEmpty() || price <= 0
                    || ContentServer.filter(albums, "pid", film).length() == 0 && ContentServer.filter(videos, "vid", film).length() == 0) {
                return ContentServer.error("no film " + film + " at " + params.get("price"));
            }
            product = new JSONObject().put("autoRenew", "0");
        }
        JSONObject data = products().getJSONObject("data");
        for (String tier : new String[]{"normal", "superData"}) {
            JSONArray list = data.getJSONArray(tier);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("packageId").equals(params.get("packageid"))) {
                    product = list.getJSONObject(i);
                }
            }
        }
        if (product == null) {
            return ContentServer.error("no package " + params.get("packageid"));
        }
        if (product.has("price") && Math.abs(price - product.getDouble("price")) > 0.001) {
            return ContentServer.error("the package costs " + product.get("price"));
        }
        String tradeNo = "V" + (100000 + sOrders.size() + 1);
        JSONObject order = new JSONObject()
                .put("version", "2.0").put("service", "lepay.app.api.show.cashier")
                .put("merchant_business_id", MERCHANT_BUSINESS_ID).put("merchant_no", "M100")
                .put("out_trade_no", tradeNo).put("price", String.format(java.util.Locale.US, "%.2f", price))
                .put("currency", "RMB").put("pay_expire", "21600").put("input_charset", "UTF-8")
                .put("product_id", params.get("productid")).put("product_name", params.get("productname"))
                .put("product_desc", params.get("productdesc")).put("package_id", params.get("packageid"))
                .put("user_id", user).put("user_name", params.get("username")).put("package_type", params.get("packagetype"))
                .put("isContinuousmonth", product.getString("autoRenew"))
                .put("sign_type", "SHA-1").put("sign", sign(tradeNo, user));
        sOrders.add(order);
        return ContentServer.ok(new JSONObject().put("data", order));
    }

    /** A member (one who paid an order) has no paused membership to discount; anybody else is no member. */
    private static JSONObject continueDiscount(String uid) throws JSONException {
        if (uid == null || uid.isEmpty()) {
            return ContentServer.error("not signed in");
        }
        boolean member = isMember(uid);
        JSONObject values = new JSONObject().put("continueDisCount", "")
                .put("msg", member ? "暂无连续包月优惠" : "您还不是会员，开通会员后可享连续包月优惠");
        return ContentServer.ok(new JSONObject().put("result", new JSONObject()
                .put("code", member ? "noDiscount" : "noMember").put("values", values)));
    }

    /** A member: a user with an order of a VIP package that a test has paid (the play answer's pay check reads it too). */
    static boolean isMember(String uid) throws JSONException {
        boolean member = false;
        for (JSONObject order : orders()) {
            member |= order.getString("user_id").equals(uid) && !"1".equals(order.optString("package_type"))
                    && sPaid.contains("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        }
        return member;
    }

    /** A user may play a film sold singly whole: a test has paid his order for it (its album or video), or he used a ticket on it. */
    static boolean hasFilm(String uid, JSONObject video) throws JSONException {
        boolean paid = false;
        for (JSONObject order : orders()) {
            paid |= order.getString("user_id").equals(uid) && "1".equals(order.optString("package_type"))
                    && (order.optString("package_id").equals(video.optString("pid")) || order.optString("package_id").equals(video.optString("vid")))
                    && sPaid.contains("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        }
        synchronized (sTicketFilms) {
            return paid || sTicketFilms.containsKey(uid) && sTicketFilms.get(uid).contains(video.optString("pid"));
        }
    }

    /** The tickets a user has left: those users.json gives him less those he used; none for a user not signed in. */
    static int tickets(String uid) throws JSONException {
        int given = 0;
        JSONArray users = AccountContent.data("users.json");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("uid").equals(uid)) {
                given = users.getJSONObject(i).optInt("tickets");
            }
        }
        synchronized (sTicketFilms) {
            return given - (sTicketFilms.containsKey(uid) ? sTicketFilms.get(uid).size() : 0);
        }
    }

    /**
     * The ticket-use request (mod passport, act updTicketServlet: userid, the film's album as vid) in the form
     * TicketUseParser reads: code 0 when a ticket of the user's goes to a film that takes tickets, else code 1
     * with the reason (values.msg).
     */
    private static JSONObject useTicket(String uid, String pid, JSONArray videos) throws JSONException {
        JSONArray film = ContentServer.filter(videos, "pid", pid == null || pid.isEmpty() ? "-" : pid);
        String reason = uid == null || uid.isEmpty() ? "请先登录" : film.length() == 0 || film.getJSONObject(0).optInt("isSupportTicket") != 1
                ? "该影片不支持观影券" : hasFilm(uid, film.getJSONObject(0)) ? "您已可观看该影片" : tickets(uid) <= 0 ? "您暂无观影券" : null;
        if (reason == null) {
            synchronized (sTicketFilms) {
                if (!sTicketFilms.containsKey(uid)) {
                    sTicketFilms.put(uid, new HashSet<String>());
                }
                sTicketFilms.get(uid).add(pid);
            }
        }
        return new JSONObject().put("code", reason == null ? 0 : 1).put("values", new JSONObject().put("msg", reason == null ? "使用成功" : reason));
    }

    /** The pay modes for each package of a signed list, keyed "id_price" (and "_auto" for monthly packages). */
    static JSONObject payTypes(Map<String, String> form) throws JSONException {
        String products = form.get("productinfos");
        String user = form.containsKey("userid") ? form.get("userid") : "";
        if (products == null || !sign(products, user).equals(form.get("sign"))) {
            return new JSONObject().put("code", 1).put("msg", "bad sign");
        }
        JSONArray list = new JSONArray(products);
        JSONObject data = new JSONObject();
        for (int i = 0; i < list.length(); i++) {
            JSONObject product = list.getJSONObject(i);
            String key = product.getString("id") + "_" + product.getString("price")
                    + ("1".equals(product.optString("isContinuousmonth")) ? "_auto" : "");
            data.put(key, new JSONArray()
                    .put(new JSONObject().put("channel_id", "56").put("pay_type", "2").put("display", "1").put("name", "微信支付").put("desc", "微信安全支付").put("icon_url", ""))
                    .put(new JSONObject().put("channel_id", "52").put("pay_type", "1").put("display", "1").put("name", "支付宝").put("desc", "支付宝免密支付").put("icon_url", "")));
        }
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    private static final String MERCHANT_BUSINESS_ID = "B100";

    /** A digest of the values, standing for the pay centre's sign. */
    private static String sign(String... values) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(String.join("|", values).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject products() throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(new File(dir, "pay"), "vip_products.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException("no vip_products.json: " + e);
        }
    }

    public static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] answer;
            int code = 200;
            try {
                Map<String, String> form = form(exchange);
                String path = exchange.getRequestURI().getPath();
                JSONObject json = path.startsWith("/app/queryorderstate") ? queryOrderState(form)
                        : path.startsWith("/app/paytype") ? payTypes(form)
                        : path.startsWith("/pay/app/") || path.startsWith("/directpay/app/") ? createPay(form) : showCashier(form);
                answer = json.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                code = 500;
                answer = new byte[0];
            }
            ContentServer.reply(exchange, code, answer);
        }
    }

    static JSONObject showCashier(Map<String, String> order) throws JSONException {
        String merchant = order.get("merchant_no");
        String price = order.get("price");
        if (merchant == null || merchant.isEmpty() || price == null || price.isEmpty()) {
            return new JSONObject().put("code", 1).put("msg", "missing merchant_no or price");
        }
        JSONArray modes = new JSONArray()
                .put(new JSONObject().put("channel_id", "46").put("pay_type", "1").put("display", "1").put("name", "Alipay").put("desc", "Alipay"))
                .put(new JSONObject().put("channel_id", "56").put("pay_type", "2").put("display", "1").put("name", "WeChat").put("desc", "WeChat"))
                .put(new JSONObject().put("channel_id", "52").put("pay_type", "1").put("display", "1").put("name", "Alipay monthly").put("desc", "Alipay contract"));
        String orderNo = "LP" + merchant + "-" + order.get("out_trade_no");
        JSONObject data = new JSONObject()
                .put("lepay_order_no", orderNo)
                .put("merchant_business_id", order.get("merchant_business_id"))
                .put("merchant_no", merchant)
                .put("price", price)
                .put("currency_symbol", "¥")
                .put("product_name", order.get("product_name"))
                .put("product_desc", order.get("product_desc"))
                .put("orderstatus", sPaid.contains(orderNo) ? 1 : 0)
                .put("paylist", modes);
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    static JSONObject createPay(Map<String, String> pay) throws JSONException {
        String order = pay.get("lepay_order_no");
        String channel = pay.get("channel_id");
        if (order == null || order.isEmpty() || channel == null || channel.isEmpty()) {
            return new JSONObject().put("code", 1).put("msg", "missing lepay_order_no or channel_id");
        }
        String payment = order + "-" + channel;
        JSONObject data = new JSONObject()
                .put("lepay_payment_no", payment)
                .put("merchant_business_id", pay.get("merchant_business_id"))
                .put("content", "out_trade_no=" + payment + "&channel_id=" + channel);
        if ("56".equals(channel)) {
            data.put("lepay_order_no", order).put("url", "weixin://contract?payment=" + payment).put("sdk_appid", "wx-lepay");
        }
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    static JSONObject queryOrderState(Map<String, String> query) throws JSONException {
        String no = String.valueOf(query.get("lepay_order_no"));
        // a pay's number (lepay_payment_no, the order's and the channel's, as /pay/app/ gives it) is paid with its order
        if (sPaid.contains(no) || no.lastIndexOf('-') > 0 && sPaid.contains(no.substring(0, no.lastIndexOf('-')))) {
            return new JSONObject().put("code", 0).put("msg", "");
        }
        return new JSONObject().put("code", 1).put("errorcode", 1).put("msg", "订单未支付");
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
