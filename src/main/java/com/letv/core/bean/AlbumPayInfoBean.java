/*
 * Holds an album's payment reply: status and result code, trial time, VIP flags, nested charge and
 * video details, and a ticket count. Helper methods classify the code and decide whether to offer
 * a ticket purchase. The charge and video objects start non-null, so callers can read their fields
 * without checks.
 */
package com.letv.core.bean;

import com.letv.core.db.PreferencesManager;

public class AlbumPayInfoBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public static final int CODE_SUCCESS = 0;

    public static final int CODE_FORBIDDEN = 9999;

    public int status;
    public int code;
    public int tryTime;
    public boolean[] vipInfo;
    public AlbumPayChargeInfo charge = new AlbumPayChargeInfo();
    public AlbumPayVideoInfo video = new AlbumPayVideoInfo();
    public String hxPlayUrl;
    public String hxValidTime;
    public int isHx = 0;
    public String uid;
    public int ticketSize;

    
    public boolean isForAllScreenVip(){
        // Null vipInfo gives false. Otherwise it needs at least two entries, and is true only when
        // entry 0 is false and entry 1 is true.
        return vipInfo != null && !vipInfo[0] && vipInfo[1];
    }
    
    public boolean isError(){
        // Only codes 0 and 9999 are not errors, so a forbidden reply is not treated as an error.
        return !(code == CODE_FORBIDDEN || code == CODE_SUCCESS);
    }
    
    public boolean isForbidden() {
        return code == CODE_FORBIDDEN;
    }

    public boolean shouldShowBuyTicketView() {
        return PreferencesManager.getInstance().isLogin() && video.changeType == 1 && video.isSupportTicket == 1 && ticketSize == 0;
    }

    public static class AlbumPayChargeInfo implements LetvBaseBean {

        public String chargeId;
        public String price;
        public String validTime;
        public String validTimeDays;
        public int memberDiscounts;
        public String memberPrice;
        public String appId;
        public String memberAppId;
        public String chargeName;

    }

    public static class AlbumPayVideoInfo implements LetvBaseBean {

        /**
         * Starts at -1, so an unfilled video never passes the changeType == 1 check for the ticket
         * view.
         */
        public int changeType = -1;
        public int isSupportTicket;

    }

}
