/*
 * Stand-in for the Facebook share SDK (com.facebook.share), which is not served here: the result of
 * a share, the id of the post.
 */
package com.facebook.share;

public interface Sharer {

    class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        public String getPostId() {
            return mPostId;
        }
    }
}
