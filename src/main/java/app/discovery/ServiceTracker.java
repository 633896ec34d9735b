/*
 * Tracks services through a ServiceSets state: updateServices drops sids it already holds and adds
 * the other services.
 */
package app.discovery;

import app.device.ServiceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ServiceTracker {
	public Object state;
	public boolean changed;

	public ServiceTracker() {
		synchronized (this) {
			this.state = new ServiceSets(0);
			this.changed = false;
		}
	}

	/**
	 * Returns true exactly when the list is non-empty, because changed is set for every element
	 * and cleared before returning; e.g. an empty list gives false.
	 */
	public final synchronized boolean updateServices(ArrayList services) {
		Iterator iterator = services.iterator();

		while (iterator.hasNext()) {
			ServiceInfo service = (ServiceInfo) iterator.next();
			if (((Set) ((ServiceSets) this.state).sids).contains(service.sid)) {
				((Set) ((ServiceSets) this.state).sids).remove(service.sid);
			} else {
				((Set) ((ServiceSets) this.state).services).add(service);
			}
			this.changed = true;
		}

		if (this.changed) {
			this.changed = false;
			return true;
		} else {
			return false;
		}
	}
}
