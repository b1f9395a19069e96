/*
 * Holds profile menu entries, both as a flat list that fastjson fills from "profile" and as blocks
 * that group entries. Each MyProfileBean can check whether its mtime differs from the value last
 * saved for its name, and can save that value, in one of two JSON maps kept in preferences: one
 * for type 22 and one for type 23. Calling isNewData and later saveTimeStamp with the same type
 * makes further checks return false until mtime changes.
 */
package com.letv.core.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.core.db.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileListBean implements LetvBaseBean {

    /**
     * Type codes that choose which stored timestamp map is used; any other type has no map.
     */
    private static final int TYPE_ACTIVITY_CENTER = 23;
    private static final int TYPE_GAME_CENTER = 22;
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty; nothing in this class fills it, unlike list, which addMyProfileBean appends
     * to.
     */
    public List<MyProfileBlockBean> myProfileBlockBeans = new ArrayList<MyProfileListBean.MyProfileBlockBean>();
    
    @JSONField(name = "profile")
    public List<MyProfileBean> list = new ArrayList<MyProfileListBean.MyProfileBean>();
    
    public static class MyProfileBean implements LetvBaseBean, Comparable<MyProfileBean> {

        private static final long serialVersionUID = 1L;

        public int id;
        public String name;
        public String subname;
        public String pic;
        public String display;
        public int type;
        public int block;

        public String mtime;
        public String skipTypeId;

        public String picRight;

        public String skipPlatForm;


        public HomeMetaData itemInfo;

        public void setMetaData(HomeMetaData itemInfo) {
            this.itemInfo = itemInfo;
        }
        
        /**
         * Returns true when the type is neither 22 nor 23, when no map is stored, or when the
         * saved value differs from mtime; saved "100" with mtime "200" gives true. optString gives
         * "" for an absent key, so an unseen name is new unless mtime is "".
         */
        public boolean isNewData(int type) {
            JSONObject object;
            if(type == TYPE_GAME_CENTER){
                 object = PreferencesManager.getInstance().getGameCenterTimeStamp();
            }else if (type == TYPE_ACTIVITY_CENTER){
                 object = PreferencesManager.getInstance().getFindTimeStamp();
            }else{
                object = null;
            }
            
            if(object == null){
                return true;
            }else {
                String timeStamp = object.optString(getTimeStampKey());
                if(timeStamp == null){
                    return true;
                }else {
                    return !timeStamp.equals(getTimeStamp());
                }
            }
        }
        
        /**
         * Entries are keyed by name, so two entries with the same name share one saved timestamp.
         */
        public String getTimeStampKey (){
            return this.name;
        }

        /**
         * Reads the map for the type or starts a new one, writes name mapped to mtime, and saves
         * the whole map back; for any other type it does nothing. A JSONException from put is only
         * printed, and the map is saved anyway.
         */
        public void saveTimeStamp(int type){
            if(type == TYPE_ACTIVITY_CENTER){
                JSONObject object = PreferencesManager.getInstance().getFindTimeStamp();
                if(object == null){
                    object = new JSONObject();
                }
                try {
                    object.put(getTimeStampKey(), getTimeStamp());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PreferencesManager.getInstance().saveFindTimeStamp(object);
            }else if (type == TYPE_GAME_CENTER){
                JSONObject object = PreferencesManager.getInstance().getGameCenterTimeStamp();
                if(object == null){
                    object = new JSONObject();
                }
                try {
                    object.put(getTimeStampKey(), getTimeStamp());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PreferencesManager.getInstance().saveGameCenterTimeStamp(object);
            }
        }
        
        public String getTimeStamp(){
            return mtime;
        }
        
        @Override
        public int compareTo(MyProfileBean another) {
            // Orders entries by ascending id; ids 3 and 5 give -2, so 3 sorts first.
            return id - another.id;
        }

    }
    
    /**
     * Groups entries under a block name and content style, with a flag for play-record or download
     * blocks; its entry list starts empty.
     */
    public static class MyProfileBlockBean  implements LetvBaseBean{
        
         public boolean isPlayRecordOrDownload ;
         public String blockname ;
         public String contentStyle ;
         public List<MyProfileBean> profileBeanList = new ArrayList<MyProfileListBean.MyProfileBean>();
        
        
        
    }
    
    /**
     * Appends to the fastjson-mapped flat list, not to any block's list.
     */
    public void addMyProfileBean(MyProfileBean myProfileBean) {
        this.list.add(myProfileBean);
    }
}
