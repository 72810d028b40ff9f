// Replacement for play-services-cast's IReconnectionService binder interface.
package cast.reconnection;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public interface ReconnectionService {
    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;

    IBinder onBind(Intent intent) throws RemoteException;

    void stop() throws RemoteException;

    void start() throws RemoteException;
}
