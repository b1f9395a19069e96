/*
 * Stand-in for Android's internal com.android.internal.policy.PolicyManager (removed from the
 * platform after API 22; the media controllers call it). It makes the same window the platform
 * made: a PhoneWindow for the context. Only the member that the app calls.
 */
package com.android.internal.policy;

import android.content.Context;
import android.view.Window;

public final class PolicyManager {
    private PolicyManager() {
    }

    public static Window makeNewWindow(Context context) {
        return new PhoneWindow(context);
    }
}
