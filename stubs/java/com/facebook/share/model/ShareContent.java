/*
 * Stand-in for the Facebook share SDK (com.facebook.share), which is not served here: what a share
 * dialog posts.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
