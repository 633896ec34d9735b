/*
 * Shows Connect SDK devices in a RecyclerView, one row per entry of the list passed in, and
 * reports a chosen device to a single listener. Each bound row gets a DeviceClickListener for its
 * position, which reads devices and clickDisabled from this adapter when tapped. As a
 * ConnectableDeviceListener it forwards only onDeviceReady to that same listener, and the other
 * device callbacks do nothing. onCreateViewHolder overwrites the context field with the parent's
 * context each time it makes a holder.
 */
package app.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewbindings.DeviceItemBinding;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.fendalio.stick.tv.remote.control.R;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter implements ConnectableDeviceListener {
    public Context context;
    /**
     * When true, row taps are ignored; DeviceClickListener checks it on each tap.
     */
    public boolean clickDisabled = false;
    /**
     * Stored as given and not copied, so the caller's later edits to the list show here once the
     * adapter is notified.
     */
    public final ArrayList<ConnectableDevice> devices;
    public final DeviceSelectionListener listener;

    /**
     * Keeps the row binding so binding can reach the icon, animation and name views without
     * looking them up.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final DeviceItemBinding binding;

        public DeviceViewHolder(DeviceItemBinding deviceItemBinding) {
            super(deviceItemBinding.rootLayout);
            this.binding = deviceItemBinding;
        }
    }

    public interface DeviceSelectionListener {
    }

    public DeviceListAdapter(com.applovin.impl.sdk.ad.e_2 deviceSelectionListener, ArrayList arrayList) {
        this.devices = arrayList;
        this.listener = deviceSelectionListener;
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> list, List<String> list2) {
    }

    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
    }

    /**
     * A ready device goes through the same call as a row tap, and both pass only the device.
     */
    @Override
    public void onDeviceReady(ConnectableDevice connectableDevice) {
        ((com.applovin.impl.sdk.ad.e_2) this.listener).e(connectableDevice);
    }

    @Override
    public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService, DeviceService.PairingType pairingType) {
    }

    @Override
    public final int getItemCount() {
        return devices.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        ArrayList<ConnectableDevice> arrayList = this.devices;
        // A position past the end is skipped, which leaves a reused holder with its old text and
        // click listener.
        if (i <= arrayList.size() - 1) {
            // Every bound row shows the connected icon and hides the connecting animation.
            deviceViewHolder.binding.connectedIcon.setVisibility(View.VISIBLE);
            deviceViewHolder.binding.connectingAnimation.setVisibility(View.GONE);
            // The label joins friendly name and service id, so a name Living Room with id DLNA
            // reads "Living Room - DLNA".
            String str = arrayList.get(i).getFriendlyName() + " - " + arrayList.get(i).getServiceId();
            deviceViewHolder.binding.nameText.setText(str);
            // A fresh listener is made on each bind, so a recycled holder clicks through to the
            // position it was last bound to.
            deviceViewHolder.itemView.setOnClickListener(new DeviceClickListener(this, i));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        this.context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DeviceViewHolder(DeviceItemBinding.bind(from.inflate(R.layout.item_device, viewGroup, false)));
    }
}
