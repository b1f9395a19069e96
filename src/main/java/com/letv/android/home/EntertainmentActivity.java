/*
 * Shows an entertainment screen whose nav bar title comes from a string resource; one text button
 * posts a message on the app's message bus and the left nav icon closes the screen. The views are
 * looked up and wired in onCreate once the layout is inflated.
 */
package com.letv.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

public class EntertainmentActivity extends LetvBaseActivity implements View.OnClickListener {

    private ImageView leftNavButton;
    private TextView titleView;
    private TextView customButton;

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * activity_entertainment layout; both clickable views use this activity as their listener.
     */
    private void initViews(){
        titleView = (TextView) findViewById(R.id.common_nav_title);
        titleView.setText(R.string.entertainment_custom);
        customButton = (TextView) findViewById(R.id.lzxTextView);
        customButton.setOnClickListener(this);
        leftNavButton = (ImageView) findViewById(R.id.common_nav_left);
        leftNavButton.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
       if(v.getId() == R.id.lzxTextView){
           // Sends a message with id 15006 and no data through the shared message manager;
           // whatever handler is registered for that id decides what happens.
           LeMessageManager.getInstance().dispatchMessage(mContext,new LeMessage(15006));
       }else if(v.getId() == R.id.common_nav_left){
           finish();
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment);
        initViews();
    }

    public static void start(Context context){
        // A null context is ignored and no activity is started.
        if(context != null){
            Intent intent = new Intent(context,EntertainmentActivity.class);
            context.startActivity(intent);
        }
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return EntertainmentActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }
}
