/*
 * Holds a video read from XML. It keeps the raw XML text, a Video with duration, quality and one
 * URL block, and a map of URL blocks keyed by string.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClosureXMlVideoBean implements LetvBaseBean {

    public Video video;

    public String rootXML;

    /**
     * Starts empty, and a new entry with the same key replaces the old one.
     */
    public Map<String, FinalUrlBlock> durlMap = new HashMap<String, FinalUrlBlock>();

    public static class Video implements LetvBaseBean {
        public long timeLength;
        public String quality;
        public FinalUrlBlock durl;
    }


      public static class FinalUrlBlock implements LetvBaseBean {
        public String length;
        public String order;
        public String size;
        public String url;
        public List<String> backup_url = new ArrayList<String>();
    }
}
