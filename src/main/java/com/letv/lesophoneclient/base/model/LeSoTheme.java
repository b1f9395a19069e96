package com.letv.lesophoneclient.base.model;

/**
 * The theme of the screen created last: 0 white, 1 black.
 */
public class LeSoTheme {
    public static int background = 0;
}
