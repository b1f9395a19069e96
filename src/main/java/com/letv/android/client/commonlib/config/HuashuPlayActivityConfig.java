/*
 * Packs a HuashuPlayData holder into the intent extras for a play screen. Callers build the holder
 * with one of its constructors and pass it to create. create copies each field into this
 * configuration's intent under the KEY_ constants, and the holder's from value under the literal
 * key "from". It then returns the same instance.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class HuashuPlayActivityConfig extends LeIntentConfig {

    public static final String KEY_IMG = "img";
    public static final String KEY_NAME = "name";
    public static final String KEY_VID = "vid";
    public static final String KEY_PID = "pid";
    public static final String KEY_SOURCE = "source";

    /**
     * data must not be null, because its fields are read directly.
     */
    public HuashuPlayActivityConfig create(HuashuPlayData data) {
        Intent intent = getIntent();
        intent.putExtra(KEY_NAME, data.title);
        intent.putExtra(KEY_IMG, data.img);
        intent.putExtra(KEY_VID, data.vid);
        intent.putExtra(KEY_PID, data.pid);
        intent.putExtra(KEY_SOURCE, data.source);
        intent.putExtra("from", data.from);
        return this;
    }

    public HuashuPlayActivityConfig(Context context) {
        super(context);
    }

    public static class HuashuPlayData {
        public HuashuPlayData() {
        }

        /**
         * This constructor leaves from at its int default of 0.
         */
        public HuashuPlayData(String title, String img, int vid, int pid, String source) {
            this.title = title;
            this.img = img;
            this.vid = vid;
            this.pid = pid;
            this.source = source;
        }
        
        /**
         * Use this when only the ids are known: title and image become empty strings rather than
         * null, and source is fixed to "2".
         */
        public HuashuPlayData(int vid, int pid, int from) {
            title = "";
            img = "";
            this.vid = vid;
            this.pid = pid;
            this.source = "2";
            this.from = from;
        }
        
        public int from;
        public String title;
        public String img;
        public String source;
        public int vid;
        public int pid;
    }

}
