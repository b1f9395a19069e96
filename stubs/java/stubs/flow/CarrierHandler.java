package stubs.flow;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the carrier's free-flow server that the flow SDK (com.letv.yys.flow.sdk.FlowSDK)
 * posts to under /sdk/: register hands out the signing key, then each call is checked against
 * key = md5(user value + tm + signing key); orderFlow records an order of a phone number,
 * searchOrderRelation lists that number's orders, searchSurplusFlow gives what is left of them,
 * searchNetworkEnvironment tells the network. Answers are JSON with "code" ("0000" success).
 * The other paths (the carrier's web pages) answer a plain page.
 */
public class CarrierHandler implements HttpHandler {
    private static final long FLOW_PER_PRODUCT_MB = 1024;

    private final Map<String, String> mKeys = new HashMap<>();
    private final Map<String, JSONArray> mOrders = new HashMap<>();
    private long mNextKeyId = 1;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
        }
        parse(body.toString("UTF-8"), params);
        String answer;
        String type = "application/json;charset=UTF-8";
        try {
            JSONObject json = answer(path, params);
            if (json == null) {
                answer = "<html><body>" + path + "</body></html>";
                type = "text/html;charset=UTF-8";
            } else {
                answer = json.toString();
            }
        } catch (JSONException e) {
            answer = "{\"code\":\"9999\",\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
        if (path.endsWith("/sdk/flow/register.shtml")) {
            String keyId = String.valueOf(mNextKeyId++);
            String key = UUID.randomUUID().toString().replace("-", "");
            mKeys.put(keyId, key);
            return ok().put("businessSideKeyId", Long.parseLong(keyId)).put("md5Key", key)
                    .put("serverTimeMillis", System.currentTimeMillis()).put("canGetMobileBySms", "1")
                    .put("myFlowUseLocalTitleBar", "y");
        }
        if (!path.startsWith("/sdk/flow/")) {
            return null;
        }
        String user = params.get("mobile") != null ? params.get("mobile")
                : params.get("letvUid") != null ? params.get("letvUid") : params.get("telUuid");
        String key = mKeys.get(params.get("businessSideKeyId"));
        if (key == null) {
            return error("1001", "not registered");
        }
        String origin = user != null ? user : params.get("mobileUUID");
        if (!md5(origin + params.get("tm") + key).equals(params.get("key"))) {
            return error("1002", "bad key");
        }
        if (path.endsWith("/searchNetworkEnvironment.shtml")) {
            return ok().put("network", "4G").put("operatorId", "1").put("phoneNumber", user == null ? "" : user)
                    .put("hasCanOrderProductStatus", "1");
        }
        JSONArray orders = mOrders.get(user);
        if (orders == null) {
            orders = new JSONArray();
            mOrders.put(user, orders);
        }
        if (path.endsWith("/orderFlow.shtml")) {
            int count = parse(params.get("productCount"), 1);
            JSONObject order = new JSONObject().put("productInstanceId", user + "-" + (orders.length() + 1))
                    .put("productCode", params.get("productCode")).put("productCount", count)
                    .put("startDate", params.get("startDate")).put("flowMB", FLOW_PER_PRODUCT_MB * count);
            orders.put(order);
            return ok().put("productInstanceId", order.getString("productInstanceId"));
        }
        if (path.endsWith("/searchOrderRelation.shtml")) {
            return ok().put("orderRelations", orders);
        }
        if (path.endsWith("/searchSurplusFlow.shtml")) {
            long surplus = 0;
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                String id = params.get("productInstanceId");
                if (id == null || id.isEmpty() || id.equals(order.getString("productInstanceId"))) {
                    surplus += order.getLong("flowMB");
                }
            }
            return ok().put("surplusFlowMB", surplus);
        }
        return error("1404", "unknown call " + path);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", "0000");
    }

    private static JSONObject error(String code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
