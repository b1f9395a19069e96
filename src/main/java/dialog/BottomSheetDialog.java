/*
 * Builds a dialog pinned to the bottom of the screen. Its content is a fresh body layout, inflated
 * each time it is configured and placed into one shared container. The constructor runs setup,
 * which sets the window gravity, caches the inflater and inflates the container once. configure or
 * setCustomView then clear the container, inflate a body, fill or hide its views, and call
 * attachContent to install the container as the window content. configure treats type 6 as a
 * progress dialog; any other type gets a title, a message, an optional checkbox and one or two
 * buttons, restyled dark when themeType is 7.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.shared.widget.LeCheckBox;

import java.util.ArrayList;

public class BottomSheetDialog extends Dialog {
	private Context context;
	private boolean fullWidth = true;
	private boolean dimBackground = true;
	private int titleColor = 0xffffffff;
	private int contentColor = 0xff2395ee;
	private boolean autoDismiss = false;
	private boolean showDivider = false;
	private boolean multiLine = false;
	private boolean linkify = false;
	/**
	 * A value of -1 turns off the height cap applied by attachContent's layout listener; any other
	 * value is the largest container height in pixels.
	 */
	private int maxHeight = -1;
	private int mode = 6;
	private int maxWidth = -1;
	private boolean showTopGap = true;
	private boolean showBottomGap = true;
	private boolean hasCustomView = false;
	private View customView = null; private boolean showButtons = true;
	private boolean showTitle = true;
	private int buttonHeight = -1;
	private int titleSize = -1;
	private int contentSize = -1;
	private int buttonSize = -1;
	private View bodyView;
	private ViewGroup container;
	/**
	 * Refers to this same instance. It is assigned in the constructor before setup runs, because
	 * setup reaches the window through it.
	 */
	private BottomSheetDialog dialog;
	private LayoutInflater inflater;
	/**
	 * Compared against 7 by configure to decide whether applyDarkTheme runs.
	 */
	private int themeType;
	private LeCheckBox checkBox;
	private LinearLayout checkContainer;
	private ListView listView;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * applyDarkTheme restyles these when the list is non-null, skipping null entries.
	 */
	private ArrayList<Button> extraButtons;
	private ImageView gapLine1;
	private ImageView gapLine2;
	private ImageView gapLine3;
	private ImageView diyGapLine1;
	private ImageView diyGapLine2;
	private TextView titleView;
	private TextView contentView;
	private TextView messageView;
	private ProgressBar progressBar;
	private int dialogType;
	private LinearLayout diyLayout;
	/**
	 * Static, so every instance shares it and each setup call overwrites it; dp() reads it.
	 */
	private static float density;

	/**
	 * Empties the shared container and inflates a new default body, then rebinds the view fields
	 * to that body. The fields then refer to the views about to be shown, not to those of a
	 * previous configure. messageView becomes another name for contentView.
	 */
	private void initViews() {
		container.removeAllViews();
		inflateLayout(R.layout.leso_bottomsheet_btn_default);

		titleView = (TextView) bodyView.findViewById(R.id.le_bottomsheet_default_title);
		contentView = (TextView) bodyView.findViewById(R.id.le_bottomsheet_default_content);
		messageView = contentView;
		checkBox = (LeCheckBox) bodyView.findViewById(R.id.le_bottomsheet_default_checkbox);
		checkContainer = (LinearLayout) bodyView.findViewById(R.id.le_bottomsheet_default_chk_ctn);
		gapLine1 = (ImageView) bodyView.findViewById(R.id.le_bottomsheet_default_gapline1);
		gapLine2 = (ImageView) bodyView.findViewById(R.id.le_bottomsheet_default_gapline2);
		confirmButton = (Button) bodyView.findViewById(R.id.le_bottomsheet_default_confirm);
		cancelButton = (Button) bodyView.findViewById(R.id.le_bottomsheet_default_cancel);
		diyLayout = (LinearLayout) bodyView.findViewById(R.id.le_bottomsheet_default_layout_diy);
		diyGapLine1 = (ImageView) bodyView.findViewById(R.id.le_bottomsheet_default_gaplinediy1);
		diyGapLine2 = (ImageView) bodyView.findViewById(R.id.le_bottomsheet_default_gaplinediy2);

		// Lets a long message scroll inside its view. configure replaces this with link movement
		// when linkify is set and the message is non-empty.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	/**
	 * Must run after the dialog field is set. The inflater and the container are created only on
	 * the first call. In landscape the container's minimum width becomes the screen height: a
	 * 1920x1080 display gives 1080.
	 */
	private void setup(Context context, boolean isTopGravity) {
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		if (isTopGravity) {
			dialog.getWindow().setGravity(Gravity.TOP);
		} else {
			dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
		Window window = dialog.getWindow();
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		if (inflater == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if (container == null) {
			container = (ViewGroup) inflater.inflate(R.layout.leso_bottomsheet, null);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			if (width > height) {
				container.setMinimumWidth(height);
			}
		}

	}

	/**
	 * Adds the current body to the container and makes the container the window content. After
	 * each layout pass the listener caps the height: with maxHeight 600 and a measured height of
	 * 800, the layout height becomes 600, while a 400 height is left alone.
	 */
	private void attachContent() {
		container.addView(bodyView);
		if (dialog != null) {
			dialog.setContentView(container);
		}

		container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (maxHeight != -1) {
					int h = container.getMeasuredHeight();
					ViewGroup.LayoutParams lp = container.getLayoutParams();
					if (h > maxHeight) {
						lp.height = maxHeight;
						container.setLayoutParams(lp);
					}
				}
			}
		});
	}

	/**
	 * Sets the container's minimum width to the shorter display side, in either orientation;
	 * 1080x1920 gives 1080. This replaces the landscape-only value from setup. Nothing happens
	 * while the container is null.
	 */
	private void adjustWidth() {
		if (dialog != null) {
			Window window = dialog.getWindow();
			DisplayMetrics dm = new DisplayMetrics();
			window.getWindowManager().getDefaultDisplay().getMetrics(dm);
			if (container != null) {
				container.setMinimumWidth(Math.min(dm.widthPixels, dm.heightPixels));
			}
		}
	}

	/**
	 * Restyles whichever views are currently bound to the dark palette. Each view is null-checked
	 * because progress and custom bodies bind only some fields. Button text turns white only when
	 * it is currently opaque black, so a caller's chosen color stays as it is.
	 */
	private void applyDarkTheme() {
		if (this.bodyView != null) {
			this.bodyView.setBackgroundColor(0xe5141414);
		}
		if (this.listView != null) {
			this.listView.setDivider(new ColorDrawable(0x1effffff));
		}
		if (this.cancelButton != null && cancelButton.getCurrentTextColor() == 0xff000000) {
			this.cancelButton.setTextColor(0xffffffff);
		}
		if (this.confirmButton != null && confirmButton.getCurrentTextColor() == 0xff000000) {
			this.confirmButton.setTextColor(0xffffffff);
		}
		if (this.titleView != null) {
			this.titleView.setTextColor(0xffffffff);
		}
		if (this.gapLine2 != null) {
			this.gapLine2.setBackgroundColor(0x1effffff);
		}
		if (this.gapLine1 != null) {
			this.gapLine1.setBackgroundColor(0x1effffff);
		}
		if (this.diyGapLine1 != null) {
			this.diyGapLine1.setBackgroundColor(0x1effffff);
		}
		if (this.diyGapLine2 != null) {
			this.diyGapLine2.setBackgroundColor(0x1effffff);
		}
		if (this.contentView != null) {
			this.contentView.setTextColor(0xffffffff);
		}
		if (this.checkBox != null) {
			this.checkBox.setTextColor(0xffffffff);
		}
		if (this.cancelButton != null) {
			this.cancelButton.setBackgroundResource(R.drawable.leso_bottomsheet_listbtn_selector_black);
		}
		if (this.confirmButton != null) {
			this.confirmButton.setBackgroundResource(R.drawable.leso_bottomsheet_listbtn_selector_black);
		}
		if (extraButtons != null) {
			for (Button button : extraButtons) {
				if (button != null) {
					button.setBackgroundResource(R.drawable.leso_bottomsheet_listbtn_selector_black);
				}
			}
		}
		if (this.gapLine3 != null) {
			this.gapLine3.setBackgroundColor(0x1effffff);
		}
	}

	/**
	 * Turns the default body into a progress layout by hiding the message, checkbox and cancel
	 * views. With texts, confirm shows buttonsText[0], so a non-null array needs at least one
	 * entry. Without texts, confirm turns invisible and keeps its space, and its divider is
	 * removed. The bar goes into the diy area with dp padding; at density 2.0, 16 dp becomes 32
	 * px.
	 */
	private void showProgress(CharSequence title, String[] buttonsText, int textColor, View.OnClickListener confirmClick) {
		initViews();
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		contentView.setVisibility(View.GONE);
		checkBox.setVisibility(View.GONE);
		checkContainer.setVisibility(View.GONE);
		diyGapLine2.setVisibility(View.GONE);
		diyGapLine1.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		gapLine2.setVisibility(View.GONE);

		if (buttonsText != null) {
			confirmButton.setText(buttonsText[0]);
			confirmButton.setTextColor(textColor);
		} else {
			confirmButton.setVisibility(View.INVISIBLE);
			gapLine1.setVisibility(View.GONE);
		}
		if (confirmClick != null)
			confirmButton.setOnClickListener(confirmClick);
		diyLayout.setPadding(dp(16), dp(18), dp(16), 0);
		// The progress bar is created only once but added again on every call. It is detached from
		// any earlier layout before being added to the fresh diyLayout.
		if (progressBar == null) {
			progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.leso_bottomsheet_progress, null);
			progressBar.setBackgroundColor(0xffececec);
			Drawable d = context.getResources().getDrawable(R.drawable.leso_bottomesheet_progressbar);
			progressBar.setProgressDrawable(d);
			progressBar.setVisibility(View.VISIBLE);
		}
		if (progressBar.getParent() != null) {
			((ViewGroup) progressBar.getParent()).removeView(progressBar);
		}
		diyLayout.addView(progressBar);
		attachContent();
	}

	/**
	 * For type 6 only textColor[0] is read, so the array must hold at least one entry. Other types
	 * read textColor only when buttonsText has entries. The checkbox shows only when hasCheckBox
	 * is true and a listener and non-empty text are both supplied.
	 */
	public void configure(int dialogType, View.OnClickListener confirmClick, View.OnClickListener cancelClick,
			CompoundButton.OnCheckedChangeListener checkedChangeListener, String[] buttonsText, CharSequence title,
			CharSequence message, String checkedText, int[] textColor, boolean hasCheckBox) {
		this.dialogType = dialogType;
		// 6: progress dialog
		if (dialogType == 6) {
			showProgress(title, buttonsText, textColor[0], confirmClick);
			// 7: dark theme
			if (themeType == 7) {
				applyDarkTheme();
			}
			return;
		}
		initViews();

		// With no title, no message and no checkbox area, the first divider has nothing to
		// separate and is hidden.
		if ((checkedChangeListener == null || checkedText == null) && title == null && message == null && hasCheckBox != true) {
			gapLine1.setVisibility(View.GONE);
		}
		if (title == null && message == null && hasCheckBox == true) {
			diyGapLine1.setVisibility(View.GONE);
		}
		// Without a checkbox, the whole diy area and both of its dividers are hidden.
		if (hasCheckBox == false) {
			diyLayout.setVisibility(View.GONE);
			diyGapLine1.setVisibility(View.GONE);
			diyGapLine2.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(title))
			titleView.setVisibility(View.GONE);
		else {
			titleView.setText(title);
			if (linkify) {
				titleView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

		if (TextUtils.isEmpty(message))
			contentView.setVisibility(View.GONE);
		else {
			contentView.setText(message);
			if (linkify) {
				contentView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

		// Tapping the surrounding row flips the current checked state through setChecked, always
		// passing true as the second argument.
		if (checkedChangeListener != null && checkedText != null && !checkedText.isEmpty()) {
			checkBox.setText(checkedText);
			checkBox.setOnCheckedChangeListener(checkedChangeListener);
			checkContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!checkBox.isChecked()) {
						checkBox.setChecked(true, true);
					} else {
						checkBox.setChecked(false, true);
					}
				}
			});
		} else {
			checkBox.setVisibility(View.GONE);
			checkContainer.setVisibility(View.GONE);
			// A requested checkbox that lacks its listener or text also removes the first divider.
			if (hasCheckBox) {
				gapLine1.setVisibility(View.GONE);
			}
		}
		if (confirmClick != null) {
			confirmButton.setOnClickListener(confirmClick);
		}
		if (cancelClick != null) {
			cancelButton.setOnClickListener(cancelClick);
		}

		// Confirm takes the first text and color whenever at least one of each exists. This
		// happens regardless of how many buttons follow.
		if (buttonsText != null && buttonsText.length >= 1 && textColor.length >= 1) {
			confirmButton.setText(buttonsText[0]);
			confirmButton.setTextColor(textColor[0]);
		}
		// A null buttonsText leaves both buttons as laid out. A single button hides cancel and its
		// divider, while two buttons need exactly two colors before cancel is styled.
		if (buttonsText != null && buttonsText.length == 1) {
			cancelButton.setVisibility(View.GONE);
			gapLine2.setVisibility(View.GONE);
		} else if (buttonsText != null && buttonsText.length == 2 && textColor.length == 2) {
			cancelButton.setText(buttonsText[1]);
			cancelButton.setTextColor(textColor[1]);
		}

		// Runs after all texts and colors are set, so the black-to-white test in applyDarkTheme
		// sees the final colors.
		if (themeType == 7) {
			applyDarkTheme();
		}
		attachContent();
	}

	/**
	 * Replaces the body with the blank layout that hosts the given view, which discards whatever
	 * configure built. Of the view fields, only diyLayout is rebound here.
	 */
	public void setCustomView(View customView) {
		container.removeAllViews();
		inflateLayout(R.layout.leso_bottomsheet_blank);
		diyLayout = (LinearLayout) bodyView.findViewById(R.id.le_bottomsheet_layout_blank);
		diyLayout.addView(customView);
		attachContent();
	}

	/**
	 * Recomputes the minimum width on every show, so the current display size applies each time.
	 */
	@Override
	public void show() {
		adjustWidth();
		super.show();
	}

	public BottomSheetDialog(Context context) {
		super(context, R.style.leLicenceDialogTheme);
		dialog = this;
		setup(context, false);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 7 dp at density 1.5 is 10.5 and
	 * becomes 11. The result depends on the density stored by the latest setup.
	 */
	private static int dp(float size) {
		return (int) (density * size + 0.5f);
	}

	/**
	 * Inflates with no parent; attachContent adds the result to the container afterwards.
	 */
	private void inflateLayout(int layoutId) {
		this.bodyView = this.inflater.inflate(layoutId, null);
	}

	public void showDialog() {
		this.show();
	}

	public void dismissDialog() {
		super.dismiss();
	}

	/**
	 * Wraps one color into the two-entry array that configure expects, pairing it with opaque
	 * black for cancel. Under the dark theme, applyDarkTheme turns that black text white.
	 */
	public void configureWithTextColor(int dialogType, View.OnClickListener confirmClick, View.OnClickListener cancelClick,
			CompoundButton.OnCheckedChangeListener checkedChangeListener, String[] buttonsText, CharSequence title,
			CharSequence message, String checkedText, int textColor, boolean hasCheckBox) {
		int[] colors = new int[] { textColor, 0xff000000 };
		configure(dialogType, confirmClick, cancelClick, checkedChangeListener, buttonsText, title, message, checkedText,
				colors, hasCheckBox);
	}
}
