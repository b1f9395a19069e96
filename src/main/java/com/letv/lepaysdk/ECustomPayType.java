package com.letv.lepaysdk;

/** The pay mode a custom cashier offers. */
public enum ECustomPayType {
    WX, Alipay
}
