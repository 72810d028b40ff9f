// Replacement for Play services' GoogleApi: builds the API's client, connects it and runs TaskApiCalls on it as Tasks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;

import tasks.Task;
import tasks.TaskCompletionSource;

public abstract class GoogleApi {
    /** How calls of this API are run. */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {}
    }

    public final Context context;
    public final Api api;
    public final Api.ApiOptions options;
    public final Settings settings;

    protected GoogleApi(Context context, Api api, Api.ApiOptions options, Settings settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** Runs a read call: connects a client of the API, then runs the call on it; the Task fails when the client cannot connect. */
    public Task doRead(TaskApiCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        Api.Client[] holder = new Api.Client[1];
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                try {
                    call.remoteCall.accept(holder[0], source);
                } catch (RemoteException | RuntimeException e) {
                    source.trySetException(e);
                }
            }

            @Override
            public void onConnectionSuspended(int cause) {
                source.trySetException(new IllegalStateException("Connection suspended: " + cause));
            }
        };
        GoogleApiClient.OnConnectionFailedListener failed = result ->
                source.trySetException(new IllegalStateException("Connection failed: " + (result instanceof Status ? ((Status) result).statusMessage : result)));
        Looper looper = context.getMainLooper();
        // Each call builds and connects its own client here, and the call's features are never
        // checked; Play services shares one connection per API.
        holder[0] = api.builder.buildClient(context, looper, new ClientSettings(null, null), options, callbacks, failed);
        holder[0].connect();
        return source.getTask();
    }
}
