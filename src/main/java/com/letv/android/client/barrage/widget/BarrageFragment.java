package com.letv.android.client.barrage.widget;

import androidx.fragment.app.Fragment;

/**
 * The barrage layer of the play page. The engine asks it for its red packet manager, which shows
 * the red packet when a red packet barrage comes on screen; there is none until one is set.
 */
public class BarrageFragment extends Fragment {

    public interface RedPacketManager {
        void showRedPacket();
    }

    private RedPacketManager redPacketManager;

    public RedPacketManager getRedPacketManager() {
        return redPacketManager;
    }

    public void setRedPacketManager(RedPacketManager redPacketManager) {
        this.redPacketManager = redPacketManager;
    }
}
