package dlna.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.RxBus;
import com.letv.letvdlnahpplaylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.event.VideoHolder;

/** The "now casting" banner of DlnaController. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DlnaControllerTest {

    /** A TV connects while no page holds the banner; the page attached next shows the casting video. */
    @Test
    public void aConnectBeforeAttachShowsItsVideoOnAttach() {
        Context context = RuntimeEnvironment.getApplication();
        DlnaController controller = DlnaController.getInstance();
        VideoBean video = new VideoBean();
        video.nameCn = "长街 第1集";
        RxBus.getInstance().send(new VideoHolder(video));
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout root = new FrameLayout(context);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.main_dlna_content);
        content.setVisibility(View.GONE);
        RelativeLayout small = new RelativeLayout(context);
        small.setId(R.id.main_dlna_small_layout);
        LinearLayout info = new LinearLayout(context);
        info.setId(R.id.main_dlna_info_layout);
        TextView name = new TextView(context);
        name.setId(R.id.main_dlna_content_name);
        TextView state = new TextView(context);
        state.setId(R.id.main_dlna_content_state);
        info.addView(name);
        info.addView(state);
        small.addView(info);
        content.addView(small);
        root.addView(content);
        controller.attach(context, root);

        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("长街 第1集", name.getText().toString());
        controller.reset();
    }
}
