/*
 * Holds four ad strings that are filled through the nested Builder. build() copies the builder's
 * current values into a new AdBean. fromPrototype loads an existing bean's values, so a variant
 * can be made by overriding a few setters before building. The bean's fields are public and
 * non-final, so a built instance can still be edited directly.
 */
package com.letv.lesophoneclient.module.search.model;

/**
 * 主題:广告
 */
public class AdBean {
    private static final long serialVersionUID = -4492535353456124841L;
    public String url;
    public String title;
    public String titleEx;
    public String url_click;

    private AdBean(Builder builder) {
        url = builder.url;
        title = builder.title;
        titleEx = builder.titleEx;
        url_click = builder.url_click;
    }


    public static class Builder {
        private String url;
        private String title;
        private String titleEx;
        private String url_click;

        public Builder() {

        }

        /**
         * Overwrites all four builder fields, including any already set, so call it before the
         * individual setters. A null prototype throws NullPointerException.
         */
        public Builder fromPrototype(AdBean prototype) {
            this.url = prototype.url;
            this.title = prototype.title;
            this.titleEx = prototype.titleEx;
            this.url_click = prototype.url_click;
            return this;
        }

        public AdBean build() {
            AdBean adBean = new AdBean(this);
            return adBean;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleEx(String titleEx) {
            this.titleEx = titleEx;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder url_click(String url_click) {
            this.url_click = url_click;
            return this;
        }
    }
}
