package com.letv.core.utils;

import android.text.TextUtils;

/**
 * Tells whether the system (EUI) release, read from SystemUtil.getRomVersion() (for example
 * "5.5.210D"), is at least the lowest release that a feature needs. The letter at the end names the
 * release line (D, E or S); each line has its own lowest release.
 */
public class EUIVersionUtil {

    /**
     * @param versionD lowest release of the D line, for example "5.0.165D"
     * @param versionE lowest release of the E line
     * @param versionS lowest release of the S line
     * @return false on a system that is not EUI, on another line, or on a lower release
     */
    public static boolean isSupportTheVersion(String versionD, String versionE, String versionS) {
        String rom = SystemUtil.getRomVersion();
        if (TextUtils.isEmpty(rom)) {
            return false;
        }
        rom = rom.trim();
        char line = Character.toUpperCase(rom.charAt(rom.length() - 1));
        String lowest = line == 'D' ? versionD : line == 'E' ? versionE : line == 'S' ? versionS : null;
        return lowest != null && compare(rom, lowest) >= 0;
    }

    /** Compares the dotted numbers of two releases, part by part; the line letter is left out. */
    private static int compare(String a, String b) {
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? toInt(pa[i]) : 0;
            int y = i < pb.length ? toInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
