package com.letv.android.client.letvplayrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.android.client.letvplayrecord.fragment.MyRecordBaseFragment;
import com.letv.android.client.letvplayrecord.fragment.MyShortLongVideoFragment;
import com.letv.android.client.letvplayrecord.fragment.MyShortVideoFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * 播放记录: hosts one record list, chosen by the extra "pageId" of MyPlayRecordActivityConfig
 * (3: MyShortLongVideoFragment; otherwise MyShortVideoFragment). The title bar's edit button
 * tells the list to enter or leave edit mode (state 101, mIsDelete).
 */
public class MyPlayRecordActivity extends WrapActivity {

    private final RecordObservable recordObservable = new RecordObservable();
    private TextView editButton;
    private MyRecordBaseFragment recordFragment;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_play_record);
        editButton = (TextView) findViewById(R.id.record_edit);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        if (getIntent().getIntExtra("pageId", 0) == 3) {
            recordFragment = new MyShortLongVideoFragment();
        } else {
            recordFragment = new MyShortVideoFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content, recordFragment, recordFragment.getTagName()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordFragment.refreshLoginState();
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        editButton.setText(editMode ? R.string.cancel : R.string.btn_text_edit);
        Bundle bundle = new Bundle();
        bundle.putInt("state", 101);
        bundle.putBoolean("mIsDelete", editMode);
        recordObservable.send(bundle);
    }

    /** The edit button shows while the list holds records; with none left the edit mode ends. */
    public void setEditButtonEnabled(boolean enabled) {
        editButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled && editMode) {
            setEditMode(false);
        }
    }

    public void addRecordObserver(Observer observer) {
        recordObservable.addObserver(observer);
    }

    public void removeRecordObserver(Observer observer) {
        recordObservable.deleteObserver(observer);
    }

    @Override
    public String getActivityName() {
        return MyPlayRecordActivity.class.getName();
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    private static class RecordObservable extends Observable {
        void send(Bundle bundle) {
            setChanged();
            notifyObservers(bundle);
        }
    }
}
