/*
 * Runnable that restarts the mDNS search when the local device's account hint changes, by
 * comparing the hint held by the session with that of the DeviceInfo it was built with.
 */
package app.jmdns;

import app.text.StringUtils;
import app.device.DeviceInfo;
import app.util.Logger;

public final class ResetSearchTask implements Runnable {
    public final JmdnsManager manager;
    public final DeviceInfo deviceInfo;

    public ResetSearchTask(JmdnsManager manager, DeviceInfo deviceInfo) {
        this.manager = manager;
        this.deviceInfo = deviceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (jmdnsManager.started) {
            JmdnsManager.Session session = jmdnsManager.session;
            DeviceInfo deviceInfo = this.deviceInfo;
            // Equal hints leave the session untouched, including its DeviceInfo; a change, for
            // example from "x" to "y", stores the new DeviceInfo and calls startSearch again.
            if (!StringUtils.areEqual(session.deviceInfo.accountHint, deviceInfo.accountHint)) {
                Logger.info("JmdnsManager", "resetSearch(): account hint was=" + session.deviceInfo.accountHint + " now=" + deviceInfo.accountHint + " last search=" + session.searchType, null);
                session.deviceInfo = deviceInfo;
                session.startSearch();
                return;
            }
            return;
        }
        Logger.warning("JmdnsManager", "Out of Order resetSearch call. This should not happen", null);
    }
}
