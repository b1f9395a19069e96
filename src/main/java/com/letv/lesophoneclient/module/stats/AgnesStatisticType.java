/*
 * Collects the property-name strings used as keys on Agnes events. AgnesStatsEvent.report writes
 * DEVICE_ID and LESO_SESSION_ID into every event it sends, and callers use the other keys with
 * addProp.
 */
package com.letv.lesophoneclient.module.stats;

public interface AgnesStatisticType {

    String ACCODE = "acode";
    String AC_FROM = "ac_from";
    String AID = "aid";
    String APP_ID = "app_id";
    String APP_NAME = "LeSearch";
    String AREA = "area";
    String BUCKET = "bucket";
    String BUTTON_NAME = "buttonName";
    String CARD_ID = "card_id";
    String CARD_TYPE = "card_type";
    String CG = "category";
    String CHILD_POSITION = "child_position";
    /**
     * Written into each event's props by AgnesStatsEvent.report, which replaces any value a caller
     * set under this key.
     */
    String DEVICE_ID = "device_id";
    String DT = "dt";
    String EID = "eid";
    String EXPERIMENT = "experiment";
    String FROM_AD = "from_ad";
    String FROM_MEMBER = "from_member";
    String GID = "gid";
    String IS_FORSHOW = "is_forshow  ";
    String IS_TRIGGER = "is_trigger";
    String LESO_SESSION_ID = "leso_session_id";
    String LETV_ORIGINAL_ID = "letv_original_id";
    String LE_SEARCH = "Le Search";
    String PAGE_UUID = "page_uuid";
    String POSITION = "position";
    String QUERY = "query";
    String REID = "reid";
    String SRC = "src";
    String SRC_CHOICE = "src_choice";
    String START_FROM = "start_from";
    String STATE = "state";
    String SUB_SRC = "sub_src";
    String TAG_ID = "tag_id";
    String TAG_NAME = "tag_name";
    String VIP = "vip";
    String VT = "video_type";
}
