/*
 * Stand-in for the Facebook share SDK (com.facebook.share), which is not served here: a link post
 * with its title and description.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {
    private String mContentTitle;
    private String mContentDescription;
    private Uri mContentUrl;

    public String getContentTitle() {
        return mContentTitle;
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    public Uri getContentUrl() {
        return mContentUrl;
    }

    public static class Builder {
        private final ShareLinkContent mContent = new ShareLinkContent();

        public Builder setContentTitle(String title) {
            mContent.mContentTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            mContent.mContentDescription = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            mContent.mContentUrl = url;
            return this;
        }

        public ShareLinkContent build() {
            return mContent;
        }
    }
}
