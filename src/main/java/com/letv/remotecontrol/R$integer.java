/*
 * Holds five named int constants in the Android R.integer style; each one is a compile-time
 * constant that is inlined where it is used.
 */
package com.letv.remotecontrol;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int status_bar_notification_info_maxnum = 2131361850;

    private R$integer() {
    }
}
