/*
 * Keeps one connection entry per locally hosted callback, keyed by the callback's service id, in a
 * map and a ServiceRegistry that both sit behind one read-write lock. Each entry owns a client
 * connector, a single-thread executor and a connected flag guarded by the entry's own monitor.
 * invokeCallback hands a CallbackInvoker to the entry's executor; the invoker connects with a 2000
 * timeout under that monitor, then calls the handler outside it. Some failure codes make an
 * invoker remove its own callback. Removal takes the entry out under the write lock, then clears
 * its flag, so invokers still queued on its executor do nothing.
 */
package app.discovery;

import app.device.DeviceCallback;
import app.device.ServiceEvents;
import app.transport.TransportException;
import app.text.StringUtils;
import registry.ServiceRegistry;
import errors.WptException;
import app.util.Logger;
import app.common.ServiceClient;
import app.common.ServiceUtils;
import common.ThreadPool;
import connection.ConnectFailedException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class CallbackConnectionCache {
	/**
	 * Guards both connections and registry; the fields of an entry are guarded by the entry's
	 * monitor instead.
	 */
	public final ReentrantReadWriteLock lock;
	/**
	 * Keys come from getCallbackId, so there is at most one entry per service id.
	 */
	public final HashMap<String, ConnectionEntry> connections;
	public final ServiceRegistry registry;

	public CallbackConnectionCache(Class<?>[] types) {
		this.lock = new ReentrantReadWriteLock();
		this.connections = new HashMap<>();
		this.registry = new ServiceRegistry(types);
	}

	/**
	 * True only when the callback, its device and its service are all non-null, the sid is
	 * non-empty and ServiceUtils reports the device as local.
	 */
	public static boolean isLocalCallback(DeviceCallback callback) {
		boolean isLocal = true;
		if (callback != null && callback.device != null && callback.service != null
			&& !StringUtils.isEmpty(callback.service.sid) && ServiceUtils.isLocalDevice(callback.device)) {
			return isLocal;
		} else {
			isLocal = false;
			return isLocal;
		}
	}

	/**
	 * Throws rather than returning null, so getConnection and addConnection fail fast on a
	 * callback without a service id.
	 */
	public static String getCallbackId(DeviceCallback callback) {
		if (callback != null && callback.service != null && !StringUtils.isEmpty(callback.service.sid)) {
			return callback.service.sid;
		} else {
			throw new IllegalArgumentException(
				"Invalid DeviceCallback -- must contain a callback service with a valid service ID");
		}
	}

	/**
	 * The read-locked lookup skips the write lock when an entry already exists. The containsKey
	 * check under the write lock catches a thread that added the same id in between; that
	 * duplicate is only logged, and the first factory and handler are kept.
	 */
	public final <N, T extends TServiceClient> void addConnection(DeviceCallback callback,
																	TServiceClientFactory<T> clientFactory, Class<N> handler) {
		if (!isLocalCallback(callback)) {
			throw new IllegalArgumentException("Invalid DeviceCallback -- callback must be hosted on local device");
		} else {
			boolean exists = this.getConnection(callback) != null;
			if (!exists) {
				DeviceCallback callbackCopy = new DeviceCallback(callback);
				ReadWriteLock rwLock = this.lock;
				((ReadWriteLock) rwLock).writeLock().lock();

				try {
					if (this.connections.containsKey(getCallbackId(callbackCopy))) {
						Logger.warning("CallbackConnectionCache",
							"Redundant call for addCallbackConnection for callback: "
								+ ServiceUtils.callbackToString(callbackCopy),
							null);
					} else {
						// Map and registry change together under the write lock, matching
						// removeConnectionById, so getRegisteredIds sees the id only while an
						// entry exists.
						this.connections.put(getCallbackId(callbackCopy),
							new ConnectionEntry<>(callbackCopy, clientFactory));
						this.registry.add(handler, callbackCopy);
					}
				} finally {
					((ReadWriteLock) rwLock).writeLock().unlock();
				}
			}

		}
	}

	public final void removeAllConnections() {
		ReadWriteLock rwLock = this.lock;
		((ReadWriteLock) rwLock).writeLock().lock();

		Iterator iterator;
		try {
			// Iterates a snapshot because removeConnectionById removes from the map. It runs after
			// the write lock is let go: it waits for each entry's monitor, which an invoker holds
			// while its failed connect removes the callback under this lock.
			iterator = (new ArrayList(this.connections.keySet())).iterator();
		} finally {
			((ReadWriteLock) rwLock).writeLock().unlock();
		}

		// Each id is removed on its own; an id another thread already removed only logs "No
		// callback entry found".
		while (iterator.hasNext()) {
			String callbackId = (String) iterator.next();
			this.removeConnectionById(callbackId);
		}
	}

	/**
	 * A non-local or invalid callback is ignored here, whereas addConnection throws for it.
	 */
	public final void removeCallback(DeviceCallback cb) {
		if (isLocalCallback(cb)) {
			String callbackId = getCallbackId(cb);
			this.removeConnectionById(callbackId);
		}

	}

	public final void removeConnectionById(String callbackId) {
		ReadWriteLock rwLock = this.lock;
		((ReadWriteLock) rwLock).writeLock().lock();

		ConnectionEntry entry;
		try {
			entry = (ConnectionEntry) this.connections.remove(callbackId);
			String template = entry == null ? "No callback entry found for: " : "Removing callback connection for: ";
			Logger.info("CallbackConnectionCache", template + callbackId, null);
			this.registry.remove(callbackId);
		} finally {
			((ReadWriteLock) rwLock).writeLock().unlock();
		}

		if (entry != null) {
			// Waiting for the entry monitor means an invoker already connecting finishes first.
			// Any invoker that checks later reads false and skips connecting.
			synchronized (entry) {
				entry.connected = false;
			}

			entry.connector.close();
			// shutdown still runs invokers already queued, but they see connected false and
			// return. Callers that fetched the entry before removal get a
			// RejectedExecutionException, which invokeCallback logs.
			entry.executor.shutdown();
		}

	}

	/**
	 * Returns null when no entry exists; throws IllegalArgumentException when the callback has no
	 * service id.
	 */
	public final ConnectionEntry getConnection(DeviceCallback callback) {
		ReadWriteLock rwLock = this.lock;
		((ReadWriteLock) rwLock).readLock().lock();

		ConnectionEntry entry;
		try {
			entry = (ConnectionEntry) this.connections.get(getCallbackId(callback));
		} finally {
			((ReadWriteLock) rwLock).readLock().unlock();
		}

		return entry;
	}

	public final Set getRegisteredIds() {
		ReadWriteLock rwLock = this.lock;
		((ReadWriteLock) rwLock).readLock().lock();

		Set ids;
		try {
			ids = this.registry.getRegisteredIds();
		} finally {
			((ReadWriteLock) rwLock).readLock().unlock();
		}

		return ids;
	}

	/**
	 * Runs asynchronously: each entry has a single-thread executor, so invocations for one
	 * callback run one at a time in submission order, while different callbacks run in parallel.
	 */
	public final void invokeCallback(DeviceCallback callback, ServiceClient.ServiceHandler handler) {
		ConnectionEntry connEntry = this.getConnection(callback);
		if (connEntry != null) {
			try {
				ExecutorService executor = connEntry.executor;
				Runnable invoker = new CallbackInvoker<>(callback, handler, connEntry);
				executor.execute(invoker);
			} catch (RejectedExecutionException e) {
				String messageTemplate = "couldn\'t invoke callback on executor. reason: " + e.getMessage();
				Logger.info("CallbackConnectionCache", messageTemplate, null);
			}

		} else {
			Logger.info("CallbackConnectionCache",
				"No callback data found when trying to invoke callback: " + ServiceUtils.callbackToString(callback),
				null);
		}
	}

	public final class CallbackInvoker<N, T extends TServiceClient> implements Runnable {
		public final DeviceCallback request;
		public final ServiceClient.ServiceHandler<N> handler;
		public final ConnectionEntry<N, T> connection;

		public CallbackInvoker(DeviceCallback request, ServiceClient.ServiceHandler<N> handler,
							   ConnectionEntry<N, T> connection) {
			this.request = request;
			this.handler = handler;
			this.connection = connection;
		}

		/**
		 * For the two known exception types the error code is logged without a stack trace; any
		 * other exception is logged with its stack trace.
		 */
		public static void logConnectError(Exception ex, DeviceCallback client) {
			String message;
			if (ex instanceof WptException) {
				message = (new StringBuilder()).append("Exception (WPTException), when attempting to connect to callback:")
					.append(ServiceUtils.callbackToString(client)).append(", reason=")
					.append(((WptException) ex).errorCode)
					.append(", message=")
					.append(ex.getMessage())
					.toString();
				Logger.error("CallbackConnectionCache", message, null);
			} else if (ex instanceof TransportException) {
				message = (new StringBuilder()).append("Exception (TTransportException), when attempting to connect to callback:")
					.append(ServiceUtils.callbackToString(client)).append(", reason=")
					.append(((TransportException) ex).errorCode)
					.append(", message=")
					.append(ex.getMessage())
					.toString();
				Logger.error("CallbackConnectionCache", message, null);
			} else {
				message = "Failed to connect to callback: " + ServiceUtils.callbackToString(client);
				Logger.error("CallbackConnectionCache", message, ex);
			}

		}

		@Override
		public final void run() {
			Object service = null;
			synchronized (this.connection) {
				boolean connected = false;
				synchronized (this.connection) {
					connected = this.connection.connected;
				}

				if (connected) {
					ServiceClient client = this.connection.connector;
					synchronized (client) {
						try {
							service = (N) client.connect(2000);
						} catch (ConnectFailedException e) {
							logConnectError(e, this.request);
							// The client is closed after the failure is handled, so a removal
							// triggered by the failure happens before the close.
							this.handleConnectFailure(e);
							client.close();
						}
					}
				}
			}

			if (service != null) {
				try {
					synchronized (service) {
						this.handler.invoke((N) service);
					}
				} catch (Exception e) {
					// Exceptions thrown by the handler are treated like connect failures: they are
					// logged and passed to handleConnectFailure.
					logConnectError(e, this.request);
					this.handleConnectFailure(e);
				}
			}

		}

		/**
		 * Acts only on WptException and TransportException; other exceptions reach no connectFail.
		 * WptException code 1006 or TransportException code 1 first drops the callback from the
		 * cache, then the handler is told the code. An exception from connectFail is logged, not
		 * rethrown.
		 */
		public final void handleConnectFailure(Exception ex) {
			if (ex instanceof WptException) {
				WptException wptException = (WptException) ex;
				int code = wptException.errorCode;
				if (code == 1006) {
					CallbackConnectionCache cache = CallbackConnectionCache.this;
					DeviceCallback callback = this.request;
					cache.removeCallback(callback);
				}

				try {
					this.handler.connectFail(code);
				} catch (ConnectFailedException e) {
					Logger.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
				}
			} else if (ex instanceof TransportException) {
				TransportException transportException = (TransportException) ex;
				int code = transportException.errorCode;
				if (code == 1) {
					CallbackConnectionCache cache = CallbackConnectionCache.this;
					DeviceCallback callback = this.request;
					cache.removeCallback(callback);
				}

				try {
					this.handler.connectFail(code);
				} catch (ConnectFailedException e) {
					Logger.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
				}
			}

		}
	}

	/**
	 * Same pattern as CallbackInvoker for discovery listeners, except that it retries and rebuilds
	 * the entry's connector with a ServiceEventClientFactory after each failure.
	 */
	public final class DiscoveryCallbackInvoker implements Runnable {
		public final DeviceCallback request;
		public final ServiceClient.ConnectHandler<ServiceEvents.ServiceEventListener> handler;
		public final ConnectionEntry<ServiceEvents.ServiceEventListener, ServiceEvents.ServiceEventClient> connection;

		public DiscoveryCallbackInvoker(DeviceCallback request, DiscoveryCallbackHandler handler,
										ConnectionEntry connection) {
			this.request = request;
			this.handler = handler;
			this.connection = connection;
		}

		/**
		 * Up to three invoke attempts. An exception or a false result counts towards the three; a
		 * false result without an exception invokes again on the same client.
		 */
		@Override
		public final void run() {
			ServiceEvents.ServiceEventListener discoveryClient;
			synchronized (this.connection) {
				boolean connected = false;
				synchronized (this.connection) {
					connected = this.connection.connected;
				}

				if (connected) {
					ServiceClient client = this.connection.connector;
					// createClient runs while this thread holds the entry monitor, so removal
					// waits for all of its retries.
					discoveryClient = this.createClient(client);
				} else {
					discoveryClient = null;
				}
			}

			if (discoveryClient != null) {
				int attempt = 0;
				Exception lastError = null;
				boolean done = false;

				while (attempt < 3 && discoveryClient != null && !done) {
					try {
						synchronized (discoveryClient) {
							done = ((DiscoveryCallbackHandler) this.handler).invoke(discoveryClient);
							if (!done) {
								attempt++;
							}
							Logger.debug("CallbackConnectionCache", "Service discovery callback invokes successfully",
								null);
						}
					} catch (Exception e) {
						lastError = e;
						logConnectError(e, this.request);
						attempt++;
						// The next attempt uses a fresh connector for the same request. If the
						// entry was removed meanwhile, discoveryClient becomes null and the loop
						// stops. Trace: three exceptions in a row raise attempt to 3, and
						// lastError holds the third one.
						this.connection.connector.close();
						this.connection.connector = new ServiceClient<>(this.request,
							new ServiceEvents.ServiceEventClient.ServiceEventClientFactory());
						synchronized (this.connection) {
							boolean stillConnected;
							synchronized (this.connection) {
								stillConnected = this.connection.connected;
							}

							discoveryClient = stillConnected ? this.createClient(this.connection.connector) : null;
						}
					}
				}

				// Nothing is reported when an attempt succeeded, when no attempt failed (lastError
				// is null), or when createClient gave up and has already reported its own error.
				if (!done && discoveryClient != null) {
					this.handleConnectFailure(lastError);
				}
			}

		}

		/**
		 * Makes up to three connect attempts; after each ConnectFailedException it closes the
		 * client and installs a new one in the entry. Trace: attempts 0 and 1 fail, attempt 2
		 * connects, and break leaves the loop. Three failures report the last error and return
		 * null. Other exception types propagate.
		 */
		public final ServiceEvents.ServiceEventListener createClient(
			ServiceClient<ServiceEvents.ServiceEventListener, ServiceEvents.ServiceEventClient> client) {
			synchronized (client) {
				ServiceEvents.ServiceEventListener discoveryClient = null;
				Exception lastError = null;

				for (int retry = 0; retry < 3 && discoveryClient == null; ++retry) {
					try {
						String message = "Create client for service discovery callback: Retry= " + retry;
						Logger.debug("CallbackConnectionCache", message, null);
						discoveryClient = client.connect(2000);
						break;
					} catch (ConnectFailedException e) {
						lastError = e;
						logConnectError(e, this.request);
						client.close();
						client = new ServiceClient<>(this.request, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory());
						this.connection.connector = client;
					}
				}

				if (discoveryClient == null) {
					this.handleConnectFailure(lastError);
				}

				return discoveryClient;
			}
		}

		/**
		 * Mirrors CallbackInvoker.handleConnectFailure, including removal on code 1006 or 1. A
		 * null argument matches neither type and does nothing.
		 */
		public final void handleConnectFailure(Exception ex) {
			if (ex instanceof WptException) {
				WptException wptException = (WptException) ex;
				if (wptException.errorCode == 1006) {
					CallbackConnectionCache cache = CallbackConnectionCache.this;
					DeviceCallback callback = this.request;
					cache.removeCallback(callback);
				}

				try {
					int code = wptException.errorCode;
					((DiscoveryCallbackHandler) this.handler).connectFail(code);
				} catch (ConnectFailedException e) {
					Logger.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
				}
			} else if (ex instanceof TransportException) {
				TransportException transportException = (TransportException) ex;
				if (transportException.errorCode == 1) {
					CallbackConnectionCache cache = CallbackConnectionCache.this;
					DeviceCallback callback = this.request;
					cache.removeCallback(callback);
				}

				try {
					int code = transportException.errorCode;
					((DiscoveryCallbackHandler) this.handler).connectFail(code);
				} catch (ConnectFailedException e) {
					Logger.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
				}
			}

		}

		public static void logConnectError(Exception ex, DeviceCallback client) {
			String message;
			if (ex instanceof WptException) {
				message = (new StringBuilder()).append("Exception (WPTException), when attempting to connect to callback:")
					.append(ServiceUtils.callbackToString(client)).append(", reason=")
					.append(((WptException) ex).errorCode)
					.append(", message=")
					.append(ex.getMessage())
					.toString();
				Logger.error("CallbackConnectionCache", message, null);
			} else if (ex instanceof TransportException) {
				message = (new StringBuilder()).append("Exception (TTransportException), when attempting to connect to callback:")
					.append(ServiceUtils.callbackToString(client)).append(", reason=")
					.append(((TransportException) ex).errorCode)
					.append(", message=")
					.append(ex.getMessage())
					.toString();
				Logger.error("CallbackConnectionCache", message, null);
			} else {
				message = "Failed to connect to callback: " + ServiceUtils.callbackToString(client);
				Logger.error("CallbackConnectionCache", message, ex);
			}

		}
	}

	/**
	 * connected starts true and is cleared only by removeConnectionById, never set back.
	 */
	public final class ConnectionEntry<N, T extends TServiceClient> {
		public ServiceClient<N, T> connector;
		public final ExecutorService executor;
		public boolean connected;

		public ConnectionEntry(DeviceCallback cb, TServiceClientFactory clientFactory) {
			this.connector = new ServiceClient<>(cb, clientFactory);
			ScheduledExecutorService scheduler = ThreadPool.scheduler;
			this.executor = Executors
				.newSingleThreadExecutor(new ThreadPool.ThreadFactory("CallbackConnectionCache_Data"));
			this.connected = true;
		}
	}
}
