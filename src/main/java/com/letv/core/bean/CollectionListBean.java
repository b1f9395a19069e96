/*
 * Holds a titled, styled list of collection entries. Each entry describes one program with names,
 * cast, images and a pay flag.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class CollectionListBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public String title;
    public String style;
    public ArrayList<CollectionBean> mList=new ArrayList<CollectionBean>();

    public static class CollectionBean implements LetvBaseBean {
        /**
         * Defaults to null, unlike pic169, which defaults to an empty string.
         */
        public String pid=null;//注意：是pid
        public String nameCn;
        public String subTitle;
        public String starring;
        public String actor;
        public String pic169="";
        public List<String> mAdImageList = new ArrayList<String>();
        public String subCategory;
        public int pay;

        public boolean needPay(){
            boolean isNeed=false;
            // Only a pay value of exactly 1 needs payment; 0, 2 or any other value does not.
            if (pay==1) {
                isNeed=true;
            }
            return isNeed;
        }
    }

}
