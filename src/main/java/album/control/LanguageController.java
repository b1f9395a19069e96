/*
 * Shows a popup of audio tracks and subtitles above an anchor view. showLanguage inflates the
 * layout, binds the LanguageView to the player's media controller and fills it through
 * refreshLanguage from the audio track and subtitle singletons. It then sizes the popup from the
 * longer list and from whether both lists are present. The popup field is shared by dismissPopup
 * and the dismiss listener: both clear it and report the quality view hidden, while opening
 * reports it visible.
 */
package album.control;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.LanguageView;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

public class LanguageController extends BaseController {
    private PopupWindow popup;
    /**
     * Row counts from the most recent refreshLanguage call; showLanguage reads them right
     * afterwards to compute the popup height.
     */
    private int trackCount;
    private int subtitleCount;
    public LanguageView languageView;
    public RelativeLayout languageLayout;

    public LanguageController(AlbumPlayManager player) {
        super(player);
    }

    /**
     * Loads each non-empty code list into its section of languageView (index 0 for audio tracks, 1
     * for subtitles) and selects the manager's current index there. languageView must already be
     * looked up, so this runs only from showLanguage after findViewById.
     */
    private void refreshLanguage() {
        LogInfo.log("bob","刷新语言栏" );

        AudioTrackManager audioTrack = AudioTrackManager.getInstance();
        SubtitleInfoManager subtitle = SubtitleInfoManager.getInstance();

        ArrayList<String> trackList = audioTrack.getCodeList();
        ArrayList<String> subtitleList = subtitle.getCodeList();
        trackCount = BaseTypeUtils.getListSize(trackList);
        subtitleCount = BaseTypeUtils.getListSize(subtitleList);
        if (!BaseTypeUtils.isListEmpty(trackList)) {
            languageView.setTrackList(0, trackList);
            languageView.updateSelection(0, audioTrack.getIndex());
        }
        if (!BaseTypeUtils.isListEmpty(subtitleList)) {
            languageView.setTrackList(1, subtitleList);
            languageView.updateSelection(1, subtitle.getIndex());
        }
        updateLanguageState(trackList, subtitleList);

    }

    /**
     *
     * 根据语言情况显示字幕语言section
     */
    private void updateLanguageState(ArrayList<String> trackList, ArrayList<String> subtitleList) {
        // If both lists are empty, no section is shown or hidden, so both keep whatever visibility
        // the layout gave them.
        if (!BaseTypeUtils.isListEmpty(trackList) || !BaseTypeUtils.isListEmpty(subtitleList)) {
            if (BaseTypeUtils.isListEmpty(trackList)) {
                languageView.hideSection(0);
            } else {
                languageView.showSection(0);
            }

            if (BaseTypeUtils.isListEmpty(subtitleList)) {
                languageView.hideSection(1);
            } else {
                languageView.showSection(1);
            }

        }
    }

    public void dismissPopup() {
        setQualityViewVisible(false);
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public void showLanguage(TextView anchor, final PopupWindow.OnDismissListener dismissListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_full_controller_language_list, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        languageView = (LanguageView) contentView.findViewById(R.id.full_controller_language_list_view);
        languageLayout = (RelativeLayout) contentView.findViewById(R.id.layout_full_controller_language);

        languageView.bindPlayer(player.getMediaController());
        refreshLanguage();
        // 0：音轨和字幕都有
        // 1：其他情况
        int oneOnly = 0;
        if (BaseTypeUtils.isListEmpty(AudioTrackManager.getInstance().getCodeList()) || BaseTypeUtils.isListEmpty(SubtitleInfoManager.getInstance().getCodeList())) {
            oneOnly = 1;
        }

        int maxCount = Math.max(trackCount, subtitleCount);
        // Height is a 30dp header, 34dp per row of the longer list and 8dp padding; for 2 tracks
        // and 3 subtitles that is 30 + 3×34 + 8 = 140dp.
        int dHeight = UIsUtils.dipToPx(30) + UIsUtils.dipToPx(34) * maxCount + UIsUtils.dipToPx(8);
        int dWidth;
        if (oneOnly == 0) {
            dWidth = UIsUtils.dipToPx(140);
        } else {
            dWidth = UIsUtils.dipToPx(70);
        }
        popup = new PopupWindow(contentView, dWidth, dHeight);

        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.popup_alpha_anim);
        popup.update();
        popup.setBackgroundDrawable(new BitmapDrawable());

        languageView.measure(0, 0);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // x centres the popup over the anchor (anchor centre minus half the popup width), and y
        // puts the popup's bottom 2dp above the anchor's top edge, both in window coordinates.
        int x = location[0] + anchor.getWidth() / 2 - UIsUtils.dipToPx(oneOnly == 0 ? 140 : 70) / 2;
        int y = location[1] - dHeight - UIsUtils.dipToPx(2);

        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        // On any dismissal the quality view is reported hidden and popup is cleared before the
        // caller's optional listener runs.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setQualityViewVisible(false);
                popup = null;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        setQualityViewVisible(true);
    }

}
