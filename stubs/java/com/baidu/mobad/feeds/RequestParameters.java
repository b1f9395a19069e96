/*
 * Stand-in for the Baidu feed ad SDK (com.baidu.mobad.feeds), which no registry serves: the members
 * the app calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobad.feeds;

public class RequestParameters {
    private int downloadAppConfirmPolicy;

    public int getDownloadAppConfirmPolicy() {
        return downloadAppConfirmPolicy;
    }

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) {
            params.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}
