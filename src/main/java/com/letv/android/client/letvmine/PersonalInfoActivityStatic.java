/*
 * A static block registers PersonalInfoActivity as the activity for PersonalInfoActivityConfig
 * with the application, so the mapping exists once this class is loaded.
 */
package com.letv.android.client.letvmine;

import com.letv.android.client.commonlib.config.PersonalInfoActivityConfig;
import com.letv.android.client.letvmine.activity.PersonalInfoActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * PersonalInfoActivity的静态模块
 *
 */
public class PersonalInfoActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(PersonalInfoActivityConfig.class, PersonalInfoActivity.class);
    }
}
