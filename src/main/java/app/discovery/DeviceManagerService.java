/*
 * Serves the device service API for the local device. Queries about the device and its services
 * are answered from ServiceUtils and from the local service list of ServiceRuntime's service
 * manager. Reports of remote services found or lost are checked and forwarded to ExplorerManager
 * for the explorer named by id. exchangeDeviceServices registers the peer's list in the background
 * and answers at once with the local list.
 */
package app.discovery;

import app.device.CurrentUserInfo;
import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceServiceApi;
import app.device.DeviceServiceList;
import app.device.RemoteServiceProcessor;
import app.device.ServiceInfo;
import store.RegistrarStore;
import service.BaseService;
import app.runtime.ServiceRuntime;
import app.util.Logger;
import app.common.ServiceUtils;
import common.ThreadPool;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

public final class DeviceManagerService extends BaseService implements DeviceServiceApi {
	public final ExplorerManager explorerManager;

	public DeviceManagerService(ExplorerManager explorerManager) {
		Logger.info("DeviceManagerService", "DeviceManagerService instantiating", null);
		this.explorerManager = explorerManager;
	}

	@Override
	public final ServiceInfo getLocalService(final String sid) throws TException {
		if (StringUtils.isEmpty(sid)) {
			return null;
		} else {
			ArrayList<ServiceInfo> services = (ArrayList<ServiceInfo>) ServiceRuntime.getInstance()
				.getServiceManager().getLocalServices();
			Iterator iterator = services.iterator();

			ServiceInfo service;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				service = (ServiceInfo) iterator.next();
			} while (!sid.equals(service.sid));

			return service;
		}
	}

	@Override
	public final ServiceInfo getLocalService() {
		return ServiceUtils.getLocalService();
	}

	@Override
	public final DeviceInfo getFullDeviceInfo() throws TException {
		DeviceInfo info = ServiceUtils.getLocalDevice();
		return info;
	}

	@Override
	public final DeviceCallback getDataExporterFor(String startsWith) {
		DeviceInfo device = ServiceUtils.getLocalDevice();
		if (RegistrarStore.instance == null) {
			RegistrarStore.instance = new RegistrarStore();
		}

		RegistrarStore store = RegistrarStore.instance;
		Map exporters = (Map) store.exporters;
		Logger.info("RegistrarStore", "getDataExporterFor :" + startsWith + ": exporter :" + exporters.get(startsWith),
			null);
		ServiceInfo exporter = (ServiceInfo) exporters.get(startsWith);
		return new DeviceCallback(exporter, device);
	}

	@Override
	public final TProcessor getProcessor() {
		return new RemoteServiceProcessor<>(this);
	}

	@Override
	public final CurrentUserInfo getCurrentUserInfo(boolean updateFromServer) throws TException {
		return null;
	}

	@Override
	public final DeviceServiceList getDeviceServices() throws TException {
		DeviceInfo info = ServiceUtils.getLocalDevice();
		List services = ServiceRuntime.getInstance().getServiceManager().getLocalServices();
		return new DeviceServiceList(info, services);
	}

	@Override
	public final DeviceServiceList getDeviceServicesBySid(String sid) throws TException {
		ArrayList<ServiceInfo> services = new ArrayList<>();
		ServiceInfo service = this.getLocalService(sid);
		if (service != null) {
			services.add(service);
		}

		return new DeviceServiceList(ServiceUtils.getLocalDevice(), services);
	}

	@Override
	public final void remoteServicesLost(DeviceInfo info, List<ServiceInfo> data, String explorerId)
		throws TException {
		// All three arguments are required, otherwise a TException is thrown. An empty list is
		// only logged. An unknown explorer id is logged and the call returns without error.
		if (data != null && explorerId != null && info != null) {
			if (data.isEmpty()) {
				String message = "Number of services advertised device :" + ServiceUtils.deviceToString(info) + " is 0";
				Logger.debug("DeviceManagerService", message, null);
			}

			ExplorerManager manager = this.explorerManager;
			ExplorerInfo explorer = ExplorerManager.getExplorer(explorerId);
			if (explorer == null) {
				Logger.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
				return;
			}

			for (ServiceInfo service : data) {
				manager.serviceLost(explorer, service, info);
			}
		} else {
			throw new TException("None of the arguments can be null");
		}
	}

	@Override
	public final void remoteServicesFound(DeviceInfo info, List<ServiceInfo> data, String explorerId)
		throws TException {
		if (data != null && explorerId != null && info != null) {
			if (data.isEmpty()) {
				String msg = "Number of services advertised device :" + ServiceUtils.deviceToString(info)
					+ " is empty";
				Logger.debug("DeviceManagerService", msg, null);

			}

			ExplorerManager manager = this.explorerManager;
			ExplorerInfo explorerInfo = ExplorerManager.getExplorer(explorerId);
			if (explorerInfo == null) {
				Logger.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
				return;
			}

			// deviceFound runs before any serviceFound, so with an empty list the device is still
			// reported.
			manager.deviceFound(explorerInfo, info);
			for (ServiceInfo service : data) {
				manager.serviceFound(explorerInfo, service, info);
			}
		} else {
			throw new TException("None of the arguments can be null");
		}
	}

	@Override
	public final void start() {
	}

	@Override
	public final void registerUserListener(DeviceCallback callback, boolean immediate) throws TException {
	}

	@Override
	public final void deregisterUserListener(DeviceCallback callback) throws TException {
	}

	@Override
	public final void stop() {
	}

	@Override
	public final DeviceServiceList exchangeDeviceServices(final DeviceServiceList deviceServices,
														  final String serviceId) throws TException {
		// Registration runs on ThreadPool so the caller gets the local list without waiting.
		// Failures there are only logged, and serviceId serves as the explorer id.
		if (deviceServices != null && deviceServices.device != null && deviceServices.services != null) {
			// the remote side's services are registered in the background
			ThreadPool.execute(new Runnable() {
				@Override
				public final void run() {
					DeviceServiceList remote = deviceServices;
					try {
						DeviceManagerService.this.remoteServicesFound(remote.device, remote.services, serviceId);
					} catch (TException e) {
						Logger.error("DeviceManagerService",
							"Exception when adding services from device :" + ServiceUtils.deviceToString(remote.device),
							e);
					}
				}
			}, "DeviceManagerService_SvcExchng");

			return new DeviceServiceList(ServiceUtils.getLocalDevice(),
				ServiceRuntime.getInstance().getServiceManager().getLocalServices());
		} else {
			throw new TException("Illegal Arguments. Device/Services cannot be null :" + deviceServices);
		}
	}

	@Override
	public final Object getAdapter() {
		return this;
	}
}
