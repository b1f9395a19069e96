/*
 * Comment input panel with two tabs, plain emojis and color fonts, whose taps are written into the
 * attached EditText. The pages of both tabs are shown in a child SmiliesViewPagerFragment.
 * onCreateView builds the loading layout and both data sources, and the first instance in the
 * process also starts loadData. onViewCreated adds the pager fragment and wires the tab headers.
 * Switching tabs builds one page fragment per data page, registers this fragment as the listener
 * of each, and hands the list to the pager. currentTab (1 emoji, 2 color font, 0 before any
 * choice) decides which tab a finished load shows.
 */
package com.letv.android.client.album.smilies;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.bean.EmojiBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 评论使用的表情fragment
 */

public class CommentSmiliesFragment extends SmiliesFragment implements View.OnClickListener, SmiliesFragment.SmileyListener {

    /**
     * Obtained in onCreate; used by showKeyboard.
     */
    private InputMethodManager inputMethodManager;
    private RelativeLayout emojiTabLayout;
    private RelativeLayout colorFontTabLayout;
    private TextView colorFontTitle;
    private View emojiDivideLine;
    private View colorFontDivideLine;

    private PublicLoadLayout loadLayout;
    private View emojiContentView;
    private SmiliesViewPagerFragment viewPagerFragment;
    /**
     * Last height applied to loadLayout, so that setPanelHeight can skip repeated values.
     */
    private int softKeyboardHeight;
    private int currentTab = 0;

    private NetworkSmiliesLoader emojiData;
    private ColorFontDataSource colorFontData;

    /**
     * The selected tab gets the f1f1f1 background and hides its divider. The other tab gets fafafa
     * and shows its divider.
     */
    private void updateTabStyle(boolean isEmojiTab) {
        if (isEmojiTab) {
            emojiTabLayout.setBackgroundColor(context.getResources().getColor(R.color.letv_color_f1f1f1));
            colorFontTabLayout.setBackgroundColor(context.getResources().getColor(R.color.letv_color_fafafa));
            emojiDivideLine.setVisibility(View.GONE);
            colorFontDivideLine.setVisibility(View.VISIBLE);
        } else {
            emojiTabLayout.setBackgroundColor(context.getResources().getColor(R.color.letv_color_fafafa));
            colorFontTabLayout.setBackgroundColor(context.getResources().getColor(R.color.letv_color_f1f1f1));
            emojiDivideLine.setVisibility(View.VISIBLE);
            colorFontDivideLine.setVisibility(View.GONE);
        }
    }

    private void showColorFontTab() {
        // The outer list holds pages, the middle list holds a page's rows, and the inner list
        // holds a row's items. Each page becomes one ColorFontFragment. A null result shows the
        // error state, while an empty list still replaces the pager content with no pages.
        ArrayList<ArrayList<ArrayList<EmojiBean>>> emojis = colorFontData.getPagedColorFonts();
        if (emojis != null) {
            ArrayList<ColorFontFragment> fragments = new ArrayList<ColorFontFragment>();
            for (int i = 0; i < emojis.size(); i++) {
                ColorFontFragment colorFontFragment = ColorFontFragment.newInstance(emojis.get(i));
                colorFontFragment.setListener(this);
                fragments.add(colorFontFragment);
            }
            viewPagerFragment.setFragments(fragments);
            updateTabStyle(false);
        } else {
            loadLayout.dataError(false);
        }
    }

    private void showEmojiTab() {
        loadLayout.loading(false);
        // Each page becomes one EmojiGridFragment. If the data is null or empty, the error state
        // replaces the loading state set above.
        ArrayList<ArrayList<EmojiBean>> emojis = emojiData.getPagedEmojis();
        if (emojis != null && emojis.size() > 0) {
            ArrayList<EmojiGridFragment> fragments = new ArrayList<EmojiGridFragment>();
            for (int i = 0; i < emojis.size(); i++) {
                ArrayList<EmojiBean> emojiPage = emojis.get(i);
                // type 3 marks the delete key appended to each page
                EmojiBean delBean = new EmojiBean();
                delBean.type = 3;
                emojiPage.add(delBean);
                EmojiGridFragment emojiGridFragment = EmojiGridFragment.newInstance(emojiPage);
                emojiGridFragment.setListener(this);
                fragments.add(emojiGridFragment);
            }
            viewPagerFragment.setFragments(fragments);
            updateTabStyle(true);
            loadLayout.finish();
        } else {
            loadLayout.dataError(false);
        }
    }

    private void loadData() {
        loadLayout.loading(false);
        // On success currentTab picks the tab: 1 shows emojis, and any other value, including the
        // initial 0, shows color fonts. On failure the error layout stays, and its retry action
        // calls this method again.
        SmiliesLoader.loadWithFallback(new SmiliesLoader.LoadCallback() {
            @Override
            public void onSuccess() {
                if (currentTab == 1) {
                    showEmojiTab();
                } else {
                    showColorFontTab();
                }
                loadLayout.finish();
            }

            @Override
            public void onFailure() {
                loadLayout.dataError(false);
            }
        });
    }

    /**
     * Fills the panel with the emoji tab only while the pager has no pages, so a tab already on
     * show is kept. Needs viewPagerFragment, which exists once onViewCreated has run.
     */
    public void showEmojiPanel() {
        emojiContentView.setVisibility(View.VISIBLE);
        if (viewPagerFragment.isEmpty()) {
            currentTab = 1;
            showEmojiTab();
        }
    }

    /**
     * Does nothing before the view exists or when the height has not changed; otherwise it resizes
     * the panel, normally to the keyboard height.
     */
    public void setPanelHeight(int height) {
        if (loadLayout != null && height != softKeyboardHeight) {
            LogInfo.log("jdoe", "height: " + height);
            softKeyboardHeight = height;
            loadLayout.getLayoutParams().height = softKeyboardHeight;
            loadLayout.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.emoji_linear) {
            showEmojiTab();
            currentTab = 1;
        } else if (id == R.id.emoji_color_font_linear) {
            showColorFontTab();
            currentTab = 2;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Static, so shared by every instance: getAndSet returns true only once per process, and only
     * that onCreateView calls loadData.
     */
    private static final AtomicBoolean firstLoad = new AtomicBoolean(true);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(context, R.layout.comment_emoji_layout);
        emojiContentView = loadLayout.findViewById(R.id.emoji_content_view);
        // Stays invisible until showEmojiPanel; showKeyboard hides it again.
        emojiContentView.setVisibility(View.INVISIBLE);
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                loadData();
            }
        });
        emojiData = SmiliesLoader.createNetworkLoader();
        colorFontData = SmiliesLoader.createLocalLoader();

        if (firstLoad.getAndSet(false)) {
            loadData();
        }

        return loadLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadLayout already exists at this point, so the stored keyboard height is applied at
        // once.
        setPanelHeight(PreferencesManager.getInstance().getSoftKeyboardHeight());
        viewPagerFragment = new SmiliesViewPagerFragment();
        // The pager's view, which its setFragments relies on, is created only after this
        // transaction runs.
        childManager.beginTransaction().replace(R.id.emoji_viewpage_content, viewPagerFragment).commit();
        emojiDivideLine = loadLayout.findViewById(R.id.emjio_divide_line);
        colorFontDivideLine = loadLayout.findViewById(R.id.color_font_divide_line);
        colorFontTitle = (TextView) loadLayout.findViewById(R.id.emoji_color_font_title);
        emojiTabLayout = (RelativeLayout) loadLayout.findViewById(R.id.emoji_linear);
        emojiTabLayout.setOnClickListener(this);
        colorFontTabLayout = (RelativeLayout) loadLayout.findViewById(R.id.emoji_color_font_linear);
        colorFontTabLayout.setOnClickListener(this);

        // Only an EmojiconEditText is switched off system-default emoji rendering; other EditTexts
        // are left unchanged.
        if (this.editText != null && editText instanceof EmojiconEditText) {
            ((EmojiconEditText) editText).setUseSystemDefault(false);
        }

        colorFontTitle.setText(TipUtils.getTipMessage("700069", "(.W.)"));
    }

    public void showKeyboard() {
        // Hides the panel content but keeps its space, then asks the input method to show the
        // keyboard for the bound EditText.
        emojiContentView.setVisibility(View.INVISIBLE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static CommentSmiliesFragment newInstance() {
        return new CommentSmiliesFragment();
    }

    @Override
    public void onEmojiSelected(EmojiBean emoji) {
        insertEmoji(editText, emoji);
    }

    @Override
    public void onDeleteClicked() {
        sendBackspace(editText);
    }
}
