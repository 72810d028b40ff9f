/*
 * Keeps one callback connection per service ID of a locally hosted DeviceCallback and runs calls
 * to each callback on that connection's own single-thread executor. The connections map and the
 * ServiceRegistry change together under the write lock, and lookups take the read lock.
 * invokeCallback queues a CallbackInvokeTask, and ServiceDiscoveryTask does the same job for
 * discovery callbacks with retries. Both connect the connection's Session, replace it after a
 * failure, and pass error code 1006 or transport type 1 to removeCallback. The active flag, read
 * and written under the connection's monitor, stops queued tasks from connecting once an entry is
 * removed.
 */
package app.discovery;

import app.device.DeviceCallback;
import app.device.Discovery.DiscoveryClient;
import app.device.Discovery.DiscoveryService;
import app.log.Session;
import app.log.Session.ResultHandler;
import app.log.Session.ServiceHandler;
import app.log.SessionRegistry;
import app.log.ThreadUtils;
import app.log.WhisperLog;
import errors.TransportException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import rpc.ProtocolException;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;
import registry.ServiceRegistry;
import text.StringUtils;

public final class CallbackConnectionCache {
	public final ReentrantReadWriteLock lock;
	/**
	 * Keyed by the callback service's sid as returned by getServiceId; every read takes the read
	 * lock and every change takes the write lock.
	 */
	public final HashMap<String, CallbackConnection<?,?>> connections;
	/**
	 * Registered and unregistered inside the same write-locked sections that change connections,
	 * so it changes in step with the map.
	 */
	public final ServiceRegistry registry;

	public final class CallbackConnection<N, T extends ServiceClient> {
		/**
		 * Not final because the tasks close it and store a new Session here after a failed connect
		 * or invocation, so later tasks pick up the replacement.
		 */
		public Session<N, T> connector;
		/**
		 * One thread per connection, so tasks for one callback run one at a time in the order they
		 * were queued; it is shut down when the entry is removed.
		 */
		public final ExecutorService executor;
		/**
		 * Set to false only by removeCallbackConnection, under this object's monitor; tasks check
		 * it under the same monitor before connecting or replacing the session.
		 */
		public boolean active;
		private final ServiceClientFactory<T> cFactory;

		public CallbackConnection(DeviceCallback callback,
				final ServiceClientFactory<T> cFactory) {

			this.connector = new Session<N, T>(callback, cFactory);
			this.cFactory = cFactory;
			this.executor = Executors
					.newSingleThreadExecutor(new ThreadUtils.NamedThreadFactory(
							"CallbackConnectionCache_Data"));
			this.active = true;
		}

	}

	public CallbackConnectionCache(Class<?>[] callbacks) {
		lock = new ReentrantReadWriteLock();
		connections = new HashMap<String, CallbackConnectionCache.CallbackConnection<?, ?>>();
		registry = new ServiceRegistry(callbacks);
	}

	/**
	 * Throws IllegalArgumentException for a null callback, a missing service or an empty sid, so
	 * getConnection and the add path fail the same way on such input.
	 */
	public static String getServiceId(DeviceCallback callback) {
		if (callback == null || callback.callbackService == null
				|| StringUtils.isEmpty(callback.callbackService.sid)) {
			throw new IllegalArgumentException(
					"Invalid DeviceCallback -- must contain a callback service with a valid service ID");
		}

		return callback.callbackService.sid;
	}

	/**
	 * Only the first call for a service ID creates an entry; a later call with the same ID keeps
	 * the existing connection and ignores this cFactory and cls.
	 */
	public final <N, T extends ServiceClient> void addCallbackConnection(
			DeviceCallback callback, final ServiceClientFactory<T> cFactory,
			Class<N> cls) {

		if (!isValidCallback(callback)) {
			throw new IllegalArgumentException(
					"Invalid DeviceCallback -- callback must be hosted on local device");
		}

		/* Return if the connection already exists. */
		if (null != getConnection(callback)) {
			return;
		}
 

		// The stored connection and the registry entry use this new DeviceCallback, not the
		// caller's object.
		callback = new DeviceCallback(callback);

		lock.writeLock().lock();
		try {
			// Checked again under the write lock because another thread may have added the same ID
			// after the read-locked getConnection check above; that case only logs a warning.
			if (connections.containsKey(getServiceId(callback))) {
				WhisperLog.logWarning("CallbackConnectionCache",
						"Redundant call for addCallbackConnection for callback: "
								+ SessionRegistry.describeCallback(callback),
						null);
				return;
			}

			connections.put(getServiceId(callback),
					new CallbackConnection<N, T>(callback, cFactory));
			// cls is registered against the same callback, so getRegisteredServices includes it
			// until removeCallbackConnection unregisters the ID.
			registry.register(cls, callback);
		} finally {
			lock.writeLock().unlock();
		}
	}

	public final class ServiceDiscoveryTask implements Runnable {
		public final DeviceCallback callback;
		public final CallbackConnection<DiscoveryService, DiscoveryClient> connection;
		public final ServiceHandler<DiscoveryService> handler;

		/**
		 * Builds one log line for the two transport exception types, naming the callback and the
		 * error code or type; any other exception is logged with its stack trace and the method
		 * returns early.
		 */
		public final void logError(Exception e, final DeviceCallback callback) {

			StringBuilder strB = new StringBuilder();
			if (e instanceof TransportException) {
				strB.append("Exception (WPTException), when attempting to connect to callback:");
				strB.append(SessionRegistry.describeCallback(callback));
				strB.append(", reason=");
				strB.append(((TransportException) e).errorCode);
			} else if (e instanceof transport2.TransportException) {
				strB.append("Exception (TTransportException), when attempting to connect to callback:");
				strB.append(SessionRegistry.describeCallback(callback));
				strB.append(", reason=");
				strB.append(((transport2.TransportException) e).type);
			} else {
				WhisperLog.logError("CallbackConnectionCache",
						"Failed to connect to callback: "
								+ SessionRegistry.describeCallback(callback), e);
				return;
			}
			strB.append(", message=");
			strB.append(e.getMessage());

			WhisperLog.logError("CallbackConnectionCache", strB.toString(),
					null);
		}

		/**
		 * Only the two transport exception types reach the handler; for any other exception,
		 * including null, nothing happens. Code 1006 or type 1 first drops the whole cache entry,
		 * which closes the session and stops this executor from taking new tasks.
		 */
		public final void handleError(Exception e) {
			try {
				if (e instanceof TransportException) {
					if (((TransportException) e).errorCode == 1006) {
						removeCallback(callback);
					}
					handler.onConnectFailed(((TransportException) e).errorCode);
				} else if (e instanceof transport2.TransportException) {
					if (((transport2.TransportException) e).type == 1) {
						removeCallback(callback);
					}
					handler.onConnectFailed(((transport2.TransportException) e).type);
				}

			} catch (ProtocolException callbackExp) {
				WhisperLog.logError("CallbackConnectionCache",
						"handler.connectFail() throw exception", callbackExp);
			}
		}

		/**
		 * Makes up to 3 receive attempts with a 2000 timeout each. After each failure the session
		 * is closed and a new one is built. The replacement is written back to the connection.
		 * When all 3 attempts fail, the last error goes to handleError.
		 */
		public final DiscoveryService connectWithRetry(Session<DiscoveryService, DiscoveryClient> c) {
			int max_retry = 3;
			DiscoveryService result = null;
			Exception lastError = null;
			// The monitor taken is that of the session passed in; reassigning c below does not
			// change which monitor is held.
			synchronized (c) {
				while (max_retry > 0 && result == null) {
					try {
						WhisperLog
								.logDebug("CallbackConnectionCache",
										"Create client for service discovery callback: Retry= "
												+ (3 - max_retry),
										null);
						result = c.connect(2000);
					} catch (ProtocolException cbExp) {
						lastError = cbExp;
						logError(cbExp, callback);
						max_retry--;
						c.close();
						// The replacement always uses DiscoveryClient.ClientFactory rather than
						// the connection's cFactory, and is published to connection.connector so
						// later tasks use it.
						c = new Session<DiscoveryService, DiscoveryClient>(callback, new DiscoveryClient.ClientFactory());
						connection.connector = c;
					}
				}
				// result can still be null here only after three thrown failures, so lastError
				// holds the last one.
				if (result == null) {
					handleError(lastError);
				}
				return result;
			}
		}
		
		/**
		 * Returns null without connecting once the connection is inactive. The connection monitor
		 * is held for the whole retry loop, so removeCallbackConnection waits on it before
		 * clearing active.
		 */
		public final DiscoveryService createClient(){
			synchronized (connection) {
				if (connection.active) {
					return connectWithRetry(connection.connector);	
				}
				
			}
			return null;
		}
		
		@Override
		public final void run() {

			DiscoveryService client = createClient();
			if (client != null) {
				int max_retry = 3;
				Exception lastError = null;
				boolean delivered = false;
				// Up to three deliveries: a false result or an exception each use one try, and an
				// exception also rebuilds the session and reconnects through createClient, whose
				// own retries may return null and end the loop.
				while(max_retry > 0 && !delivered && client != null){
				try {
					synchronized (client) {
						delivered = handler.invokeOn(client);
						lastError = null;
						if (!delivered) {
							max_retry--;
						}
						WhisperLog.logDebug("CallbackConnectionCache", "Service discovery callback invokes successfully",
								null);
					}

				} catch (Exception e) {
					lastError = e;
					logError(e, callback);
					max_retry--;
					connection.connector.close();
					connection.connector = new Session<DiscoveryService, DiscoveryClient>(callback, new DiscoveryClient.ClientFactory());
					client = createClient();
				} 
			}
				 // Called after the loop in every case, but lastError is null when the last try
				 // did not throw and handleError ignores null. Example: invokeOn throws once
				 // (lastError set, tries left 2), the new client then returns true, lastError is
				 // reset to null, so nothing is reported.
				 handleError(lastError);
		   	}
		}

		public ServiceDiscoveryTask(DeviceCallback callback,
				ServiceHandler<DiscoveryService> handler,
				CallbackConnection<DiscoveryService, DiscoveryClient> connection) {
			this.callback = callback;
			this.handler = handler;
			this.connection = connection;
		}
	}

	public final class CallbackInvokeTask<N, T extends ServiceClient> implements
			Runnable {
		public final DeviceCallback callback;
		public final ResultHandler<N> handler;
		public final CallbackConnection<N, T> connection;

		/**
		 * Same message format as ServiceDiscoveryTask.logError.
		 */
		public final void logConnectError(Exception e, final DeviceCallback callback) {

			StringBuilder strB = new StringBuilder();
			if (e instanceof TransportException) {
				strB.append("Exception (WPTException), when attempting to connect to callback:");
				strB.append(SessionRegistry.describeCallback(callback));
				strB.append(", reason=");
				strB.append(((TransportException) e).errorCode);
			} else if (e instanceof transport2.TransportException) {
				strB.append("Exception (TTransportException), when attempting to connect to callback:");
				strB.append(SessionRegistry.describeCallback(callback));
				strB.append(", reason=");
				strB.append(((transport2.TransportException) e).type);
			} else {
				WhisperLog.logError("CallbackConnectionCache",
						"Failed to connect to callback: "
								+ SessionRegistry.describeCallback(callback), e);
				return;
			}
			strB.append(", message=");
			strB.append(e.getMessage());

			WhisperLog.logError("CallbackConnectionCache", strB.toString(),
					null);
		}

		/**
		 * Reports transport failures to handler.onFailure with their code or type; other
		 * exceptions never reach the handler. When called from run, code 1006 or type 1 removes
		 * the entry first, which sets active false, so run then skips building a replacement
		 * session.
		 */
		public final void onConnectError(Exception e) {
			try {
				if (e instanceof TransportException) {
					if (((TransportException) e).errorCode == 1006) {
						removeCallback(callback);
					}
					handler.onFailure(((TransportException) e).errorCode);
				} else if (e instanceof transport2.TransportException) {
					if (((transport2.TransportException) e).type == 1) {
						removeCallback(callback);
					}
					handler.onFailure(((transport2.TransportException) e).type);
				}

			} catch (ProtocolException callbackExp) {
				WhisperLog.logError("CallbackConnectionCache",
						"handler.connectFail() throw exception", callbackExp);
			}
		}

		@Override
		public final void run() {

			N client = null;
			// Both the connection and its current connector are locked, so active cannot be
			// cleared and the connector cannot be swapped while this connect runs.
			synchronized (connection) {
				if (connection.active) {
					synchronized (connection.connector) {
						try {
							client = connection.connector
									.connect(2000);
						} catch (ProtocolException callbackExp) {
							logConnectError(callbackExp, callback);
							onConnectError(callbackExp);
							connection.connector.close();
							// After a failed receive the connector is closed and, while the
							// connection is still active, replaced with a new session.
							if (connection.active) {
								connection.connector = new Session<N, T>(callback, connection.cFactory);
							}
							return;
						}
					}
				}
			}

			// onResult runs outside the connection lock, holding only the client's monitor, so a
			// slow result handler does not block removal of the entry.
			if (client != null) {
				try {
					synchronized (client) {
						handler.onResult(client);
					}
				} catch (Exception callbackExp) {
					// Any exception from onResult is logged, but only transport exceptions reach
					// onFailure, and on this path the session is not replaced.
					logConnectError(callbackExp, callback);
					onConnectError(callbackExp);
				}
			}

		}

		public CallbackInvokeTask(DeviceCallback callback,
				ResultHandler<N> handler,
				CallbackConnection<N, T> connection) {
			this.callback = callback;
			this.handler = handler;
			this.connection = connection;
		}
	}

	/**
	 * Returns 3 when no entry exists for the callback's service ID, 2 when the executor refuses
	 * the task, and 1 when the task is queued; the callback's own outcome arrives later through
	 * the handler. An invalid callback makes getConnection throw IllegalArgumentException rather
	 * than return 3.
	 */
	public final int invokeCallback(DeviceCallback callback, ResultHandler<?> handler) {

		CallbackConnection<?, ?> connection = getConnection(callback);

		if (connection == null) {
			String msg = "No callback data found when trying to invoke callback: ";
			WhisperLog.logInfo("CallbackConnectionCache", msg
					+ SessionRegistry.describeCallback(callback), null);
			return 3;
		}

		try {
			connection.executor.execute(new CallbackInvokeTask(callback,
					handler, connection));
		} catch (RejectedExecutionException e) {
			WhisperLog.logInfo(
					"CallbackConnectionCache",
					"couldn't invoke callback on executor. reason: "
							+ e.getMessage(), null);
			return 2;
		}

		return 1;
	}

	/**
	 * The map and registry entries are removed under the write lock, and the session close and
	 * executor shutdown run after the lock is released. An unknown ID is only logged, yet
	 * registry.unregister is still called.
	 */
	public final void removeCallbackConnection(String serviceId) {
		CallbackConnection<?, ?> connection = null;
		lock.writeLock().lock();
		try {
			connection = this.connections.remove(serviceId);
			if (connection == null) {
				WhisperLog.logInfo("CallbackConnectionCache",
						"No callback entry found for: " + serviceId, null);
			} else {
				WhisperLog.logInfo("CallbackConnectionCache",
						"Removing callback connection for: " + serviceId, null);
			}
			registry.unregister(serviceId);
		} finally {
			lock.writeLock().unlock();
		}

		if (connection != null) {
			// Taking the connection monitor waits for any task that is inside its connect block;
			// tasks still queued on the executor then see active as false and skip connecting.
			synchronized (connection) {
				connection.active = false;
			}
			connection.connector.close();
			connection.executor.shutdown();
		}
	}

	/**
	 * True only for a callback with a device, a service, a non-empty sid and a device that
	 * SessionRegistry reports as local; unlike getServiceId it never throws.
	 */
	public final boolean isValidCallback(final DeviceCallback callback) {
		return (callback != null && callback.device != null
				&& callback.callbackService != null
				&& !StringUtils.isEmpty(callback.callbackService.sid) && SessionRegistry
					.isLocalDevice(callback.device));
	}

	/**
	 * The IDs are copied first, because removeCallbackConnection changes the map during the loop.
	 * The lock is released before the removals, which take it themselves.
	 */
	public final void clearConnections() {
		ArrayList<String> serviceIds;
		lock.writeLock().lock();
		try {
			serviceIds = new ArrayList<String>(
					connections.keySet());
		} finally {
			lock.writeLock().unlock();
		}
		// Entries added after the snapshot are not removed by this call.
		for (String sid : serviceIds) {
			removeCallbackConnection(sid);
		}
	}

	/**
	 * Returns null when the ID is not cached; throws IllegalArgumentException through getServiceId
	 * for an invalid callback.
	 */
	public final CallbackConnection<?, ?> getConnection(final DeviceCallback callback) {
		lock.readLock().lock();
		try {
			return connections.get(getServiceId(callback));
		} finally {
			lock.readLock().unlock();
		}
	}

	public final Set getRegisteredServices() {
		lock.readLock().lock();
		try {
			return registry.services();
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Invalid callbacks are ignored silently instead of throwing.
	 */
	public final void removeCallback(final DeviceCallback callback) {
		if (isValidCallback(callback)) {
			removeCallbackConnection(getServiceId(callback));
		}
	}

}
