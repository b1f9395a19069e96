/*
 * Holds one process-wide LeSoJumpListener in a static field; setLesoJumpListener replaces it,
 * clear nulls it, and the getter returns null until one is set.
 */
package com.letv.lesophoneclient.common.route;

public class LesoJumpUtil {
    private static LeSoJumpListener lesoJumpListener;

    public static void clear() {
        lesoJumpListener = null;
    }

    public static LeSoJumpListener getLesoJumpListener() {
        return lesoJumpListener;
    }

    public static void setLesoJumpListener(LeSoJumpListener mlesoJumpListener) {
        lesoJumpListener = mlesoJumpListener;
    }
}
