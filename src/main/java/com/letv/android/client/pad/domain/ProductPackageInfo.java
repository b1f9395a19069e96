/*
 * An empty BaseType with no fields or methods of its own.
 */
package com.letv.android.client.pad.domain;

public class ProductPackageInfo implements BaseType {
}
