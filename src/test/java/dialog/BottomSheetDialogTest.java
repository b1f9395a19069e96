package dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.letv.core.BaseApplication;
import com.letv.lesophoneclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bottom sheet's default body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BottomSheetDialogTest {

    /** A message sheet with no button texts keeps the layout's two buttons. */
    @Test
    public void noButtonTextsKeepTheLaidOutButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.configure(0, null, null, null, null, "标题", "内容", null, new int[] { 0xff000000 }, false);
        dialog.show();

        assertEquals("内容", ((TextView) dialog.findViewById(R.id.le_bottomsheet_default_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.le_bottomsheet_default_confirm).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.le_bottomsheet_default_cancel).getVisibility());
        dialog.dismissDialog();
    }
}
