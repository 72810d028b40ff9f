/*
 * Declares an Android binder interface, so every call may cross a process boundary and can throw
 * RemoteException. Listener and other object arguments travel as WrappedObject, while
 * configuration, callbacks and request data use their own types. getVersion returns a plain int.
 */
package app.proto;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

import service.Configuration;
import service.PaymentInfoCallback;
import service.ReconnectionListener;
import cast.reconnection.ReconnectionService;
import service.RequestHandle;
import service.ServiceContext;
import service.Session;
import tasks.BufferTask;
import tasks.RequestInfoData;
import app.dynamic.WrappedObject;

public interface PaymentService extends IInterface {
    ServiceContext createContext(Configuration configuration, WrappedObject paymentListener, ReconnectionListener reconnectionListener) throws RemoteException;

    Session createSession(String paymentRef, String startId, PaymentInfoCallback paymentInfoCallback) throws RemoteException;

    RequestHandle startRequest(WrappedObject cardInfo, Configuration configuration, RequestListener requestListener,
                  Map params) throws RemoteException;

    ReconnectionService createReconnectionService(WrappedObject reconnectionListener, WrappedObject alarmListener, WrappedObject broadcastReceiver) throws RemoteException;

    int getVersion() throws RemoteException;

    /**
     * createTaskWithContext takes the same arguments as createTask with an extra leading context
     * object.
     */
    BufferTask createTask(WrappedObject token, RequestInfoData requestInfoData, int bufferSize, int bufferCount) throws RemoteException;

    BufferTask createTaskWithContext(WrappedObject context, WrappedObject token, RequestInfoData requestInfoData, int bufferSize, int bufferCount) throws RemoteException;
}
