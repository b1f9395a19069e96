package com.letv.android.client.letvmine.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The followed stars of leading builds for a user who is not signed in: the follow list in its
 * leading form (MyFollowActivity with isleading and the star type), which asks the user to sign in.
 */
public class LeadingMyFollowActivity extends MyFollowActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LeadingMyFollowActivity.class);
        intent.putExtra("isleading", true);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }
}
