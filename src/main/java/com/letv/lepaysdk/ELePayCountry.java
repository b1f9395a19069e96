package com.letv.lepaysdk;

/** The country whose cashier and pay modes the SDK uses. */
public enum ELePayCountry {
    CN, HK, US, IN, RU
}
