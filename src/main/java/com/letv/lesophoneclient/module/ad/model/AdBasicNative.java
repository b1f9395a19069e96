/*
 * Wraps one NativeExpressADView as an AdEntity. Instances come only from Builder, whose
 * fromPrototype copies another instance's view before gdtExpressADView optionally replaces it.
 */
package com.letv.lesophoneclient.module.ad.model;

import com.qq.e.ads.nativ.NativeExpressADView;

import ads.AdEntity;

public class AdBasicNative implements AdEntity {


    public NativeExpressADView gdtExpressADView;
    private AdBasicNative(Builder builder) {
        gdtExpressADView = builder.gdtExpressADView;
    }
    public static class Builder {
        private NativeExpressADView gdtExpressADView;

        public AdBasicNative build() {
            return new AdBasicNative(this);
        }
        /**
         * The prototype must be non-null; only the reference is copied, so both instances point at
         * the same view.
         */
        public Builder fromPrototype(AdBasicNative weatherBasic) {
            this.gdtExpressADView = weatherBasic.gdtExpressADView;
            return this;
        }
        public Builder gdtExpressADView(NativeExpressADView gdtExpressADView) {
            this.gdtExpressADView = gdtExpressADView;
            return this;
        }
    }

}
