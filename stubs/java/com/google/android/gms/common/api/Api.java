// Replacement for Play services' Api: a named API with the builder that makes its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {
    /** Any client of an API. */
    public interface AnyClient {
    }

    /** A connectable client of an API. */
    public interface Client extends AnyClient {
        void connect();

        void disconnect();

        boolean isConnected();
    }

    /** Makes the client of an API from its options. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    /** The key under which a client of this API is kept. */
    public static final class ClientKey {
    }

    /** Options an API is used with. */
    public interface ApiOptions {
        /** The options of an API that takes none. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {}
        }

        NoOptions NO_OPTIONS = new NoOptions();
    }

    public final String name;
    public final AbstractClientBuilder builder;
    public final ClientKey clientKey;

    public Api(String name, AbstractClientBuilder builder) {
        this(name, builder, new ClientKey());
    }

    public Api(String name, AbstractClientBuilder builder, ClientKey clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }
}
