/*
 * Wires the membership module into the app's message bus when the class loads: the static block
 * maps LetvVipActivityConfig to LetvCashierActivity and registers four message tasks with
 * LeMessageManager. Other modules reach this code only by dispatching those message ids, so
 * nothing here runs until the class is loaded. Two tasks serve header display, building a
 * VipHeaderHolder and showing a badge on an ImageView, and two send paid-video purchases to a
 * payment screen.
 */
package com.letv.android.client.vip.view;

import android.app.Activity;
import android.widget.ImageView;

import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.vip.activity.LetvAlbumPayChooseDialogActivity;
import com.letv.android.client.vip.activity.LetvAlbumPayDialogActivity;
import com.letv.android.client.vip.activity.LetvCashierActivity;
import com.letv.core.BaseApplication;
import com.letv.core.bean.TVODPayInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LetvUtils;

import pay.VipHeaderHolder;

import pay.PayManager;

import vip.badge.VipUtils;

/**
 * Has no members of its own; all of its work is in the static initializer, which runs once when
 * the class is initialized.
 */
public class VipStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(LetvVipActivityConfig.class, LetvCashierActivity.class);

        LeMessageManager.getInstance().registerTask(new LeMessageTask(1408, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                // Builds a new holder on each request and ignores the message contents.
                return new LeResponseMessage(1408, new VipHeaderHolder());
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(1409, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                // Messages whose data is not an ImageView are skipped; this task never sends a
                // response back.
                if (LeMessage.checkMessageValidity(message, ImageView.class)) {
                    VipUtils.showVipTag((ImageView) message.getData());
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(1450, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {

                // Both checks must pass, because the Hong Kong branch casts the context to
                // Activity; any other message returns null and does nothing.
                if (LeMessage.checkMessageValidity(message, TVODPayInfoBean.class) && message.getContext() instanceof Activity) {
                    TVODPayInfoBean payInfo = (TVODPayInfoBean) message.getData();

                    if (LetvUtils.isInHongKong()) {
                        // In Hong Kong the purchase goes straight to PayManager's cashier with the
                        // video name passed for both of the last two arguments, and no dialog
                        // opens.
                        PayManager.getInstance().startCashierPay((Activity) message.getContext(), payInfo.productId, payInfo.pid, payInfo.price,
                                payInfo.videoName, payInfo.videoName);
                        return null;
                    }

                    // Outside Hong Kong, a title with a member price opens the choice dialog only
                    // for users who are logged out or not members; members and titles without a
                    // member price go to the single pay dialog.
                    if (payInfo.hasVipPrice && (!PreferencesManager.getInstance().isLogin() || !PreferencesManager.getInstance().isVip())) {
                        LetvAlbumPayChooseDialogActivity.start(message.getContext(), payInfo);
                    } else {
                        LetvAlbumPayDialogActivity.start(message.getContext(), payInfo);
                    }
                }
                return null;
            }
        }));

        // Same checks and Hong Kong branch as task 1450, but outside Hong Kong it always opens the
        // single pay dialog and never the choice dialog.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1451, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {

                if (LeMessage.checkMessageValidity(message, TVODPayInfoBean.class) && message.getContext() instanceof Activity) {
                    TVODPayInfoBean payInfo = (TVODPayInfoBean) message.getData();

                    if (LetvUtils.isInHongKong()) {
                        PayManager.getInstance().startCashierPay((Activity) message.getContext(), payInfo.productId, payInfo.pid, payInfo.price,
                                payInfo.videoName, payInfo.videoName);
                        return null;
                    }
                    LetvAlbumPayDialogActivity.start(message.getContext(), payInfo);
                }
                return null;
            }
        }));
    }
}
