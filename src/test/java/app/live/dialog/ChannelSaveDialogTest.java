package app.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.android.client.live.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Saving a carousel channel: the dialog lists the stored channels, and a tap saves one in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChannelSaveDialogTest {

    @Test
    public void tapSavesTheChannel() throws Exception {
        for (int i = 1; i <= 2; i++) {
            LiveBeanLeChannel channel = new LiveBeanLeChannel();
            channel.channelId = "c" + i;
            channel.numericKeys = String.valueOf(i);
            channel.channelName = "Channel " + i;
            DBManager.getInstance().getChannelListTrace().addToChannelList(channel, "lunbo");
        }
        PreferencesManager.getInstance().setFirstLoadLunboChannel(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSaveDialog dialog = new ChannelSaveDialog(activity, 0, "lunbo");
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        waitForText(title, "已收藏0个频道，共2个");

        GridView grid = (GridView) dialog.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        waitForText(title, "已收藏1个频道，共2个");
        assertEquals(1, DBManager.getInstance().getChannelListTrace().getAllChannelList("lunbo").mLiveBeanLeChannelList.get(0).saveFlag);
    }

    private static void waitForText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !text.equals(String.valueOf(view.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, String.valueOf(view.getText()));
    }
}
