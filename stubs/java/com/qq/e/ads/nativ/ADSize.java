/*
 * Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the members the app calls.
 * Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.qq.e.ads.nativ;

/** Width and height in dp of a template ad; -2 lets the SDK choose. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
