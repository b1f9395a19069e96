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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers /app/showcashier: it opens the cashier's trade for the posted order (merchant_no,
 * out_trade_no, price, product_name, ...), {"code":0,"msg":"","data":{...}} with the pay modes
 * the cashier offers; an order without merchant_no or price gets code 1. Answers
 * /app/queryorderstate for a lepay_order_no: code 0 when paid, else code 1 (not paid). Answers
 * /pay/app/ (a pay of an order with a pay mode's channel_id) with the pay's number and the content
 * to hand to the pay app; an order without lepay_order_no or channel_id gets code 1.
 */
public class PayContent {

    private static final Set<String> sPaid = Collections.synchronizedSet(new HashSet<String>());

    /** For tests only: the order (lepay_order_no) counts as paid from now on. */
    public static void setPaid(String lepayOrderNo) {
        sPaid.add(lepayOrderNo);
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
                        : path.startsWith("/pay/app/") ? createPay(form) : showCashier(form);
                answer = json.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                code = 500;
                answer = new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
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
                .put(new JSONObject().put("channel_id", "56").put("pay_type", "2").put("display", "1").put("name", "WeChat").put("desc", "WeChat"));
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
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    static JSONObject queryOrderState(Map<String, String> query) throws JSONException {
        if (sPaid.contains(query.get("lepay_order_no"))) {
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
