/*
 * Three-value enum with the constants CN, HK and US.
 */
package com.letv.lepaysdk;


public enum ETypeCY {
    CN, HK, US;
}
