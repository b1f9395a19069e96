/*
 * Holds a video's list of URL blocks; each block carries a length, an order, a size, a main URL
 * and backup URLs.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class ClosureBiLiJsonVideoBean implements LetvBaseBean {

    public ArrayList<FinalUrlBlock> urlBlockList = new ArrayList<FinalUrlBlock>();

    public static class FinalUrlBlock implements LetvBaseBean {

        public String length;
        public String url;
        public String order;
        public String size;
        public List<String> backup_url = new ArrayList<String>();
    }

}
