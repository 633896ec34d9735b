/*
 * Checks how a ServiceTracker folds a service list into its ServiceSets state. An expected sid is
 * consumed when its service arrives, and any other service is added to the set. updateServices
 * returns true when something changed.
 */
package app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.device.ServiceInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class ServiceTrackerTest {
    @Test
    public void expectedSidsAreConsumedOtherServicesAddedAndTheChangeReportedOnce() {
        ServiceTracker tracker = new ServiceTracker();
        ServiceSets store = (ServiceSets) tracker.state;
        store.sids.add("a");
        ServiceInfo a = DiscoveryCallbackTest.service("a");
        ServiceInfo b = DiscoveryCallbackTest.service("b");
        assertTrue(tracker.updateServices(new ArrayList<>(Arrays.asList(a, b))));
        assertTrue(store.sids.isEmpty());
        assertEquals(Collections.singleton(b), store.services);
        // A second, empty update changes nothing and so returns false.
        assertFalse(tracker.updateServices(new ArrayList<>()));
    }
}
