/*
 * Collects optional request parameters in a string map through a builder, storing each under a
 * fixed key and dropping null or empty values.
 */
package com.letv.sdk.upgrade.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class UpgradeExtraParameters {

    private static final String LANGCODE = "langcode";
    private static final String WCODE = "wcode";
    private static final String COUNTRY_AREA = "countryArea";
    private static final String SALES_AREA = "salesArea";
    private static final String TOKEN = "token";
    private static final String UID = "uid";

    @NonNull
    private HashMap<String, String> hashMap;

    /**
     * Leaves hashMap unset until setHashMap is called.
     */
    public UpgradeExtraParameters() {
    }

    /**
     * Takes the builder's map itself rather than a copy, so setters called on the same builder
     * after build still change this object's map.
     */
    private UpgradeExtraParameters(Builder builder) {
        this.hashMap = builder.hashMap;
    }

    /**
     * Returns the live map, so changes made to it show up in this object.
     */
    @NonNull
    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(@NonNull HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public static class Builder {

        private HashMap<String, String> hashMap = new HashMap<>();

        /**
         * Null or empty values are skipped, so any existing entry for that key is kept; a
         * non-empty value replaces it.
         */
        private void put(String key, String value) {
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(key, value);
            }
        }

        public UpgradeExtraParameters build() {
            return new UpgradeExtraParameters(this);
        }

        public Builder setCountryArea(String countryArea) {
            put(COUNTRY_AREA, countryArea);
            return this;
        }

        public Builder setLangcode(String langcode) {
            put(LANGCODE, langcode);
            return this;
        }

        public Builder setSalesArea(String salesArea) {
            put(SALES_AREA, salesArea);
            return this;
        }

        public Builder setToken(String token) {
            put(TOKEN, token);
            return this;
        }

        public Builder setUid(String uid) {
            put(UID, uid);
            return this;
        }

        public Builder setWcode(String wcode) {
            put(WCODE, wcode);
            return this;
        }
    }
}
