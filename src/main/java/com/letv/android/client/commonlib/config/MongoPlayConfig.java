/*
 * Copies the fields of a MongoPlayData carrier into the intent under the KEY_ constants plus a
 * literal "from" key. The config holds no extras of its own until create runs.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class MongoPlayConfig extends LeIntentConfig {

    public static final String KEY_PID = "pid";
    public static final String KEY_VID = "vid";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_NAME = "name";
    public static final String KEY_IMG = "img";
    public static final String KEY_AT = "at";

    public MongoPlayConfig(Context context) {
        super(context);
    }


    /**
     * data must be non-null. Its fields are copied as is, so null strings are stored as null
     * values.
     */
    public MongoPlayConfig create(MongoPlayData data) {
        Intent intent = getIntent();
        intent.putExtra( KEY_NAME, data.title );
        intent.putExtra( KEY_IMG, data.img );
        intent.putExtra( KEY_VID, data.vid );
        intent.putExtra( KEY_PID, data.pid );
        intent.putExtra(KEY_SOURCE, data.source);
        intent.putExtra( "from", data.from );
        intent.putExtra( KEY_AT, data.at );
        return this;
    }

    public static class MongoPlayData{
        public String title;
        public String img;
        public String vid;
        public String pid;
        public String source;
        /**
         * The default of 201 applies under every constructor, since none of them assigns at.
         */
        public int at = 201;
        public int from;

        public MongoPlayData(){
        }

        /**
         * Fills title and image with empty strings and sets a fixed source. The five-string
         * constructor instead leaves from at 0.
         */
        public MongoPlayData(String vid, String pid,int from){
            this.title = "";
            this.img = "";
            this.vid = vid;
            this.pid = pid;
            this.source = "118643";
            this.from = from;
        }

        public MongoPlayData(String title, String img, String vid, String pid, String source) {
            this.title = title;
            this.img = img;
            this.vid = vid;
            this.pid = pid;
            this.source = source;
        }
    }
}
