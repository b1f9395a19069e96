/*
 * Status values LetvAsyTask puts in results: -1 fail, 1 ok.
 */
package com.letv.core.leprovider;

public class ProviderConstants {
    public static int STATUS_FAIL = -1;
    public static int STATUS_OK = 1;
}
