/*
 * Registers InviteWebviewimpl as the activity for InviteWebviewimplConfig with the application,
 * from a static block that runs once on class initialization.
 */
package com.letv.android.client.webview;

import com.letv.android.client.commonlib.config.InviteWebviewimplConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class InviteWebviewimplStatic implements StaticInterface
{
    static
    {
        BaseApplication.getInstance().registerActivity(InviteWebviewimplConfig.class, InviteWebviewimpl.class);
    }
}
