/*
 * Data model for a barrage response: a list of items, each with a title, content, picture, type,
 * priority, show-start value and numeric settings stored as strings. Numeric strings are converted
 * on every call to their value getters.
 */
package content.model;

import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

/**
 * 弹幕信息
 */
public class  BarrageResponse {

    public ArrayList<BarrageItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<BarrageItem> items) {
        this.items = items;
    }

    private ArrayList<BarrageItem> items;

    /**
     * interval, showTime and vip are exposed only as parsed ints, and content only as a parsed
     * long. title, pic, beginShow, type and priority have plain getters.
     */
    public static class BarrageItem{
        private String title;

        /**
         * Parses content through BaseTypeUtils.stol on every call with no caching, so a later
         * setContent shows up at once.
         */
        public long getContentAsLong(){
            return BaseTypeUtils.stol(content);
        }


        private String content;
        private String pic;

        public int getType() {
            return type;
        }

        private int type;
        private String interval;
        private String showTime;
        private int priority;
        private String vip;

        public String getTitle(){
            return title;
        }

        private String beginShow;

        public String getBeginShow() {
            return beginShow;
        }
        public String getPic(){
            return pic;
        }


        public void setBeginShow(String beginShow) {
            this.beginShow = beginShow;
        }

        public int getVipValue(){
            return BaseTypeUtils.stoi(vip);
        }

        public int getIntervalValue(){
            return BaseTypeUtils.stoi(interval);
        }
        public int getShowTimeValue(){
            return BaseTypeUtils.stoi(showTime);
        }




        public int getPriority() {
            return priority;
        }


        public void setContent(String content) {
            this.content = content;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints vip through getVipValue, so it shows the parsed number rather than the stored
         * string. The other fields print as stored, including null.
         */
        public String toString(){
            return "title: " + title + " content:" + content + " type:" + type + " pic:" + pic + " interval:" + interval + " showTime:" + showTime + " beginShow:" + beginShow + " priority:" + priority + " vip:" + getVipValue();
        }
    }
}
