/*
 * Turns JmDNS events for peer services into discovered devices. serviceAdded parses the service
 * name into an MdnsRecord and compares it with any stored record for the same service id and uuid.
 * Unless the peer is complete, unchanged and still known, it asks the manager to resolve the
 * service. serviceResolved converts the resolved info, and onServiceResolved builds a DeviceInfo
 * and a DeviceManager ServiceInfo from the TXT attributes. It then fetches the peer's services by
 * exchange or by known hash, and reports new or changed results to the ExplorerManager listener.
 * All callbacks share the record store, keyed by service name and locked on itself.
 */
package app.jmdns;

import android.database.Cursor;
import android.util.Log;

import app.device.EnumMasks;
import app.text.StringUtils;
import app.container.ServiceContainer;
import app.device.DescriptionFlag;
import app.device.DeviceInfo;
import app.device.DeviceServiceList;
import app.device.Route;
import app.device.ServiceInfo;
import app.discovery.DiscoveryHost;
import app.discovery.DiscoveryStore;
import app.discovery.ExplorerManager;
import app.discovery.ExplorerInfo;
import app.discovery.DiscoveryUtil;
import app.dns.ResolvedService;
import app.dns.ServiceDetails;
import app.helper.DeviceAddressHelper;
import app.mdns.MdnsAttributes;
import app.storage.HashServicesProvider;
import app.runtime.ServiceRuntime;
import app.storage.DatabaseHandle;
import app.store.RecordStore;
import app.text.MessageFormatter;
import app.util.Logger;
import app.common.ServiceUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

public final class MdnsServiceHandler implements ServiceListener {
    /**
     * Last service list reported for each device uuid; each new result is compared with it so the
     * listener hears only about new or changed devices.
     */
    public final HashMap devices = new HashMap<>();
    public final ExplorerInfo explorer;
    public final JmdnsManager manager;
    public final DiscoveryHost discoveryHost;
    public final DiscoveryStore discoveryStore;
    /**
     * Records keyed by service name. States set here are 3 (fetch services by exchange), 2 (hash
     * already in the local database, so try a hash sync first) and 1 (resolution handled).
     */
    public final RecordStore recordStore;

    public MdnsServiceHandler(ExplorerInfo explorer, JmdnsManager manager, DiscoveryHost discoveryHost) {
        this.explorer = explorer;
        this.manager = manager;
        this.discoveryHost = discoveryHost;
        // The host must be an ExplorerManager or this cast throws ClassCastException; the store it
        // holds is used to look up already known devices.
        this.discoveryStore = ((ExplorerManager) discoveryHost).discoveryStore;
        this.recordStore = new RecordStore();
    }

    /**
     * Decides whether an added service still needs resolving. It returns the stored DeviceInfo
     * when the peer is complete, has the same hash and sequence, and is present in the
     * DiscoveryStore. Every other path returns null after setting the new record's state, and an
     * unknown record is also stored.
     */
    public final DeviceInfo handleServiceAdded(String serviceName) {
        String logTag = MessageFormatter.concat("processServiceAdded ", serviceName);
        MdnsRecord record = MdnsRecord.parse(serviceName);
        // A name that MdnsRecord.parse cannot read throws here; serviceAdded catches the exception
        // and ignores that service.
        if (record == null) {
            throw new IllegalArgumentException(String.format("Could not create a mdns record. Service Name: %s", serviceName));
        }
        MdnsRecord other;
        synchronized (this.recordStore) {
            String serviceId;
            synchronized (record) {
                serviceId = record.serviceId;
            }
            String uuid;
            synchronized (record) {
                uuid = record.uuid;
            }
            // Looks for a stored record with the same service id and uuid as the parsed one.
            other = this.recordStore.find(serviceId, uuid);
        }
        if (other != null) {
            boolean complete;
            synchronized (other) {
                complete = other.complete;
            }
            String otherHash;
            synchronized (other) {
                otherHash = other.hash;
            }
            String hash;
            synchronized (record) {
                hash = record.hash;
            }
            // The announced values are compared with the stored ones; for example, a stored hash
            // "h" with sequence 4 against an announced "h" with sequence 5 gives sameHash true and
            // sameSequence false.
            boolean sameHash = otherHash.equals(hash);
            int sequence;
            synchronized (record) {
                sequence = record.sequence;
            }
            boolean sameSequence;
            synchronized (other) {
                sameSequence = sequence == other.sequence;
            }
            String queryHash;
            synchronized (record) {
                queryHash = record.hash;
            }
            // Checks whether the advertised hash is already stored in the local hash database
            boolean hashKnown = false;
            // With no container, hashKnown stays false and nothing is logged. A query error is
            // logged and also leaves it false, and a row counts only when its hash column is not
            // blank.
            ServiceContainer container = ServiceRuntime.getContainer();
            if (container != null) {
                DatabaseHandle database = container.getFeature(HashServicesProvider.class).getDatabase();
                if (database != null) {
                    Cursor cursor = null;
                    try {
                        cursor = database.db.query("hashservices", new String[]{"hash"},
                                "hash=?", new String[]{queryHash}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            hashKnown = !StringUtils.isBlank(cursor.getString(0));
                        }
                    } catch (Exception e) {
                        Logger.warning("AndroidHashServicesProvider", "Fail to query database", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    Logger.info("DiscoveryStore", "hash service provider doesn't exist", null);
                }
            }
            // A complete record with the same hash either returns early or is marked for a full
            // exchange; any other known record is marked by whether the database knows its hash.
            if (complete && sameHash) {
                // Same content hash but a new sequence number: the stored record is updated from
                // the new one, and state 3 forces a full service exchange.
                if (!sameSequence) {
                    Logger.info("JmdnsServiceManager", logTag + " Known record, different sequence.", null);
                    this.recordStore.update(other, record);
                    record.state = 3;
                } else {
                    String uuid;
                    synchronized (record) {
                        uuid = record.uuid;
                    }
                    DeviceInfo deviceInfo = this.discoveryStore.getDeviceInfo(uuid, false);
                    if (deviceInfo != null) {
                        Logger.info("JmdnsServiceManager", logTag + " Known record, in DiscoveryStore.", null);
                        // A non-null return makes serviceAdded skip resolution entirely.
                        return deviceInfo;
                    }
                    // The record is complete but the device is no longer in the DiscoveryStore, so
                    // its services must be exchanged again.
                    Logger.info("JmdnsServiceManager", logTag + " Known record, not in DiscoveryStore.", null);
                    this.recordStore.update(other, record);
                    record.state = 3;
                }
            } else {
                Logger.info("JmdnsServiceManager", logTag + " Known record, complete=" + complete + " sameHash=" + sameHash, null);
                this.recordStore.update(other, record);
                // For example, an incomplete record whose hash has a database row gets state 2,
                // and onServiceResolved first tries syncServicesByHash; with no row it gets 3 and
                // a full exchange.
                record.state = hashKnown ? 2 : 3;
            }
        } else {
            Logger.info("JmdnsServiceManager", logTag + " Unknown record.", null);
            // A record never seen before needs a full exchange and is stored under its service
            // name, so onServiceResolved can find it by that name.
            record.state = 3;
            synchronized (this.recordStore) {
                Map records = (Map) this.recordStore.records;
                String recordName;
                synchronized (record) {
                    recordName = record.serviceName;
                }
                records.put(recordName, record);
            }
        }
        return null;
    }

    /**
     * Builds a DeviceInfo and a DeviceManager ServiceInfo from the resolved TXT attributes. Both
     * must succeed, and the service name must still have a stored record, before services are
     * fetched. The record's state chooses a full exchange or a hash sync that falls back to
     * exchange. The listener is told only when the device or its sorted services differ from the
     * last report.
     */
    public final void onServiceResolved(ResolvedService resolvedService) {
        String serviceName = resolvedService.getServiceName();
        ServiceDetails serviceDetails = resolvedService.getDetails();
        // The stored record supplies the uuid and service id when the TXT attributes lack them; it
        // can be null, which the uuid and sid fallbacks below check.
        MdnsAttributes mdnsAttributes = new MdnsAttributes(serviceDetails, this.recordStore.get(serviceName));
        DeviceInfo deviceInfo = null;
        // Each break leaves deviceInfo null, which makes the method return before any services are
        // fetched.
        parseDevice:
        {
            if (serviceDetails.getAddresses() == null || serviceDetails.getAddresses().length == 0) {
                Logger.info("AndroidMdnsUtil", "No ipv4 address", null);
                break parseDevice;
            }
            // Only the first resolved address is used.
            String hostAddress = serviceDetails.getAddresses()[0].getHostAddress();
            String ipv6Address;
            try {
                InetAddress byName = InetAddress.getByName(hostAddress);
                if (hostAddress != null) {
                    // An IPv4 address fills hostAddress only; an IPv6 address moves into
                    // ipv6Address and clears hostAddress; any other type, or a lookup failure,
                    // clears both, and then no route is built.
                    if (byName instanceof Inet4Address) {
                        ipv6Address = null;
                    } else if (byName instanceof Inet6Address) {
                        ipv6Address = hostAddress;
                        hostAddress = null;
                    } else {
                        hostAddress = null;
                        ipv6Address = null;
                    }
                } else {
                    hostAddress = null;
                    ipv6Address = null;
                }
            } catch (Exception e) {
                Log.e("WhisperLink - RouteUtil", "Exception setting ipv4 or ipv6 address", e);
                hostAddress = null;
                ipv6Address = null;
            }
            Route route;
            if (StringUtils.isBlank(hostAddress) && StringUtils.isBlank(ipv6Address) && StringUtils.isBlank(null)) {
                route = null;
            } else {
                route = new Route();
                route.hostName = null;
                route.ipv4Address = hostAddress;
                route.ipv6Address = ipv6Address;
                route.setInterfaceName(serviceDetails.getInterfaceName());
            }
            HashMap attributes = mdnsAttributes.attributes;
            // No attributes, or a missing or unparsable dpv, yields -1 and rejects the device;
            // after this check, attributes is non-null and non-empty.
            if ((attributes != null && !attributes.isEmpty() ? MdnsAttributes.parseIntOrDefault((String) attributes.get("dpv"), -1) : -1) == -1) {
                Logger.warning("AndroidMdnsUtil", "no discovery version found, return", null);
                break parseDevice;
            }
            DeviceInfo device = new DeviceInfo();
            String uuid = (String) attributes.get("u");
            // The uuid comes from the u attribute, or else from the stored record; with neither,
            // the device is rejected.
            if (StringUtils.isBlank(uuid)) {
                MdnsRecord record = mdnsAttributes.record;
                if (record == null) {
                    Logger.warning("AndroidMdnsUtil", "Unable to create UUID for Device from TXT record.", null);
                    break parseDevice;
                }
                String recordUuid;
                synchronized (record) {
                    recordUuid = record.uuid;
                }
                if (StringUtils.isBlank(recordUuid)) {
                    Logger.warning("AndroidMdnsUtil", "Unable to create UUID for Device from Avahi service name.", null);
                    break parseDevice;
                }
                device.uuid = recordUuid;
            } else {
                device.uuid = uuid;
            }
            String deviceUuid = device.uuid;
            // A peer with the same uuid as the local device is dropped, so the device never
            // discovers itself.
            if (StringUtils.isBlank(deviceUuid) ? false : deviceUuid.equals(ServiceUtils.getLocalUuid())) {
                Logger.warning("AndroidMdnsUtil", "Unable to populate device with the same UUID as local device", null);
                break parseDevice;
            }
            String friendlyName = (String) attributes.get("n");
            if (StringUtils.isBlank(friendlyName)) {
                // Without an n attribute, the uuid doubles as the friendly name.
                device.friendlyName = device.uuid;
            } else {
                device.friendlyName = friendlyName;
            }
            device.setDeviceType(MdnsAttributes.parseIntOrDefault((String) attributes.get("t"), 0));
            device.accountHint = (String) attributes.get("at");
            device.cdsId = (String) attributes.get("c");
            device.familyHint = (String) attributes.get("fy");
            // The extended protocol version is set only when pv is present, so an absent key
            // leaves DeviceInfo's own default in place.
            if (attributes.containsKey("pv")) {
                device.setExtProtocolVersion(MdnsAttributes.parseIntOrDefault((String) attributes.get("pv"), 0));
            }
            if (route != null && !StringUtils.isBlank("inet")) {
                // The route is kept only with a positive sp port that differs from its current
                // port; for example, sp "4070" sets port 4070 and adds the route as inet, while a
                // missing sp parses to -1 and rejects the device.
                int securePort = MdnsAttributes.parseIntOrDefault((String) attributes.get("sp"), -1);
                if (securePort > 0 && securePort != route.port) {
                    route.setPort(securePort);
                    device.addRoute(route, "inet");
                    DeviceAddressHelper.setAddress(device, (String) attributes.get("ad"));
                    deviceInfo = device;
                    break parseDevice;
                }
                Logger.warning("AndroidMdnsUtil", "Unable to find secure port for Device: " + device.uuid, null);
            } else {
                Logger.warning("AndroidMdnsUtil", "Unable to create route for Device: " + device.uuid, null);
            }
        }
        HashMap attributes = mdnsAttributes.attributes;
        ServiceInfo description = null;
        parseDescription:
        {
            // The description is parsed on its own, so the same dpv check runs again here.
            if ((attributes != null && !attributes.isEmpty() ? MdnsAttributes.parseIntOrDefault((String) attributes.get("dpv"), -1) : -1) == -1) {
                Logger.warning("AndroidMdnsUtil", "no discovery version found, return", null);
                break parseDescription;
            }
            ServiceInfo parsed = new ServiceInfo();
            String sid = (String) attributes.get("i");
            // The sid comes from the i attribute, or else from the stored record's service id.
            if (StringUtils.isBlank(sid)) {
                MdnsRecord record = mdnsAttributes.record;
                if (record == null) {
                    Logger.warning("AndroidMdnsUtil", "Unable to get sid for Description.", null);
                    break parseDescription;
                }
                String recordSid;
                synchronized (record) {
                    recordSid = record.serviceId;
                }
                if (StringUtils.isBlank(recordSid)) {
                    Logger.warning("AndroidMdnsUtil", "Unable to get sid for Description", null);
                    break parseDescription;
                }
                parsed.sid = recordSid;
            } else {
                parsed.sid = sid;
            }
            // Only the DeviceManager service id is accepted; any other sid ends parsing without a
            // description.
            if (!"amzn.dmgr".equals(parsed.sid)) {
                Logger.debug("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service", null);
                break parseDescription;
            }
            int accessLevel = parsed.accessLevel = MdnsAttributes.parseIntOrDefault((String) attributes.get("a"), 0);
            // isSet marks which fields were assigned: index 0 access level, 1 security, 2 flags, 3
            // version, 4 minimum supported version.
            parsed.isSet[0] = true;
            // Only publicly accessible DeviceManager descriptions are accepted
            if ((accessLevel & EnumMasks.toMask(new DescriptionFlag[]{DescriptionFlag.HIDDEN, DescriptionFlag.LOCAL,
                    DescriptionFlag.PRIVATE})) != 0) {
                Logger.warning("AndroidMdnsUtil", "Rejecting DeviceManager description, needs to be publicly accessible.", null);
                break parseDescription;
            }
            short version = parsed.version = (short) MdnsAttributes.parseIntOrDefault((String) attributes.get("v"), 0);
            parsed.isSet[3] = true;
            // Compatibility is checked from both sides: v must be at least 2 and mv at most 2. For
            // example, v "3" with mv "2" is accepted, mv "3" is rejected, and a missing mv parses
            // to 0 and passes.
            if (version < 2) {
                Logger.warning("AndroidMdnsUtil", "Other DeviceManager version is too low to use this version of DeviceManager", null);
                break parseDescription;
            }
            parsed.security = MdnsAttributes.parseIntOrDefault((String) attributes.get("s"), 0);
            parsed.isSet[1] = true;
            parsed.flags = MdnsAttributes.parseIntOrDefault((String) attributes.get("f"), 0);
            parsed.isSet[2] = true;
            short minSupportedVersion = parsed.minSupportedVersion = (short) MdnsAttributes.parseIntOrDefault((String) attributes.get("mv"), 0);
            parsed.isSet[4] = true;
            if (minSupportedVersion <= 2) {
                parsed.friendlyName = (String) attributes.get("sn");
                description = parsed;
                break parseDescription;
            }
            Logger.warning("AndroidMdnsUtil", "Other DeviceManager requires higher version, ignoring service", null);
        }
        // Both halves are required; a failure in either one was already logged above.
        if (deviceInfo == null || description == null) {
            Logger.warning("JmdnsServiceManager", "Failed to populate device or description", null);
            return;
        }
        // The record is looked up again because serviceRemoved may have dropped it since
        // resolution began.
        MdnsRecord existingRecord = this.recordStore.get(serviceName);
        if (existingRecord == null) {
            Logger.error("JmdnsServiceManager", "Cannot find the record. Service Name: " + serviceName, null);
            return;
        }
        DeviceServiceList deviceServicesList;
        // State 3 asks the peer for its services. Any other state first tries to rebuild them from
        // the stored hash and falls back to an exchange when that returns null.
        if (existingRecord.state == 3) {
            Logger.debug("JmdnsServiceManager", "Device info only or hash unknown, exchange services", null);
            deviceServicesList = DiscoveryUtil.exchangeServices(deviceInfo, this.discoveryHost, "inet", this.explorer, this.discoveryStore);
        } else {
            Logger.debug("JmdnsServiceManager", "Services found with known hash", null);
            String hash;
            synchronized (existingRecord) {
                hash = existingRecord.hash;
            }
            deviceServicesList = DiscoveryUtil.syncServicesByHash(deviceInfo, hash, this.discoveryStore, this.discoveryHost, this.explorer, true);
            if (deviceServicesList == null) {
                deviceServicesList = DiscoveryUtil.exchangeServices(deviceInfo, this.discoveryHost, "inet", this.explorer, this.discoveryStore);
            }
        }
        if (deviceServicesList != null) {
            // complete=true lets a later serviceAdded with the same hash and sequence return
            // early.
            synchronized (existingRecord) {
                existingRecord.complete = true;
            }
            List services = deviceServicesList.services;
            if (services == null) {
                Logger.warning("DiscoveryStore", "Invalid input null services, can't sort", null);
            } else {
                // Sorting fixes the order, so the equals check below compares contents rather than
                // arrival order.
                Collections.sort(services, DiscoveryStore.SERVICE_COMPARATOR);
            }
            DeviceServiceList deviceServiceList = (DeviceServiceList) this.devices.put(deviceServicesList.device.uuid, deviceServicesList);
            // put returns the previous list for this uuid. The listener is called for a new uuid
            // or when the device or its services differ, so a re-resolution with no changes stays
            // silent.
            if (deviceServiceList == null || !deviceServiceList.device.isEqualTo(deviceServicesList.device) || !deviceServiceList.services.equals(deviceServicesList.services)) {
                ((ExplorerManager) this.discoveryHost).listener.onDiscovered(this.explorer, deviceServicesList);
            }
        }
        // This runs whenever device, description and record all exist, whether or not fetching
        // services succeeded.
        existingRecord.state = 1;
    }

    // -- JmDNS callbacks: a new record is resolved unless it is already known --

    @Override
    public final void serviceAdded(ServiceEvent event) {
        try {
            // A null result means the record is new or changed, so the manager is asked to resolve
            // the service; names that cannot be parsed are only logged at debug level.
            DeviceInfo known = handleServiceAdded(event.getName());
            if (known == null) {
                manager.resolveService(event.getType(), event.getName());
            }
        } catch (IllegalArgumentException e) {
            Logger.debug("JmdnsServiceManager", e.getMessage(), null);
        }
    }

    @Override
    public final void serviceRemoved(ServiceEvent event) {
        synchronized (this.recordStore) {
            this.recordStore.records.remove(event.getName());
        }
    }

    @Override
    public final void serviceResolved(ServiceEvent event) {
        javax.jmdns.ServiceInfo info = event.getInfo();
        Map<String, String> txt = new HashMap<>();
        // TXT properties are copied as strings into a plain map; the interface name is passed as
        // null, so any route built later carries none.
        for (java.util.Enumeration<String> names = info.getPropertyNames(); names.hasMoreElements(); ) {
            String name = names.nextElement();
            txt.put(name, info.getPropertyString(name));
        }
        onServiceResolved(new ResolvedService(event.getName(), new ServiceDetails(info.getInetAddresses(), null, txt)));
    }
}
