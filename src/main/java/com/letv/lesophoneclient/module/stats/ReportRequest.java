/*
 * Provides one lazily created Retrofit service that sends statistics as GET query parameters to a
 * collection endpoint. The host is chosen once, when the singleton is built, by checking
 * ConfigFile.isHkEnvironment. DataReport calls getReportService and subscribes to the Observable
 * it returns.
 */
package com.letv.lesophoneclient.module.stats;

import app.retrofit.ScalarsRetrofitService;

import com.letv.lesophoneclient.common.config.ConfigFile;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class ReportRequest {
    public static final String GET_DATA_COLLECT = "data_collect.so";
    private ReportService mReportService;

    private ReportRequest() {
        String baseUrl = "";
        if (ConfigFile.isHkEnvironment()) {
            baseUrl = "http://hk.dc.stats.example";
        } else {
            baseUrl = "http://dc.stats.example";
        }

        mReportService = new ScalarsRetrofitService<>
                (baseUrl, ReportService.class).getService();
    }

    public static ReportRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ReportService getReportService() {
        return getInstance().mReportService;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * builds INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final ReportRequest INSTANCE = new ReportRequest();
    }

    /**
     * Each map entry becomes a query parameter on data_collect.so, and the response body is
     * returned as a String.
     */
    public interface ReportService {
        @GET(GET_DATA_COLLECT)
        Observable<String> report(@QueryMap Map<String, String> params);
    }
}
