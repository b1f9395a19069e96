/*
 * Picks an OAID lookup by the manufacturer string from DeviceInfo2 and starts it, returning
 * nothing to the caller. The first two manufacturer matches go through fetchInBackground, which
 * starts a new thread and checks the manufacturer again there to choose the provider. The other
 * two build a provider and call getOaid on the calling thread. A manufacturer that does not match
 * exactly, case included, leads to no lookup.
 */
package oaid;

import android.content.Context;
import device.DeviceInfo2;

public class OaidFetcher {
    /**
     * 按设备厂商获取OAID
     */
    public void fetchOaid(final Context context) {
        //获取华为设备的OAID，在后台线程中执行
        if ("HUAWEI".equals(DeviceInfo2.getManufacturer())) {
            fetchInBackground(context);
            return;
        }
        //获取OPPO设备的OAID，在后台线程中执行
        if ("OPPO".equals(DeviceInfo2.getManufacturer())) {
            fetchInBackground(context);
            return;
        }
        //获取VIVO设备的OAID。
        if ("VIVO".equals(DeviceInfo2.getManufacturer())) {
            VivoIdProvider billboard = new VivoIdProvider(context);
            billboard.getOaid();
            return;
        }
        //获取小米设备的OAID
        if ("XIAOMI".equals(DeviceInfo2.getManufacturer())) {
            XiaomiIdProvider billboard = new XiaomiIdProvider(context);
            billboard.getOaid();
            return;
        }
    }

    private void fetchInBackground(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The check repeats here because one background path serves both manufacturers.
                if ("HUAWEI".equals(DeviceInfo2.getManufacturer())) {
                    HuaweiIdProvider billboard = new HuaweiIdProvider(context);
                    billboard.fetch();
                } else if ("OPPO".equals(DeviceInfo2.getManufacturer())) {
                    OppoIdProvider billboard = new OppoIdProvider(context);
                    billboard.fetch();
                }
            }
        }).start();
    }
}
