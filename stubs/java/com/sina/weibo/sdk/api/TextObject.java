/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which the registry here does not serve: the text
 * of a post.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
