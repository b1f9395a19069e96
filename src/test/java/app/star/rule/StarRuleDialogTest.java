package app.star.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.letv.android.client.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The star ranking's rule dialog: the rule's lines, and its close button. */
@RunWith(RobolectricTestRunner.class)
public class StarRuleDialogTest {

    @Test
    public void showsTheRuleByLinesAndReportsTheClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> closes = new ArrayList<>();
        StarRuleDialog dialog = new StarRuleDialog(activity, "每天可投一票#票数每周一清零", R.layout.star_rule_dialog,
                android.R.style.Theme_Dialog, new StarRuleDialog.RuleCloseListener() {
                    @Override
                    public void onClose(boolean isCommit) {
                        closes.add(isCommit);
                    }
                });
        dialog.show();

        assertEquals("每天可投一票\n票数每周一清零", ((TextView) dialog.findViewById(R.id.rule_desc_tv)).getText().toString());
        dialog.findViewById(R.id.rule_close).performClick();
        assertEquals(1, closes.size());
        assertTrue(closes.get(0));
        dialog.dismiss();
    }
}
