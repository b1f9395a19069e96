package com.letv.core.pagecard;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for the views that the page card layouts build, as View.generateViewId gives them: values
 * from 1 up to 0x00FFFFFF, which never clash with the ids aapt makes (0x7Fxxxxxx).
 */
public class GenerateViewId {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
