/*
 * Shows two selectable lists inside the player, one for audio tracks and one for subtitles, and
 * applies a tapped entry through the shared audio-track and subtitle managers and the bound
 * player. bindPlayer must run first: it looks up the titles and lists among the already inflated
 * children and attaches the click listeners. setTrackList then fills a list by section index, 0
 * for audio and 1 for subtitles. A click passes the listener's size guard and goes to
 * selectAudioTrack or selectSubtitle, which mark the row through updateSelection, switch the
 * manager's code and have the player save its language settings.
 */
package com.letv.android.client.album.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.subtitle.manager.SubtitleRenderManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.album.controller.AlbumMediaController2;
import album.ui.AudioTrackAdapter;
import album.ui.SubtitleTrackAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 语言设置界面
 */
public class LanguageView extends RelativeLayout
{
    private ListView audioTracksList;
    private ListView subtitlesList;
    private TextView audioTracksTitle;
    private TextView subtitlesTitle;
    private SubtitleTrackAdapter subtitleAdapter;
    /**
     * Same list object the subtitle adapter was built on; the click guard reads it, so a list of
     * zero or one entries makes subtitle rows inert.
     */
    public ArrayList<String> subtitleCodes;
    private AudioTrackAdapter audioTrackAdapter;
    /**
     * Same list object the audio adapter was built on, read by the audio click guard in the same
     * way.
     */
    public ArrayList<String> audioTrackCodes;
    /**
     * Set by bindPlayer; both selection methods call into it directly, so clicks rely on
     * bindPlayer having run.
     */
    private AlbumMediaController2 player;

    /**
     * Kept from the constructor to build the list adapters in setTrackList.
     */
    private Context context;

    public LanguageView(Context context)
    {
        this(context, null);
    }

    public LanguageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LanguageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Resolves views by id among this layout's children, so it only finds them once the layout
     * content is inflated; every other method uses these fields afterwards.
     */
    private void initViews()
    {
        LogInfo.log("wuxinrong", "初始化LanguageListView");
        audioTracksTitle = (TextView)findViewById(R.id.language_textview_title_audio_tracks);
        subtitlesTitle = (TextView)findViewById(R.id.language_textview_title_subtitles);

        audioTracksList = (ListView)findViewById(R.id.language_list_view_audio_tracks);
        subtitlesList = (ListView)findViewById(R.id.language_list_view_subtitles);
    }

    /**
     * 方法用途和描述: 语言 音轨选择
     * 
     * @param position
     */
    private void selectAudioTrack(final int position)
    {
        // Comparing with the adapter's index makes a second tap on the current track a no-op
        // before any menu or switching indicator is touched.
        if(position == audioTrackAdapter.getSelectedIndex())
        {// 点击的和之前的一样，直接返回
            return;
        }
        
        final AudioTrackManager atManager = AudioTrackManager.getInstance();
        player.getBottomController().hideMenus();
        player.vipController.showAudioTrackSwitching();
        this.updateSelection(0, position);

        // The code is read from AudioTrackManager's own list at the clicked row, so the adapter's
        // row order has to match that list. An empty code stops here after the row is already
        // marked and the switching indicator shown.
        final String code = atManager.getCodeList().get(position);
        if(TextUtils.isEmpty(code))
        {
            return;
        }
        
        // The manager takes the new code before the player saves its language settings, and
        // subtitle rendering is restarted afterwards.
        atManager.setCode(code);
        player.saveLanguageSettings();
        SubtitleRenderManager.getInstance().restart();
    }

    /**
     * 方法用途和描述: 语言 字幕选择
     * 
     * @param position
     */
    private void selectSubtitle(int position)
    {
        if(subtitleAdapter.getSelectedIndex() == position)
        {// 点击的和之前的一样，直接返回
            LogInfo.log("wuxinrong", "点击的是之前的选项，直接返回");
            return;
        }

        player.vipController.showSubtitleSwitching();

        this.updateSelection(1, position);
        final SubtitleInfoManager siManager = SubtitleInfoManager.getInstance();
        final SubtitleRenderManager srManager = SubtitleRenderManager.getInstance();

        String code = siManager.getCodeList().get(position);
        LogInfo.log("wuxinrong", "LanugageView 设置字幕 code");
        siManager.setCode(code);

        // The last entry of the code list switches subtitles off: with three codes, rows 0 and 1
        // enable rendering and parse the chosen source, while row 2 disables and stops it.
        if(position < siManager.getCodeList().size() - 1)
        {
            srManager.setEnabled(true);

            Uri uri = siManager.getUri();
            // A selected code with no URI stops rendering but leaves it enabled.
            if(uri == null)
            {
                srManager.stop();
            }
            else
            {
                srManager.parse(uri);
            }
        }
        else
        {
            srManager.setEnabled(false);
            srManager.stop();
        }
        player.getBottomController().hideMenus();
       // The unit is MILLISECONDS, so 1000 is one second; the callback runs on the main thread
       // after that delay.
       Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The switching indicator is completed only when a network is available,
                        // but the settings are saved either way.
                        if(NetworkUtils.isNetworkAvailable()){
                            player.vipController.completeSubtitleSwitch();
                        }
                        // 选择字幕成功保存当前<语言>参数
                        LogInfo.log("wuxinrong", "切换字幕成功，保存<语言>参数");
                        player.saveLanguageSettings();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void setListeners()
    {
        audioTracksList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Taps are ignored when the list is null, as before setTrackList, or has fewer
                // than two entries.
                if(audioTrackCodes != null && audioTrackCodes.size() > 1)
                {
                    selectAudioTrack(position);
                }
            }
        });

        subtitlesList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if(subtitleCodes != null && subtitleCodes.size() > 1)
                {
                    selectSubtitle(position);
                }
            }
        });

    }

    /**
     * Index 0 hides the audio title and list, 1 the subtitle ones; any other value does nothing.
     */
    public void hideSection(int which)
    {
        if(which == 0)
        {
            audioTracksTitle.setVisibility(View.GONE);
            audioTracksList.setVisibility(View.GONE);
        }
        else if(which == 1)
        {
            subtitlesTitle.setVisibility(View.GONE);
            subtitlesList.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before setTrackList, showSection, hideSection or any click, because those use
     * the views and listeners set up here.
     */
    public void bindPlayer(AlbumMediaController2 player)
    {
        this.player = player;
        initViews();
        setListeners();
    }

    /**
     * 方法用途和描述: 设置ListView的数据
     * 
     * @param which
     * @param languages
     */
    public void setTrackList(int which, ArrayList<String> languages)
    {
        // Each call builds a fresh adapter over the given list and keeps that same list as the
        // click guard's codes.
        if(which == 0)
        {
            audioTrackCodes = languages;
            audioTrackAdapter = new AudioTrackAdapter(context, languages);
            audioTracksList.setAdapter(audioTrackAdapter);
            audioTrackAdapter.notifyDataSetChanged();
        }
        else if(1 == which)
        {
            subtitleCodes = languages;
            subtitleAdapter = new SubtitleTrackAdapter(context, languages);
            subtitlesList.setAdapter(subtitleAdapter);
            subtitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 方法用途和描述: 音轨 字幕选择时，更新选择状态
     * 
     * @param which
     * @param position
     */
    public void updateSelection(int which, int position)
    {
        // Negative positions and indexes other than 0 or 1 leave both adapters untouched; the
        // matching adapter must already exist from setTrackList.
        if(position >= 0)
        {// 位置小于0时不更新
            if(which == 0)
            {
                audioTrackAdapter.setSelectedIndex(position);
                audioTrackAdapter.notifyDataSetInvalidated();
            }
            else
                if(1 == which)
                {
                    subtitleAdapter.setSelectedIndex(position);
                    subtitleAdapter.notifyDataSetInvalidated();
                }
        }
    }

    public void showSection(int which)
    {
        if(which == 0)
        {
            audioTracksTitle.setVisibility(View.VISIBLE);
            audioTracksList.setVisibility(View.VISIBLE);  
        }
        else if(which == 1)
        {
            subtitlesTitle.setVisibility(View.VISIBLE);
            subtitlesList.setVisibility(View.VISIBLE);
        }
    }
}
