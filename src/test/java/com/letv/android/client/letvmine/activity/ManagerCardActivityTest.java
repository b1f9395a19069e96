package com.letv.android.client.letvmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.adapter.ManagerCardAdapter;
import com.letv.android.client.letvmine.utils.MineCardSortManager;
import com.letv.core.BaseApplication;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Personal centre: the user moves a card on the card screen, saves, and the blocks come back in that order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ManagerCardActivityTest {

    private static MyProfileListBean.MyProfileBlockBean block(int... types) {
        MyProfileListBean.MyProfileBlockBean block = new MyProfileListBean.MyProfileBlockBean();
        for (int type : types) {
            MyProfileListBean.MyProfileBean card = new MyProfileListBean.MyProfileBean();
            card.type = type;
            card.name = "card" + type;
            block.profileBeanList.add(card);
        }
        return block;
    }

    @Test
    public void aMovedCardOrderIsKept() {
        MineCardSortManager.getMyProfileBlockBean(block(11, 22, 33));
        ManagerCardActivity activity = Robolectric.buildActivity(ManagerCardActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_card);
        ((ManagerCardAdapter) list.getAdapter()).onItemMove(0, 2);
        activity.findViewById(R.id.nav_right_text).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("33_22_11", PreferencesManager.getInstance().getMineCardSort());
        MineCardSortManager.reset();
        MyProfileListBean.MyProfileBlockBean again = MineCardSortManager.getMyProfileBlockBean(block(11, 22, 33, 44));
        assertEquals(33, again.profileBeanList.get(0).type);
        assertEquals(22, again.profileBeanList.get(1).type);
        assertEquals(11, again.profileBeanList.get(2).type);
        assertEquals(44, again.profileBeanList.get(3).type);
    }
}
