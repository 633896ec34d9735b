/*
 * matches lets a service through unless the criteria name a different sid. equals and hashCode
 * follow the criteria map, so filters with equal maps act as the same key.
 */
package filter;

import app.device.ServiceInfo;
import java.util.HashMap;
import java.util.Objects;

/** Which services a callback wants to hear of: the "sid" entry, when given, names the one service. */
public final class ServiceFilter {
    public final HashMap<String, String> criteria;

    public ServiceFilter(HashMap<String, String> criteria) {
        this.criteria = criteria;
    }

    public boolean matches(ServiceInfo service) {
        // A null map or a missing sid entry matches every service.
        String sid = criteria == null ? null : criteria.get("sid");
        return sid == null || sid.equals(service.sid);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceFilter && Objects.equals(criteria, ((ServiceFilter) o).criteria);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(criteria);
    }
}
