package com.letv.component.utils;

/**
 * The component library's MD5: the same digests as com.letv.core.utils.MD5.
 */
public class MD5 extends com.letv.core.utils.MD5 {
}
