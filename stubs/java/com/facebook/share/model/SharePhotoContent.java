/*
 * Stand-in for the Facebook share SDK (com.facebook.share), which is not served here: a photo post.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> mPhotos = new ArrayList<SharePhoto>();

    public List<SharePhoto> getPhotos() {
        return mPhotos;
    }

    public static class Builder {
        private final SharePhotoContent mContent = new SharePhotoContent();

        public Builder addPhoto(SharePhoto photo) {
            mContent.mPhotos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return mContent;
        }
    }
}
