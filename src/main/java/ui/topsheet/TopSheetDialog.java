/*
 * Shows a dialog pinned to the top of the window at full width, with a fixed height taken from a
 * dimension resource and pushed down by yOffset. showWithContent sets the view, applies that
 * layout, enables cancelling on an outside touch and then shows the dialog.
 */
package ui.topsheet;

import com.letv.remotecontrol.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


public class TopSheetDialog extends Dialog {
    private Window window = null;
    private int yOffset;

    public TopSheetDialog(Context context, int yOffset) {
        super(context, R.style.le_top_sheet);
        this.yOffset = yOffset;
    }

    public void showWithContent(View view) {
        setContentView(view);
        applyWindowLayout();
        setCanceledOnTouchOutside(true);
        show();
    }

    public void applyWindowLayout() {
        window = this.getWindow();
        window.setWindowAnimations(R.style.le_top_sheet_anim);

        WindowManager.LayoutParams wmlp = window.getAttributes();

        wmlp.gravity = Gravity.TOP;
        // The offset is measured down from the top, because gravity is TOP.
        wmlp.y = yOffset;

        int popHeight = (int) getContext().getResources().getDimension(R.dimen.connect_pop_height);
        wmlp.height = popHeight;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wmlp);
    }
}
