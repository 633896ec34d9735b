/*
 * Forwards a tap on a device row to the adapter's listener with the device at the row's position,
 * unless the adapter has clicks turned off.
 */
package app.devices;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;

public final class DeviceClickListener implements View.OnClickListener {

    public final DeviceListAdapter adapter;
    public final int position;

    public DeviceClickListener(DeviceListAdapter deviceListAdapter, int i) {
        this.adapter = deviceListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeviceListAdapter deviceListAdapter = this.adapter;
        // Read on every tap, so setting clickDisabled also affects listeners already attached to
        // rows.
        if (deviceListAdapter.clickDisabled) {
            return;
        }
        // The position was fixed at bind time; this lookup throws if the list has since shrunk
        // below it.
        ConnectableDevice device = deviceListAdapter.devices.get(this.position);
        ((com.applovin.impl.sdk.ad.e_2) deviceListAdapter.listener).e(device);
    }
}
