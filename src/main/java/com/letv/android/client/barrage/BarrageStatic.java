package com.letv.android.client.barrage;

import androidx.fragment.app.FragmentTransaction;

import com.letv.android.client.barrage.widget.BarrageFragment;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.messagemodel.BarrageConfig;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.syrenex.FragmentSlot;

/**
 * The barrage module's registration: message 300 (AlbumPlayManager.initBarrage) puts a barrage
 * layer into the given fragment manager, in the album page's barrage container when the page
 * names one (message 198), and answers with it as the module's BarrageAlbumProtocol; message 307
 * (LivePlayerController.initBarrage) answers the live player's LiveBarrageController.
 */
public class BarrageStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(300, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, BarrageConfig.InitInfo.class)) {
                    return null;
                }
                BarrageConfig.InitInfo info = (BarrageConfig.InitInfo) message.getData();
                BarrageFragment fragment = BarrageFragment.newInstance(info);
                int containerId = 0;
                LeResponseMessage album = LeMessageManager.getInstance().dispatchMessage(message.getContext(), new LeMessage(198));
                if (LeResponseMessage.checkResponseMessageValidity(album, AlbumTask.AlbumBarrageProtocol.class)) {
                    containerId = ((AlbumTask.AlbumBarrageProtocol) album.getData()).getContainViewId();
                }
                FragmentTransaction transaction = info.fragmentManager.beginTransaction();
                if (containerId != 0) {
                    transaction.replace(containerId, fragment, "barrage");
                } else {
                    transaction.add(fragment, "barrage");
                }
                transaction.commitAllowingStateLoss();
                return new LeResponseMessage(300, fragment);
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(307, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, FragmentSlot.class)) {
                    return null;
                }
                return new LeResponseMessage(307, new LiveBarrageController((FragmentSlot) message.getData()));
            }
        }));
    }
}
