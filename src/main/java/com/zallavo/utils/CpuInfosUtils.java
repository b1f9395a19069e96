package com.zallavo.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The device's CPU, as the play report gives it.
 */
public class CpuInfosUtils {
    private static final String MAX_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    /** The first core's highest clock in kHz, or "" where the system does not tell it. */
    public static String getMaxCpuFrequence() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(MAX_FREQ_FILE));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
