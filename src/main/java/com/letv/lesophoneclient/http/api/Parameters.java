package com.letv.lesophoneclient.http.api;

import android.app.Activity;

import com.letv.lesophoneclient.http.NetParamsUtil;

import java.util.Map;

/**
 * Names of the search server's query parameters, and of the extras the search screens pass on.
 */
public class Parameters {

    // intent extras
    public static final String FROM = "from";
    public static final String KEYWORD = "keyword";

    // search
    public static final String WD = "wd";
    public static final String DT = "dt";
    public static final String PageNumber = "pn";
    public static final String PageSize = "ps";
    public static final String PN = "pn";
    public static final String PS = "ps";
    public static final String STAT = "stat";
    public static final String EC = "ec";
    public static final String OR = "or";
    public static final String CG = "cg";
    public static final String HL = "hl";
    public static final String MIX = "mix";
    public static final String DURATION_RANGE = "duration_range";
    public static final String RELEASE_RANGE = "release_range";
    public static final String NEED_AGGREGATE = "need_aggregate";
    public static final String AGGREGATE_TYPE = "aggregate_type";
    public static final String ALIST = "alist";
    public static final String VLIST = "vlist";
    public static final String JF = "jf";
    public static final String PH = "ph";
    public static final String SPLATID = "splatid";

    // suggest
    public static final String Q = "q";
    public static final String P = "p";
    public static final String T = "t";

    // device
    public static final String OPEN_UDID = "open_udid";
    public static final String OS_API = "os_api";
    public static final String RESOLUTION = "resolution";
    public static final String DISPLAY_DENSITY = "display_density";
    public static final String MC = "mc";
    public static final String CARRIER = "carrier";
    public static final String VERSION = "version";

    // recommend, sources and detail
    public static final String REGION = "region";
    public static final String NUM = "num";
    public static final String AREA = "area";
    public static final String PT = "pt";
    public static final String CID = "cid";
    public static final String AID = "aid";
    public static final String SITE = "site";
    public static final String VLS = "vls";
    public static final String WEBSITE_ID_LIST = "website_id_list";

    public static void addSplatId(Map<String, String> params, Activity activity) {
        params.put(SPLATID, NetParamsUtil.getSplatId());
    }
}
