/*
 * Holds the string keys under which intent extras are put and read between screens. Each
 * constant's value is the literal key, so code that writes the raw string, such as "eid" or
 * "trigger", meets the same extra.
 */
package com.letv.lesophoneclient.common.route;

public interface IBundleTransmit {

    String KEYWORD = "keyword";

    String AID = "aid";

    String POSITION = "position";

    String CARD_TYPE = "cardType";

    String DT = "dt";

    String QUERY = "query";

    String LE_ID = "leId";

    String ID = "id";

    String NAME = "name";

    String STAR = "star";

    String  EID = "eid";

    String RESULT = "result";

    String TRIGGER = "trigger";

    String CATEGORY = "category";

    String CATEGORY_NAME = "category_name";

    String SOURCE = "source";

    String TITLE = "title";

    String URL = "url";

    String GID = "gid";

    String SHOW_ALL_TAB_COUNT = "show_all_tab_count";

    String EXPERIMENT_ID = "experiment_id";

    String WEBSITE_ID_LIST = "website_id_list";

    String SUBSRC = "sub_src";

    /**
     * ActivityLauncherImpl fills this key with "0" when no play type is given.
     */
    String PLAYTYPE = "play_type";
}
