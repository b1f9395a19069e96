/*
 * Turns a URL builder into a network request and wraps the outcome in a LetvDataHull. requestData
 * is the public entry: it rejects a null builder, then dispatches on the builder's type field to
 * the private doPost or doGet wrappers. Those wrappers call the inherited string-URL overloads and
 * turn any exception into a failure code on the hull, so callers get a hull back instead of an
 * exception and must check dataType.
 */
package com.letv.mobile.http.client;

import com.letv.mobile.http.LetvHttpHandler;
import com.letv.mobile.http.LetvHttpLog;
import com.letv.mobile.http.bean.LetvDataHull;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;

import java.net.Proxy;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {

    /**
     * Builds the URL inside the try, so a builder failure and a transport failure both reach the
     * same catch and set dataType 258.
     */
    private LetvDataHull doGet(LetvHttpBaseUrlBuilder urlBuilder, Proxy proxy, int intTimeout, int readTimeout,
            boolean getLocation, HashMap<String, String> hashMap, String charset) {
        LetvDataHull data = new LetvDataHull();
        try {
            String url = urlBuilder.buildUrl();
            data.sourceData = doGet(url, proxy, intTimeout, readTimeout, getLocation, hashMap, charset);
            // Assigned only after the fetch returns, so a failed request leaves requestUrl unset.
            data.requestUrl = url;
        } catch (Exception e) {
            e.printStackTrace();
            // 链接失败
            data.dataType = 258;
            LetvHttpLog.Err("connected is fail");
        }
        return data;

    }

    /**
     * Sends the builder's parameters, rendered with toString, as the body to the built URL; unlike
     * doGet this path does not record requestUrl.
     */
    private LetvDataHull doPost(LetvHttpBaseUrlBuilder urlBuilder, Proxy proxy, int intTimeout, int readTimeout,
            boolean getLocation, HashMap<String, String> hashMap, String charSet) {
        LetvDataHull data = new LetvDataHull();
        try {
            String url = urlBuilder.buildUrl();
            String params = urlBuilder.buildParameter().toString();
            data.sourceData = doPost(url, params, proxy, intTimeout, readTimeout, getLocation, hashMap, charSet);
        } catch (Exception e) {
            e.printStackTrace();
            // 链接失败
            data.dataType = 258;
            LetvHttpLog.Err("connected is fail");
        }
        return data;
    }

    /**
     * Returns early with dataType 260 for a null builder, and with 261 for a type other than 8193
     * or 8194.
     */
    public LetvDataHull requestData(LetvHttpBaseUrlBuilder httpUrlBuilder, Proxy proxy, int intTimeout, int readTimeout,
            boolean getLocation, HashMap<String, String> hashMap, String charSet) {
        if (httpUrlBuilder == null) { // 参数为空
            LetvDataHull letvDataHull = new LetvDataHull();
            letvDataHull.dataType = 260;
            LetvHttpLog.Err("Parameter is null");
            return letvDataHull;
        }
        LetvDataHull resultData;
        final int requestType = httpUrlBuilder.type;
        switch (requestType) {
            case 8193: // POST
                resultData = doPost(httpUrlBuilder, proxy, intTimeout, readTimeout, getLocation, hashMap, charSet);
                break;

            case 8194: // GET
                resultData = doGet(httpUrlBuilder, proxy, intTimeout, readTimeout, getLocation, hashMap, charSet);
                break;

            default:
                resultData = new LetvDataHull();
                resultData.dataType = 261;
                LetvHttpLog.Err("RequestMethod is error");
                return resultData;
        }
        // Reached only by the POST and GET branches, so the early returns above leave requestType
        // unset.
        resultData.requestType = httpUrlBuilder.type;
        return resultData;
    }
}
