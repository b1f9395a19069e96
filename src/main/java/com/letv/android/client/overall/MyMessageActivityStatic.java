/*
 * Adds the message-center activity to the application's activity registry under its config class
 * when this class is initialized.
 */
package com.letv.android.client.overall;

import com.letv.android.client.commonlib.config.MyMessageActivityConfig;
import com.letv.android.client.mymessage.MyMessageActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class MyMessageActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(MyMessageActivityConfig.class, MyMessageActivity.class);
    }
}
