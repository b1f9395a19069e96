/*
 * Binds a list of program entries into RecyclerView rows and labels each row by comparing it with
 * the program currently on air. The host passes the raw list to the constructor. It can then set
 * the current program, the booking list and a click listener through setters. These fields are
 * read on each bind, so a setter only affects rows bound after it. onBindViewHolder picks one
 * label state from the id match, the list type and the two parsed times. For WEISHI rows in the
 * future it asks isBooked whether a matching booking exists. Row clicks are passed to the listener
 * with the bound entry and its position.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.view.ProgramsListFloatView;
import com.letv.core.bean.CurrentProgram;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.bean.PushBookLive;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

/**
 * Description: 直播的节目列表Adapter
 * 包含轮播，卫视
 */
public class LiveProgramListFloatViewAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Raw list; each element is cast to ProgramEntity on bind, so any other element type throws
     * ClassCastException there.
     */
    private ArrayList programs;
    /**
     * Booking records read only by isBooked; while null, no row shows the booked label.
     */
    private ArrayList<PushBookLive> bookLives;
    /**
     * While null, onBindViewHolder skips the status labels and the thumbnail download and only
     * applies the non-playing marker styling.
     */
    private CurrentProgram currentProgram;
    private ItemClickListener listener;
    /**
     * Chooses which past and future labels apply; only LUNBO and WEISHI have their own branches,
     * and any other value reaches the unlabelled branch unless the id matches.
     */
    private ProgramsListFloatView.ProgramListType channelType;

    /**
     * Receives the entry and the position it had when its row was last bound.
     */
    public interface ItemClickListener{
        public void onItemClick(ProgramEntity program, int position);
    }

    public LiveProgramListFloatViewAdapter(Context context, ProgramsListFloatView.ProgramListType channelType, ArrayList programs){
        this.context = context;
        this.channelType =channelType;
        this.programs = programs;
    }

    /**
     * Keeps only the first 16 characters so that values differing only after that point compare
     * equal; a 19-character value loses characters 17 to 19, while null, empty or shorter strings
     * are returned unchanged.
     */
    private String trimTime(String time) {
       if(!TextUtils.isEmpty(time) && time.length()>16) {
           return time.substring(0,16);
       }
       return time;
    }

    /**
     * Returns true at the first booking whose trimmed play time, programName and id all equal the
     * arguments; a null or empty booking list gives false. Each loop pass logs the three compared
     * pairs.
     */
    public boolean isBooked(String beginTime, String title, String id){
        if(bookLives==null){
            return false;
        }
        //判断是否预约了这些view
        for (int i = 0; i < bookLives.size(); i++) {
            LogInfo.log("new_live", i + " beginTime = " + trimTime(beginTime) + " , booklive time = " + trimTime(bookLives.get(i).play_time));
            LogInfo.log("new_live", i + " title = " + title + " , mBookLives title = " + bookLives.get(i).programName);
            LogInfo.log("new_live", i + " id = " + id + " , mBookLives id = " + bookLives.get(i).id);
            // All three must match, so the same title at another time or under another id does not
            // count as booked.
            if (trimTime(bookLives.get(i).play_time).equals(trimTime(beginTime))
                    && bookLives.get(i).programName.equals(title) && bookLives.get(i).id.equals(id)) {
                LogInfo.log("new_live", "预约了"+title);
                return true;
            }
        }
        LogInfo.log("new_live", "没有预约这些view");
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProgramViewHolder programHolder = (ProgramViewHolder) holder;
        // The position indexes the raw list directly, so the list must not change size unless the
        // adapter is notified.
        final ProgramEntity programEntity = (ProgramEntity) programs.get(position);
        if(currentProgram != null){
            // Both times are parsed to milliseconds only to order them in the branches below; the
            // displayed time is formatted separately.
            long playTimemillion = LetvTools.formTimeToMillion(programEntity.playTime);
            long currentTimemillion = LetvTools.formTimeToMillion(currentProgram.time);
            // The id match is tested first, so the on-air row gets the playing label even if its
            // time would place it in the past or the future. Each branch sets every styled
            // property because holders are recycled and would otherwise keep a previous row's
            // look.
            if (programEntity.id.equals(currentProgram.id)) {
                LogInfo.log("pjf", programEntity.title+"  正在播放  "+position);
                programHolder.status.setText(context.getResources().getString(R.string.live_program_status_playing));
                programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                programHolder.status.setPadding(0,0,UIsUtils.dipToPx(4),0);
                LogInfo.log("wk666", UIsUtils.dipToPx(7)+"------");
                programHolder.statusLiveBg.setVisibility(View.VISIBLE);
                programHolder.currentVideoImg.setVisibility(View.VISIBLE);
                programHolder.episodeImg.setImageResource(R.drawable.live_program_list_current_episode);
                programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));
            } else if ((channelType == ProgramsListFloatView.ProgramListType.LUNBO)&&(currentTimemillion > playTimemillion)) {
                LogInfo.log("pjf", programEntity.title+"  轮播-回看  "+position);
                programHolder.status.setText(context.getResources().getString(R.string.live_program_status_history));
                programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.letv_color_5895ed));
                programHolder.status.setPadding(UIsUtils.dipToPx(3),UIsUtils.dipToPx(1),UIsUtils.dipToPx(3),UIsUtils.dipToPx(1));
                programHolder.statusLiveBg.setVisibility(View.INVISIBLE);
                programHolder.currentVideoImg.setVisibility(View.INVISIBLE);
                programHolder.episodeImg.setImageResource(R.drawable.live_program_list_other_episode);
                programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
            } else if ((channelType == ProgramsListFloatView.ProgramListType.WEISHI)&&(currentTimemillion > playTimemillion)) {
                LogInfo.log("pjf", programEntity.title+"  卫视-已结束  "+position);
                programHolder.status.setText(context.getResources().getString(R.string.live_program_status_over));
                programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.letv_color_ff888888));
                programHolder.status.setPadding(UIsUtils.dipToPx(3),UIsUtils.dipToPx(1),UIsUtils.dipToPx(3),UIsUtils.dipToPx(1));
                programHolder.statusLiveBg.setVisibility(View.INVISIBLE);
                programHolder.currentVideoImg.setVisibility(View.INVISIBLE);
                programHolder.episodeImg.setImageResource(R.drawable.live_program_list_other_episode);
                programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
            } else if ((channelType == ProgramsListFloatView.ProgramListType.LUNBO)&&(playTimemillion > currentTimemillion)) {
                LogInfo.log("pjf", programEntity.title+"  轮播-抢先看  "+position);
                programHolder.status.setText(context.getResources().getString(R.string.live_program_status_furture));
                programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.letv_color_5895ed));
                programHolder.status.setPadding(UIsUtils.dipToPx(3),UIsUtils.dipToPx(1),UIsUtils.dipToPx(3),UIsUtils.dipToPx(1));
                programHolder.statusLiveBg.setVisibility(View.INVISIBLE);
                programHolder.currentVideoImg.setVisibility(View.INVISIBLE);
                programHolder.episodeImg.setImageResource(R.drawable.live_program_list_other_episode);
                programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
            } else if ((channelType == ProgramsListFloatView.ProgramListType.WEISHI)&&(playTimemillion > currentTimemillion)) {
                LogInfo.log("pjf", programEntity.title+"  卫视-可预约  "+position);
                // The current program's channelId is the value compared with each booking's id.
                if (isBooked(programEntity.playTime, programEntity.title, currentProgram.channelId)) {
                    programHolder.status.setText(context.getResources().getString(R.string.live_program_status_booked));
                    programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.letv_color_5895ed));
                }else{
                    programHolder.status.setText(context.getResources().getString(R.string.live_program_status_canbook));
                    programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.letv_color_5895ed));
                }
                programHolder.currentVideoImg.setVisibility(View.INVISIBLE);
                programHolder.statusLiveBg.setVisibility(View.INVISIBLE);
                programHolder.status.setPadding(UIsUtils.dipToPx(3),UIsUtils.dipToPx(1),UIsUtils.dipToPx(3),UIsUtils.dipToPx(1));
                programHolder.episodeImg.setImageResource(R.drawable.live_program_list_other_episode);
                programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
            }else{
                LogInfo.log("pjf", programEntity.title + "  其他");
                programHolder.status.setText("");
                programHolder.status.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                programHolder.currentVideoImg.setVisibility(View.INVISIBLE);
                programHolder.status.setPadding(UIsUtils.dipToPx(3),UIsUtils.dipToPx(1),UIsUtils.dipToPx(3),UIsUtils.dipToPx(1));
                programHolder.statusLiveBg.setVisibility(View.INVISIBLE);
                programHolder.episodeImg.setImageResource(R.drawable.live_program_list_other_episode);
                programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
            }
            // The thumbnail is requested only when a current program is set.
            ImageDownloader.getInstance().download(programHolder.image, programEntity.viewPic);
        }else {
            // Without a current program, only the marker images, padding and time color are set to
            // the non-playing look.
            programHolder.currentVideoImg.setVisibility(View.INVISIBLE);
            programHolder.status.setPadding(UIsUtils.dipToPx(3),UIsUtils.dipToPx(1),UIsUtils.dipToPx(3),UIsUtils.dipToPx(1));
            programHolder.statusLiveBg.setVisibility(View.INVISIBLE);
            programHolder.episodeImg.setImageResource(R.drawable.live_program_list_other_episode);
            programHolder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
        }
        programHolder.name.setText(programEntity.title);
        programHolder.time.setText(LetvTools.formTimeToDay(context, programEntity.playTime));
        // A new listener is attached on every bind and captures this bind's entry and position;
        // listener is checked at click time, so one set after binding still receives clicks.
        programHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(programEntity, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_lunbo_program, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read here.
        return programs.size();
    }

    /**
     * Takes effect on the next bind, because no refresh is triggered here.
     */
    public void setBookLives(ArrayList<PushBookLive> bookLives){
        this.bookLives = bookLives;
    }

    /**
     * Like setBookLives, this does not rebind visible rows; only later binds see the new program.
     */
    public void setCurrentProgram(CurrentProgram currentProgram){
        this.currentProgram = currentProgram;
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Inner holder that looks up the row views once, so each bind only updates them.
     */
    private class ProgramViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TextView status;
        public TextView name;
        public TextView time;
        //正在播放时显示
        public ImageView currentVideoImg;
        //每个集数前面显示的图标
        public ImageView episodeImg;
        //正在播放显示的背景image
        public ImageView statusLiveBg;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.item_live_program_img);
            status = (TextView)itemView.findViewById(R.id.item_live_program_status);
            name = (TextView)itemView.findViewById(R.id.item_live_program_name);
            time = (TextView)itemView.findViewById(R.id.item_live_program_time);
            currentVideoImg = (ImageView)itemView.findViewById(R.id.live_program_list_current_video_img);
            episodeImg = (ImageView)itemView.findViewById(R.id.live_program_list_episode_img);
            statusLiveBg = (ImageView)itemView.findViewById(R.id.live_program_list_status_live_bg);
        }
    }

}
