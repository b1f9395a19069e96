/*
 * Shows a rules dialog for caller-supplied text, with each '#' turned into a line break and the
 * content area capped at 360dp tall. onCreate inflates the given layout, binds the views, sizes
 * the panel and fills in the text. The height cap is applied later, once a layout pass has
 * measured the text. The close button only calls the RuleCloseListener with true; the dialog does
 * not dismiss itself.
 */
package app.star.rule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.star.R;
import com.letv.core.utils.UIsUtils;

public class StarRuleDialog extends Dialog {
    private Context context;
    private int layoutResId;
    private String ruleText;

    private RuleCloseListener listener;

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // listener must be non-null, or this click throws NullPointerException.
            listener.onClose(true);
        }
    };

    private ImageView closeButton;
    private TextView ruleDescView;
    private LinearLayout ruleContentLayout;
    private LinearLayout starRuleLayout;

    public StarRuleDialog(Context context, String ruleText, int layoutResId, int themeResId, RuleCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.ruleText = ruleText;
        this.listener = listener;
    }

    private void findViews() {
        ruleContentLayout = (LinearLayout) findViewById(R.id.rule_ll_content);
        ruleDescView = (TextView) findViewById(R.id.rule_desc_tv);
        closeButton = (ImageView) findViewById(R.id.rule_close);
        starRuleLayout = (LinearLayout) findViewById(R.id.star_rule_ll);

        closeButton.setOnClickListener(closeClickListener);
    }

    private void setParams() {
        // The panel takes the screen width less 30dp, and its height wraps its content.
        int width = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(30);
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        starRuleLayout.setLayoutParams(l);
    }

    private void initView() {
        // ruleText must be non-null here. measure(0, 0) passes UNSPECIFIED specs, so the text
        // reports its natural height.
        ruleText = ruleText.replace("#", "\n");
        ruleDescView.setText(ruleText);
        ruleDescView.measure(0, 0);
        adjustHeightInDialogShow(ruleDescView);
    }

    private void adjustHeight(int textHeight) {
        LinearLayout.LayoutParams contentLp;
        // Shorter text keeps wrap height, and taller text is fixed at 360dp. For example, at
        // density 2 a 900px text gets a 720px box.
        if (textHeight < UIsUtils.dipToPx(360)) {
            contentLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            contentLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIsUtils.dipToPx(360));
        }
        contentLp.setMargins(UIsUtils.dipToPx(15), 0, 0, UIsUtils.dipToPx(15));
        ruleContentLayout.setLayoutParams(contentLp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which Android enforces, and
        // findViews needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        findViews();
        setParams();
        initView();
    }

    private void adjustHeightInDialogShow(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = view.getMeasuredHeight();
                // Removing itself means the height is adjusted only after the first layout pass.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adjustHeight(height);
            }
        });

    }

    public interface RuleCloseListener {
        void onClose(boolean isCommit);
    }
}
