/*
 * Stand-in for the Facebook share SDK (com.facebook.share), which is not served here: one picture of
 * a photo post, with its caption.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    private Bitmap mBitmap;
    private String mCaption;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getCaption() {
        return mCaption;
    }

    public static class Builder {
        private final SharePhoto mPhoto = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            mPhoto.mBitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption) {
            mPhoto.mCaption = caption;
            return this;
        }

        public SharePhoto build() {
            return mPhoto;
        }
    }
}
