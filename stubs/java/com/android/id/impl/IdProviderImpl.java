/*
 * Stand-in for Xiaomi's system id provider (com.android.id.impl.IdProviderImpl, a class of the
 * device's system image that no machine here has): the called member, handing out this device's
 * OAID.
 */
package com.android.id.impl;

import android.content.Context;

import stubs.oaid.DeviceIdService;

public class IdProviderImpl {

    public String getOAID(Context context) {
        return DeviceIdService.oaid();
    }
}
