/*
 * Stand-in for the HTTP SDK's request runner (com.letv.http, a library jar that is not in
 * the sources and that no registry serves). Only the members that the app calls.
 */
package com.letv.http.impl;

import com.letv.http.bean.LetvDataHull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs a parameter's GET request and parses the answer into a LetvDataHull.
 */
public class LetvHttpTool<T> {

    public LetvDataHull<T> requsetData(LetvHttpBaseParameter<T, ?, ?> parameter) {
        LetvDataHull<T> hull = new LetvDataHull<T>();
        hull.setUpdataId(parameter.getUpdataId());
        long start = System.currentTimeMillis();
        String url = parameter.getUrl();
        int status = 0;
        String response;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            status = conn.getResponseCode();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            response = out.toString("UTF-8");
        } catch (Exception e) {
            hull.setDataType(LetvDataHull.DataType.CONNECTION_FAIL);
            hull.setMessage(e.getMessage());
            hull.setErrorInfo(new String[] { url, String.valueOf(status), String.valueOf(System.currentTimeMillis() - start) });
            return hull;
        }
        try {
            T entity = parameter.parse(response);
            hull.setDataEntity(entity);
            hull.setDataType(entity == null ? LetvDataHull.DataType.DATA_IS_NULL : LetvDataHull.DataType.DATA_IS_INTEGRITY);
        } catch (Exception e) {
            hull.setDataType(LetvDataHull.DataType.DATA_PARSE_EXCEPTION);
            hull.setMessage(e.getMessage());
        }
        return hull;
    }
}
