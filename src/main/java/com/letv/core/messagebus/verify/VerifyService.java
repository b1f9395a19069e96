/*
 * Android service that, once started, checks that each registered message id and each activity
 * class in the application's map has at least one class path in the static class table. It loads
 * the table, collects every key with no entry into one comma-separated list, and either throws
 * with that list or logs success and ends the whole process.
 */
package com.letv.core.messagebus.verify;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.manager.StaticClassHelper;
import com.letv.core.utils.LogInfo;

import java.util.Set;

public class VerifyService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogInfo.log("VerifyService", "**********   Message bus 开始校验  ***********");
        // Loaded first because both loops below look their keys up in this table.
        StaticClassHelper.loadStaticTxtAndLoadClass(true);
        StringBuilder stringBuilder = new StringBuilder();
        int[] ids = LeMessageManager.getInstance().getRegisterIds();
        // An empty id registry counts as a failure, not a pass.
        if (ids.length == 0){
            throw new RuntimeException("无message id注册");
        }
        // Ids are looked up by their decimal text; for example ids {5, 7} with nothing under "7"
        // leave the builder holding "7,".
        for (int id : ids) {
            String c = String.valueOf(id);
            Set<String> listeners = StaticClassHelper.getClassPath(c);
            if (listeners == null || listeners.size() == 0) {
                stringBuilder.append(c).append(",");
            }
        }
        // Activity classes are keyed by canonical name and added to the same list as the ids.
        for (Class clazz : BaseApplication.getInstance().getActivityMap().keySet()){
            String name = clazz.getCanonicalName();
            Set<String> listeners = StaticClassHelper.getClassPath(name);
            if (listeners == null || listeners.size() == 0){
                stringBuilder.append(name).append(",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            throw new RuntimeException("\n警告!!! 注意以下id或者config并未在@LetvClassAutoLoad(keys=)中正确注册，请检查修正!!! " + stringBuilder.toString());
        }
        LogInfo.log("VerifyService", "**********   Message bus 校验成功   ***********");
        // On success the service stops and System.exit(0) terminates the process.
        stopSelf();
        System.exit(0);
        return super.onStartCommand(intent, flags, startId);
    }
}
