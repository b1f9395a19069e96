package vip.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.letv.android.client.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Before paying, the protocol dialog links both agreements and agreeing goes on to pay. */
@RunWith(RobolectricTestRunner.class)
public class VipProtocolDialogTest {

    @Test
    public void linksBothAgreementsAndAgreeConfirms() {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = new boolean[1];
        VipProtocolDialog dialog = new VipProtocolDialog(cashier, new VipProtocolDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        });
        dialog.show();

        CharSequence text = ((TextView) dialog.findViewById(R.id.agree_protocol_dialog_content)).getText();
        ClickableSpan[] links = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《" + dialog.getContext().getString(R.string.membershipa_service_agreement) + "》", text.subSequence(((Spanned) text).getSpanStart(links[0]), ((Spanned) text).getSpanEnd(links[0])).toString());

        dialog.findViewById(R.id.agree_protocol_and_pay_btn).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
